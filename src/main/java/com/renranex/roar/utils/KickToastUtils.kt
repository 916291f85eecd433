package com.renranex.roar.utils

/**
 * The toast of a user kicked out of a room, with how long the ban lasts.
 */
object KickToastUtils {

    /**
     * expires: seconds until the user may enter the room again; 0 or less, no ban.
     */
    @JvmStatic
    fun showFuckRoomOutToast(expires: Long) {
        if (expires <= 0) {
            ToastUtils.showToast("你已被踢出房间")
        } else {
            val minutes = (expires + 59) / 60
            ToastUtils.showToast("你已被踢出房间，${minutes}分钟内不能进入")
        }
    }

    /**
     * expires: seconds until the user may take a mic again; 0 or less, no ban.
     */
    @JvmStatic
    fun showKickMicToast(expires: Long) {
        if (expires <= 0) {
            ToastUtils.showToast("你已被禁止上麦")
        } else {
            val minutes = (expires + 59) / 60
            ToastUtils.showToast("你已被禁止上麦，${minutes}分钟内不能上麦")
        }
    }
}
