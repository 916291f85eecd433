package com.renranex.roar.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.MeetingSayHiUnReadListResult
import com.renranex.roar.ui.activity.MeetingRecvSayHiUserListActivity
import com.renranex.roar.ui.viewmodule.MessageViewModule
import com.renranex.roar.utils.UserSession
import io.rong.imkit.RongIM
import io.rong.imkit.fragment.ConversationListFragment
import io.rong.imkit.model.UIConversation
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import unnamed.PreferenceHelper

/**
 * The private conversations of the IM, newest first, with the app's rows on top: the say-hi
 * messages received and the people this user likes; the moments interactions row is placed by
 * its time. A tap opens the chat (or the row's list), a long press hides a special row. Each load
 * tells the main tab the unread total.
 */
class MsgConversationListFragment : ConversationListFragment() {

    val viewModel: MessageViewModule by lazy { ViewModelProvider(this).get(MessageViewModule::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = super.onCreateView(inflater, container, savedInstanceState) as ListView
        list.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ -> onRowClick(position) }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnItemLongClick(ConversationLongClickListener(this))
        mAdapter.setOnMyLikeItemClick(MyLikeClickListener(this))
        viewModel.imExtraInfoLiveData.observe(viewLifecycleOwner, MsgConversationObserver(this))
        viewModel.dynamicInteractLiveData.observe(viewLifecycleOwner, DynamicInteractObserver(this))
        viewModel.dynamicInteractLiveData.observe(viewLifecycleOwner, Observer { notifyUnread() })
        viewModel.sayHiUnreadLiveData.observe(viewLifecycleOwner, Observer { showSayHiRow(it) })
        loadData()
    }

    /**
     * Reads the conversations again; the special rows stay, and are asked for again too.
     */
    fun loadData() {
        RongIM.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(result: List<Conversation>) {
                if (isAdded) showConversations(result)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
            }
        }, Conversation.ConversationType.PRIVATE)
    }

    private fun showConversations(conversations: List<Conversation>) {
        val items = mAdapter.items
        items.removeAll { !it.isDynamicItem && !it.isLikeItem && !it.isSayHiItem }
        for (conversation in conversations) {
            val row = UIConversation.obtain(activity, conversation, false)
            items.add(getPosition(row), row)
        }
        if (items.none { it.isLikeItem } && !PreferenceHelper.getBoolean("i_like_status", false)) {
            // Pinned on top, under the say-hi row.
            val like = UIConversation.obtain(activity, specialConversation("我喜欢的人", "看看你喜欢的人"), false)
            like.isLikeItem = true
            items.add(if (items.firstOrNull()?.isSayHiItem == true) 1 else 0, like)
        }
        mAdapter.notifyDataSetChanged()
        notifyUnread()
        viewModel.loadIMExtraInfo(conversations.joinToString(",") { it.targetId })
        viewModel.loadDynamicInteract()
        viewModel.loadSayHiUnread()
    }

    /**
     * The say-hi row shows while greetings are unread, unless it was hidden at the same count or
     * more.
     */
    private fun showSayHiRow(result: MeetingSayHiUnReadListResult) {
        val hidden = PreferenceHelper.getBoolean("say_hello_status", false)
        val hiddenCount = PreferenceHelper.getInt("say_hello_count", -1)
        if (result.total <= 0 || (hidden && result.total <= hiddenCount)) return
        PreferenceHelper.edit().putBoolean("say_hello_status", false).commit()
        mAdapter.items.removeAll { it.isSayHiItem }
        val row = UIConversation.obtain(activity, specialConversation("打招呼", "有${result.total}个人和你打了招呼"), false)
        row.isSayHiItem = true
        row.unReadMessageCount = result.total
        mAdapter.items.add(0, row)
        mAdapter.notifyDataSetChanged()
        notifyUnread()
    }

    /**
     * Where [conversation] goes by its time, below the say-hi and like rows pinned on top.
     */
    override fun getPosition(conversation: UIConversation): Int {
        val items = mAdapter.items
        val pinned = items.takeWhile { it.isSayHiItem || it.isLikeItem }.size
        val later = items.drop(pinned).indexOfFirst { it.receiveTime < conversation.receiveTime }
        return if (later < 0) items.size else pinned + later
    }

    private fun specialConversation(title: String, text: String): Conversation {
        val conversation = Conversation()
        conversation.targetId = ""
        conversation.senderUserId = ""
        conversation.conversationType = Conversation.ConversationType.PRIVATE
        conversation.conversationTitle = title
        conversation.latestMessage = TextMessage.obtain(text)
        return conversation
    }

    private fun notifyUnread() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_MAIN_UPDATE_UNREAD, mAdapter.items.sumBy { it.unReadMessageCount })
    }

    private fun onRowClick(position: Int) {
        val row = mAdapter.items.getOrNull(position) ?: return
        val activity = activity ?: return
        when {
            row.isLikeItem -> mAdapter.onRowClick(position)
            row.isSayHiItem -> startActivity(Intent(activity, MeetingRecvSayHiUserListActivity::class.java)
                    .putExtra(MeetingRecvSayHiUserListActivity.UNREAD_COUNT, row.unReadMessageCount.toString()))
            !row.isDynamicItem -> UserSession.enterChat(activity, row.conversationTargetId, row.conversationTitle)
        }
    }
}
