package com.renranex.roar.utils

/** What the room PK panel holds while it is shown: the PK info it fetched last. */
object PkResourceManager {

    /** The panel is gone: the PK info it fetched is dropped. */
    fun release() {
        RoomManager.roomPKInfoResult = null
    }
}
