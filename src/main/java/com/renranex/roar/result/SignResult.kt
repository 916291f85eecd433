package com.renranex.roar.result

/**
 * 签到和补签 (sign, buqian). Nothing reads its fields.
 */
class SignResult : BaseResult()
