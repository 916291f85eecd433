/*
 * Responds to a room-creation result from a RoomCreateHost, and a false value does nothing. On
 * true, it tells the follow page to refresh its cached room list. It then shows a confirmation
 * dialog whose only button dismisses it and calls queryRoomInfo on the host.
 */
package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.ui.dialog.ConfirmDialog

internal class RoomCreatedObserver<T>(private val source: RoomCreateHost) : Observer<Boolean> {

    override fun onChanged(aBoolean: Boolean) {
        if (aBoolean) {
            // 通知关注页面刷新我的房间列表
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_FOLLOW_ROOM_LIST_CHACHE)

            val confirmDialog = ConfirmDialog(source.activity)
            confirmDialog.setContentText("恭喜你已经拥有自己的房间啦~")
            confirmDialog.setViceContentText("点击关注页面的我的房间可以开启房间")
            confirmDialog.setOnlyConfrimButton("我知道了")
            confirmDialog.setPositiveButtonClickListener {
                confirmDialog.dismiss()
                source.queryRoomInfo()
            }

            // Touch-outside and back are both disabled, so the dialog closes only through its
            // button, which is the step that triggers queryRoomInfo.
            confirmDialog.setCanceledOnTouchOutside(false)
            confirmDialog.setCancelable(false)
            confirmDialog.show()
        }
    }
}
