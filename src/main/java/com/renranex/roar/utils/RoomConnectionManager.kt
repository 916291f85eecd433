package com.renranex.roar.utils

/** The live room's connection: whether it reconnects by itself after a drop. */
class RoomConnectionManager private constructor() {

    var autoRetryConnFlag = false
        private set

    fun setAutoRetryConnFlag(retry: Boolean) {
        autoRetryConnFlag = retry
    }

    companion object {
        @JvmField
        val instance = RoomConnectionManager()
    }
}
