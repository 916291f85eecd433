package com.renranex.roar.ui.dialog

import android.content.Context
import com.renranex.roar.network.repository.RoomRepository
import com.renranex.roar.result.OpenRoomResult
import com.renranex.roar.utils.AudioRoomNavigator
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/**
 * Asks before a closed room of one's own is opened. [type] 0: from a room card, the room is then
 * entered; 1: from inside the room, it is only opened.
 */
class RoomChoiceDialog(context: Context, private val type: Int) : ConfirmDialog(context) {

    private var roomId = 0

    init {
        setContentText("房间未开启")
        setViceContentText("确定开启房间吗？")
        setPositiveButtonText("开启")
        setNegativeButtonText("取消")
        setPositiveButtonClickListener {
            RoomRepository.openRoom(roomId).enqueue(RoomChoiceOpenCallback(this))
            dismiss()
        }
        setNegativeButtonClickListener { dismiss() }
    }

    fun setReslut(roomId: Int) {
        this.roomId = roomId
    }

    private class RoomChoiceOpenCallback(private val dialog: RoomChoiceDialog) : ApiCallback<OpenRoomResult>() {
        override fun onSuccess(result: OpenRoomResult) {
            if (dialog.type == 0) {
                AudioRoomNavigator.enterAudioRoom(dialog.roomId.toString(), "", dialog.context, "我的房间")
            } else {
                ToastUtils.showToast("房间已开启")
            }
        }

        override fun onFail(result: OpenRoomResult) {
            ToastUtils.showToast(result.serverMsg ?: "房间开启失败")
        }
    }
}
