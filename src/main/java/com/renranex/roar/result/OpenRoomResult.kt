package com.renranex.roar.result

/**
 * 开房间 (createRoom). OpenRoomCallback ignores the body and only refreshes the user info.
 */
class OpenRoomResult : BaseResult()
