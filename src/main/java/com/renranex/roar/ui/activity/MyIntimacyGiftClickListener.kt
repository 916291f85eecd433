/*
 * Handles a tap on the send-gift button in MyIntimacyActivity. Unless the button already shows the
 * completed label, it takes one of two paths. With a positive roomId, it enters the other user's
 * audio room and posts an event asking for the gift panel to open. Otherwise it shows a one-button
 * notice that the other user is not in a room.
 */
package com.renranex.roar.ui.activity

import android.view.View
import android.widget.TextView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.GiftPanelBean
import com.renranex.roar.ui.dialog.CommandDlg
import com.renranex.roar.utils.AudioRoomNavigator
import com.renranex.roar.widget.RoomSelectTargetUserView
import com.renranex.roar.widget.roundview.RoundTextView

internal class MyIntimacyGiftClickListener(private val activity: MyIntimacyActivity) : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        val goSndGift: TextView = activity.findViewById<RoundTextView>(R.id.goSndGift)
        // The button's label serves as the state check, so once it reads 已完成 the tap does nothing.
        if (goSndGift.text != "已完成") {
            if (activity.roomId > 0) {
                // The open-gift-panel event is posted right after entering the room, with a
                // GiftPanelBean set to the gift tab.
                AudioRoomNavigator.enterAudioRoom(activity.roomId.toString() + "", "", activity, "")
                val mGiftPanelBean = GiftPanelBean(null, RoomSelectTargetUserView.TAB_GIFT, true)
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_OPEN_GIFT_PANEL, mGiftPanelBean)
            } else {
                // This notice has a single button, and that button only dismisses it.
                val commandDlg = CommandDlg(activity, false)
                commandDlg.setTitleText("对方不在房间内")
                commandDlg.setSubTitleText("可以邀请对方进入任意房间互相赠送礼物")
                commandDlg.setPositiveButtonText("我知道了")
                commandDlg.setPositiveButtonClickListener { commandDlg.dismiss() }
                commandDlg.show()
            }
        }
    }
}
