package com.renranex.roar.result

/**
 * 关注的房间 (getFollowRoomList). Callers check the code and cache the whole result.
 */
class FollowRoomListResult : BaseResult()
