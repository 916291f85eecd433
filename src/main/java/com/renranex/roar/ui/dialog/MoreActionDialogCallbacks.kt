package com.renranex.roar.ui.dialog

import com.lianlwl.erpang.R
import com.renranex.roar.entity.MoreActionItem
import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import unnamed.ResultCallback

/**
 * The room may hold a PK: the play modes get "发起PK", or "取消PK" while one is running.
 */
class PreCheckRoomPkCallback(private val dialog: MoreActionDialog) : ResultCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        val item = MoreActionItem()
        if (RoomManager.checkRoomPlayMode("PK")) {
            item.name = "取消PK"
            item.resid = R.drawable.icon_close_group_battle
        } else {
            item.name = "发起PK"
            item.resid = R.drawable.icon_start_group_pk
        }
        dialog.adapter?.addData(listOf(item))
    }
}

/**
 * Answer to a play-mode request: the room's socket brings the new mode, a refusal is told.
 */
open class PlayModeCallback(private val done: String) : ResultCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        ToastUtils.showToast(done)
    }

    override fun onFail(result: BaseResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}

class DatingOnCallback(dialog: MoreActionDialog) : PlayModeCallback("交友模式已开启")

class DatingOffCallback(dialog: MoreActionDialog) : PlayModeCallback("交友模式已关闭")

class SpyGameOnCallback(dialog: MoreActionDialog, isSpyOn: Boolean) : PlayModeCallback("谁是卧底已开启")

class SpyGameOffCallback(dialog: MoreActionDialog, isSpyOn: Boolean) : PlayModeCallback("谁是卧底已关闭")
