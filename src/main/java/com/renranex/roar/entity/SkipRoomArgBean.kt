package com.renranex.roar.entity

/**
 * The room to switch to on ISSUE_KEY_SKIT_ROOM_WITH_ID, with its password ("" for none).
 */
class SkipRoomArgBean(val roomId: Int, val password: String)
