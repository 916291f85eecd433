package com.renranex.roar.utils

import android.content.Context
import com.renranex.roar.entity.Message
import com.renranex.roar.ui.dialog.ApplyMicDialog
import com.renranex.roar.ui.dialog.ConfirmDialog

/**
 * The team fight's dialogs on the seats: the request for a seat (its host lets users up one by
 * one) and the end of the fight. Java callers write `GroupBattleDialogHelper.instance`.
 */
object GroupBattleDialogHelper {

    @JvmField
    val instance: GroupBattleDialogHelper = this

    /**
     * Shows the applications for seat [micIndex] (ApplyMicDialog), from which the user applies.
     */
    fun showApplyMicDialog(context: Context?, micIndex: Int) {
        context ?: return
        ApplyMicDialog(context, micIndex).showDialog()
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
