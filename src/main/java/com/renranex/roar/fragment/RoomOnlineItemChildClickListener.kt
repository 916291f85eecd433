/*
 * Handles taps on the avatar, chat and find views in a room's online-friends row. Each branch
 * first broadcasts ISSUE_DISMISS_ROOMIM_DLG through ObserverCenter, then opens the friend's
 * profile, opens a chat with them, or enters the room they are in.
 */
package com.renranex.roar.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.FriendData
import com.renranex.roar.utils.AudioRoomNavigator
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UnreadCountManager
import com.renranex.roar.utils.UserSession

class RoomOnlineItemChildClickListener(private val fragment: RoomOnlineFragment?):BaseQuickAdapter.OnItemChildClickListener{
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
        // Bounds come from friendDatas, the same list every branch reads the friend from.
        if( i < 0 || i >= fragment!!.friendDatas!!.size ) return
        when( view?.id ){
            R.id.avatarV -> {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_DISMISS_ROOMIM_DLG)
                var fda: FriendData? = fragment.friendDatas!![i] as FriendData?
                UserSession.enterUserPageFromLive( fragment.activity!!, fda?.id, "房间_在线好友" )
            }
            R.id.chatTv -> {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_DISMISS_ROOMIM_DLG)
                var fda: FriendData? = fragment.friendDatas!![i] as FriendData?
                var userId = "${fda?.id}"
                var fdNick: String? = null
                if (fda != null) {
                    fdNick = fda.nickname
                }
                UserSession.enterChatFromLive(fragment.activity!!, userId, fdNick)

                // After the chat opens, the user's unread count is updated and RoomManager's
                // showRoomImdDlg and roomImDigTab are set to true and 1.
                UnreadCountManager.setUserUnreadCount(userId)
                RoomManager.showRoomImdDlg = true
                RoomManager.roomImDigTab = 1
            }

            R.id.findV -> {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_DISMISS_ROOMIM_DLG)
                var fda: FriendData? = fragment.friendDatas!![i] as FriendData?
                if( fda != null && fda.chating_room_id == RoomManager.currRoomID ){
                    ToastUtils.showToast( "已经在这个房间了" )
                } else {
                    // Uses the same source label as the avatar branch.
                    AudioRoomNavigator.enterAudioRoom( "${fda?.chating_room_id}", "", fragment.context,"房间_在线好友" )
                }
            }
        }
    }
}
