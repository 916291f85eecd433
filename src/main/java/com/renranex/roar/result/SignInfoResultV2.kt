package com.renranex.roar.result

/**
 * 签到结果 (signV2). Its callers only pass it on to the daily login dialog.
 */
class SignInfoResultV2 : BaseResult()
