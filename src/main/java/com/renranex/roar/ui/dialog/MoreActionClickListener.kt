/*
 * Handles a tap in the more-actions menu by comparing the text of the row's optTxt view against
 * fixed labels. A label that matches none of them does nothing beyond closing the menu. Actions
 * that start a play mode ask for confirmation through the dialog when RoomManager reports a play
 * mode is already active. Group-battle actions and mic queue management are limited to the host,
 * and any other user gets a toast instead.
 */
package com.renranex.roar.ui.dialog

import android.view.View
import android.widget.TextView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.ui.activity.StartGroupBattleActivity
import com.renranex.roar.ui.adapter.MoreActionAdapter
import com.renranex.roar.utils.TeamFightDialogHelper
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession

class MoreActionClickListener(private val dialog: MoreActionDialog) :
        MoreActionAdapter.OnMoreActionClickListener {
    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        val optTxt = view.findViewById<TextView>(R.id.optTxt)
        // Closes the menu before any branch runs, so confirmations and follow-up dialogs open
        // after the menu has gone.
        dialog.dismiss()
        when {
            optTxt.text == "开启谁是卧底" -> {
                // Three cases: an active play mode needs confirmation, a room in DIAN_TAI mode
                // gets its own configuration dialog, and any other room turns the spy game on
                // directly.
                if (RoomManager.I.isExistRoomPlayMode()) {
                    dialog.showSecondConfiureDlg("开启谁是卧底")
                } else if (RoomManager.I.checkRoomMode("DIAN_TAI")) {
                    dialog.showDianTaiConfigure()
                } else {
                    dialog.roomSpyOn(true)
                }
            }
            optTxt.text == "关闭谁是卧底" -> {
                // Turning the spy game off always goes through a confirmation dialog.
                dialog.showWoDiCloseSecConfiureDlg("关闭谁是卧底")
            }
            optTxt.text == "开启交友模式" -> {
                if (RoomManager.I.isExistRoomPlayMode()) {
                    dialog.showSecondConfiureDlg("开启约会模式")
                } else {
                    dialog.openDating(true)
                }
            }
            optTxt.text == "关闭交友模式" -> {
                // Turning friend-making mode off needs no confirmation.
                dialog.openDating(false)
            }
            optTxt.text == "发起PK" -> {
                if (RoomManager.I.isExistRoomPlayMode()) {
                    dialog.showSecondConfiureDlg("发起PK")
                } else {
                    // The PK dialog is not opened here; this posts ISSUE_KEY_SHOW_ROOM_PK_DLG, and
                    // whichever observer is registered for that key reacts to it.
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_ROOM_PK_DLG)
                }
                dialog.dismiss()
            }
            optTxt.text == "取消PK" -> {
                // Cancelling PK goes through showStartPkConfigSecond on the menu dialog.
                dialog.showStartPkConfigSecond()
                dialog.dismiss()
            }
            optTxt.text == "开启团战" -> {
                // The host is matched by the session user id. An active play mode needs
                // confirmation first; otherwise StartGroupBattleActivity is launched with the
                // dialog's context.
                if (RoomManager.I.isHoster(UserSession.getUserId())) {
                    if (RoomManager.I.isExistRoomPlayMode()) {
                        dialog.showSecondConfiureDlg("开启团战")
                    } else {
                        dialog.context.startActivity(StartGroupBattleActivity.getIntent(dialog.context))
                    }
                } else {
                    ToastUtils.showToast("非主持人无法操作")
                }
                dialog.dismiss()
            }
            optTxt.text == "结束团战" -> {
                // Ending the battle, ending the punishment and adding battle time all use the same
                // host check, and a non-host sees only the toast.
                if (RoomManager.I.isHoster(UserSession.getUserId())) {
                    TeamFightDialogHelper.showCutShortTimeDialog(dialog.context) {

                    }
                } else {
                    ToastUtils.showToast("非主持人无法操作")
                }
                dialog.dismiss()
            }
            optTxt.text == "结束惩罚" -> {
                if (RoomManager.I.isHoster(UserSession.getUserId())) {
                    TeamFightDialogHelper.showCutShortPunishTimeDialog(dialog.context) {

                    }
                } else {
                    ToastUtils.showToast("非主持人无法操作")
                }
                dialog.dismiss()
            }
            optTxt.text == "增加团战时长" -> {
                if (RoomManager.I.isHoster(UserSession.getUserId())) {
                    TeamFightDialogHelper.showIncreaseTimeDialog(dialog.context) {

                    }
                } else {
                    ToastUtils.showToast("非主持人无法操作")
                }
                dialog.dismiss()
            }
            optTxt.text == "排麦管理" -> {
                if (RoomManager.I.isHoster(UserSession.getUserId())) {
                    // Host-only entry to mic queue management through TeamFightDialogHelper.
                    TeamFightDialogHelper.showApplyMicManagerDialog(dialog.context)
                } else {
                    ToastUtils.showToast("非主持人无法操作")
                }
                dialog.dismiss()
            }
        }
    }
}
