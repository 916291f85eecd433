package com.renranex.roar.ui.dialog

import com.lianlwl.erpang.R
import com.renranex.roar.entity.MoreActionItem
import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.RoomManager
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
