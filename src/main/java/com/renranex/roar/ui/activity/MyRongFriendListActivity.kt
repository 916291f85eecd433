/*
 * Lists the private conversations known to the RongIM client and sends the current room's share
 * link to the one tapped. FriendsCallback hands the result to showFriends, which fills friends and
 * the adapter's titles in the same order. sendRoom builds the link and text from RoomManager's
 * current room, then closes the screen.
 */
package com.renranex.roar.ui.activity

import android.os.Bundle
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.lianlwl.erpang.R
import com.renranex.roar.config.ServerUrls
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

/**
 * 耳旁好友, from the room's share sheet: the friends one chats with; a tap sends them the current
 * room's link.
 */
class MyRongFriendListActivity : AppCompatActivity() {

    /**
     * Parallel to the adapter's titles, so row i of the list is friends[i].
     */
    private val friends = arrayListOf<Conversation>()
    private lateinit var adapter: ArrayAdapter<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_rong_friend_list)
        adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, arrayListOf<String>())
        val list = findViewById<ListView>(R.id.friendList)
        list.adapter = adapter
        list.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> sendRoom(friends[position]) }
        // On an error the list stays empty, because onError does nothing.
        RongIM.getInstance().getConversationList(FriendsCallback(this), Conversation.ConversationType.PRIVATE)
    }

    private fun showFriends(list: List<Conversation>) {
        friends.clear()
        // Keeps only PRIVATE conversations, the same type requested in onCreate.
        friends.addAll(list.filter { it.conversationType == Conversation.ConversationType.PRIVATE })
        adapter.clear()
        adapter.addAll(friends.map { it.conversationTitle })
    }

    private fun sendRoom(friend: Conversation) {
        // The link's "domain" host is the share domain, as in the share sheet.
        val domain = CacheStore.getFlintConfigResult()?.publicData?.shareDomain
        // The URL template is filled with the current room id, then the user's id.
        val url = String.format(ServerUrls.getShareUrl(), RoomManager.currRoomID.toString(), UserSession.getUserId().toString())
            .let { if (domain.isNullOrEmpty()) it else it.replace("domain", domain, true) }
        val text = String.format("我在耳旁App(%s)，快点来，一起玩 %s", RoomManager.mResult?.title ?: "", url)
        // No callbacks are passed, so the toast and finish run without waiting for delivery.
        RongIM.getInstance().sendMessage(Message.obtain(friend.targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text)), null, null, null)
        ToastUtils.showToast("已分享给" + friend.conversationTitle)
        finish()
    }

    private class FriendsCallback(private val activity: MyRongFriendListActivity) : RongIMClient.ResultCallback<List<Conversation>>() {
        override fun onSuccess(result: List<Conversation>) {
            activity.showFriends(result)
        }

        override fun onError(errorCode: RongIMClient.ErrorCode) {
        }
    }
}
