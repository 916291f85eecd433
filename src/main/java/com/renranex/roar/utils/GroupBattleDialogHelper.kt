package com.renranex.roar.utils

import android.content.Context
import android.view.View
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.entity.Message
import com.renranex.roar.result.BaseResult
import com.renranex.roar.ui.dialog.ConfirmDialog
import unnamed.ApiCallback

/**
 * The team fight's dialogs on the seats: the request for a seat (its host lets users up one by
 * one) and the end of the fight. Java callers write `GroupBattleDialogHelper.instance`.
 */
object GroupBattleDialogHelper {

    @JvmField
    val instance: GroupBattleDialogHelper = this

    /**
     * Asks whether to apply for seat [micIndex]; on yes the application goes to the server
     * (团战申请上麦) and waits for the host.
     */
    fun showApplyMicDialog(context: Context?, micIndex: Int) {
        context ?: return
        val dialog = ConfirmDialog(context)
        dialog.setContentText("团战进行中，需申请上麦")
        dialog.setViceContentText("主持同意后即可上麦")
        dialog.setNegativeButtonText("取消")
        dialog.setPositiveButtonText("申请上麦")
        dialog.setPositiveButtonClickListener(View.OnClickListener {
            RepositoryModule.provideLiveRoomRepository()
                .applyMic(micIndex, RoomManager.currRoomID.toString())
                .enqueue(object : ApiCallback<BaseResult>() {
                    override fun onSuccess(result: BaseResult) {
                        ToastUtils.showToast("已申请上麦，等待主持同意")
                    }

                    override fun onFail(result: BaseResult) {
                        ToastUtils.showToast(result.serverMsg)
                    }
                })
        })
        dialog.show()
    }

    /**
     * Tells the room that the team fight is over.
     */
    fun showGroupBattleOverDialog(context: Context?, gameOver: Message.TeamFightGameOver?) {
        context ?: return
        val dialog = ConfirmDialog(context)
        dialog.setContentText("本场团战已结束")
        dialog.setOnlyConfrimButton("知道了")
        dialog.show()
    }
}
