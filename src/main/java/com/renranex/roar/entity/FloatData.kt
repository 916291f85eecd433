package com.renranex.roar.entity

/**
 * Sent with PUSH_LIVE_SHOW_FLOAT_ROOM_ICON: whether the floating room icon shows, and the room
 * password to re-enter with.
 */
class FloatData {
    var show: Boolean = false
        @JvmName("setShowValue")
        set

    var password: String? = null

    val isShow: Boolean
        get() = show

    /**
     * Java and Kotlin callers both set the flag through this method.
     */
    fun setShow(show: Boolean) {
        this.show = show
    }
}
