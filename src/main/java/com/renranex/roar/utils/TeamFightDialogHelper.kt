package com.renranex.roar.utils

import android.content.Context
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.result.BaseResult
import com.renranex.roar.ui.dialog.ApplyMicManagerDialog
import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.ui.dialog.IncreaseTimeDialog
import unnamed.ResultCallback

/**
 * The team fight's dialogs of the room's more-actions sheet.
 */
object TeamFightDialogHelper {

    /**
     * 排麦管理: the host's queue of mic applications.
     */
    fun showApplyMicManagerDialog(context: Context) {
        ApplyMicManagerDialog.showDialog(context)
    }

    /**
     * 结束团战: the host ends the room's team fight early. A team fight is known by its room's id.
     */
    @JvmStatic
    fun showCutShortTimeDialog(context: Context, onDone: () -> Unit) {
        confirmShortTime(context, "确定提前结束本场团战吗？", onDone)
    }

    /**
     * 结束惩罚: the host ends the punishment after the fight.
     */
    @JvmStatic
    fun showCutShortPunishTimeDialog(context: Context, onDone: () -> Unit) {
        confirmShortTime(context, "确定结束惩罚吗？", onDone)
    }

    /**
     * 增加团战时长: the lengths the server offers, one to add.
     */
    @JvmStatic
    fun showIncreaseTimeDialog(context: Context, onDone: () -> Unit) {
        IncreaseTimeDialog(context, onDone).showDialog()
    }

    private fun confirmShortTime(context: Context, text: String, onDone: () -> Unit) {
        val dialog = ConfirmDialog(context)
        dialog.setContentText(text)
        dialog.setPositiveButtonText("结束")
        dialog.setNegativeButtonText("取消")
        dialog.setPositiveButtonClickListener {
            dialog.dismiss()
            RepositoryModule.provideLiveRoomRepository()
                .shortGroupBattleTime(RoomManager.currRoomID, RoomManager.currRoomID.toString())
                .enqueue(ShortTimeCallback(onDone))
        }
        dialog.setNegativeButtonClickListener { dialog.dismiss() }
        dialog.show()
    }

    private class ShortTimeCallback(private val onDone: () -> Unit) : ResultCallback<BaseResult>() {
        override fun onSuccess(result: BaseResult) {
            onDone()
        }

        override fun onFail(result: BaseResult) {
            ToastUtils.showToast(result.serverMsg)
        }
    }
}
