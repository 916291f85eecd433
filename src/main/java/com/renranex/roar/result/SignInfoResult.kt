package com.renranex.roar.result

/**
 * 签到信息 (LiveRoomApi.getSignInfo). Nothing reads its fields.
 */
class SignInfoResult : BaseResult()
