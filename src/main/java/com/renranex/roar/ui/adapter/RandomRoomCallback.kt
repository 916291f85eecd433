/*
 * Handles the server's answer to a random-room request. Success enters the returned room through
 * AudioRoomNavigator with the source tag "Banner", and failure shows a toast that no room is open
 * to enter.
 */
package com.renranex.roar.ui.adapter

import com.renranex.roar.result.PreEnterRoomResult
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.utils.AudioRoomNavigator
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/**
 * A "ROOM_CORNER" banner asked the server for a random room: it is entered.
 */
internal class RandomRoomCallback(private val adapter: RecommAdapter, private val position: Int) : ApiCallback<PreEnterRoomResult>() {
    override fun onSuccess(result: PreEnterRoomResult) {
        // The application serves as the context because the callback holds no view.
        AudioRoomNavigator.enterAudioRoom(result.room_id.toString(), "", RoarBaseApplication.getApplication(), "Banner")
    }

    override fun onFail(code: Int) {
        // The failure code is not read, so every failure shows the same toast.
        ToastUtils.showToast("暂无可进入的房间")
    }
}
