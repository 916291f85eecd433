package com.renranex.roar.utils

import android.content.Context
import com.renranex.roar.result.OpenRoomResult
import unnamed.ApiCallback

/**
 * One's own room was opened: it is entered. A refusal is shown as a toast.
 */
internal class OpenRoomCallback(private val listener: OpenRoomClickListener, private val context: Context) : ApiCallback<OpenRoomResult>() {
    override fun onSuccess(result: OpenRoomResult) {
        AudioRoomNavigator.enterAudioRoom(listener.room.id.toString(), "", context, listener.source())
    }

    override fun onFail(result: OpenRoomResult) {
        ToastUtils.showToast(result.serverMsg ?: "房间开启失败")
    }

    override fun onFail(code: Int) {
        if (code < 0) ToastUtils.showToast("网络不可用")
    }
}

/**
 * Nothing to do when the room choice dialog closes; kept as the dialog's listener.
 */
internal object RoomDialogDismissListener : android.content.DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: android.content.DialogInterface?) {
    }
}
