package com.renranex.roar.result

/**
 * 用户数 (requestUserCount). Nothing reads its fields.
 */
class UserCountResult : BaseResult()
