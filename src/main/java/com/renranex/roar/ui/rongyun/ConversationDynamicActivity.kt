package com.renranex.roar.ui.rongyun

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage

/**
 * The private chat with one user (私聊): the other user's name as title, the messages of the
 * conversation, oldest first, as the IM keeps them (shown again as one of theirs arrives), and an
 * input that sends a text message.
 *
 * Opened by UserSession.enterChat and UserSession.enterChatFromLive with the extras EXTRA_TARGET_ID
 * (the other user's id), EXTRA_TITLE (their nickname, may be missing) and EXTRA_FROM_LIVE.
 */
class ConversationDynamicActivity : AppCompatActivity(), IssueObserver {

    companion object {
        const val EXTRA_TARGET_ID = "targetId"
        const val EXTRA_TITLE = "title"
        const val EXTRA_FROM_LIVE = "isFromLive"

        /**
         * How many of the latest messages the screen shows.
         */
        private const val MESSAGE_COUNT = 50
    }

    /**
     * Whether the chat was opened from a live room; the room's closing then closes this screen too.
     */
    var isFromLive: Boolean = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_conversation_dynamic)
        val targetId = intent.getStringExtra(EXTRA_TARGET_ID) ?: ""
        isFromLive = intent.getBooleanExtra(EXTRA_FROM_LIVE, false)
        val title = intent.getStringExtra(EXTRA_TITLE)
        findViewById<TextView>(R.id.conversationTitleTv).text = if (title.isNullOrEmpty()) targetId else title
        if (!title.isNullOrEmpty()) {
            RongIM.getInstance().refreshUserInfoCache(UserInfo(targetId, title, null))
        }
        findViewById<View>(R.id.conversationSendBtn).setOnClickListener { sendText(targetId) }
        loadMessages(targetId)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_RC_MESSAGE_RECEIVE, this)
    }

    override fun onDataChanged(key: IssueKey?, data: Any?) {
        val message = data as? Message ?: return
        val targetId = intent.getStringExtra(EXTRA_TARGET_ID) ?: ""
        if (message.conversationType == Conversation.ConversationType.PRIVATE && message.targetId == targetId) {
            loadMessages(targetId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverCenter.getInstance().removeObserver(this)
    }

    /** Shows the conversation's latest messages, which are then read. */
    private fun loadMessages(targetId: String) {
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, targetId, null)
        RongIM.getInstance().getLatestMessages(
            Conversation.ConversationType.PRIVATE, targetId, MESSAGE_COUNT, LatestMessagesCallback(this)
        )
    }

    /**
     * Sends what the input holds as a text message, then shows the conversation again with it.
     */
    private fun sendText(targetId: String) {
        val input = findViewById<EditText>(R.id.conversationInputEt)
        val text = input.text.toString().trim()
        if (text.isEmpty()) return
        input.setText("")
        val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text))
        message.senderUserId = UserSession.getUserId().toString()
        RongIM.getInstance().sendMessage(message, null, null, SentCallback(this, targetId, text))
    }

    /**
     * Shows the conversation again once the message is sent, while the screen is still open.
     */
    private class SentCallback(private val activity: ConversationDynamicActivity, private val targetId: String,
                               private val text: String) :
        RongIMClient.ResultCallback<Message>() {

        override fun onSuccess(result: Message) {
            if (!activity.isFinishing) {
                activity.loadMessages(targetId)
            }
        }

        override fun onError(errorCode: RongIMClient.ErrorCode) {
            if (!activity.isFinishing) {
                val input = activity.findViewById<EditText>(R.id.conversationInputEt)
                if (input.text.isEmpty()) {
                    input.setText(text)
                }
                ToastUtils.showToast("发送失败")
            }
        }
    }

    /**
     * Shows messages (newest first, as the IM answers) oldest first, one a line.
     */
    internal fun showMessages(messages: List<Message>) {
        val title = findViewById<TextView>(R.id.conversationTitleTv).text
        val sb = StringBuilder()
        for (message in messages.asReversed()) {
            val sender = if (message.messageDirection == Message.MessageDirection.SEND) "我" else title
            val content = message.content
            val text = if (content is TextMessage) content.content ?: "" else "[消息]"
            if (sb.isNotEmpty()) {
                sb.append('\n')
            }
            sb.append(sender).append(": ").append(text)
        }
        findViewById<TextView>(R.id.conversationMessagesTv).text = sb.toString()
    }

    /**
     * Hands the conversation's latest messages to the screen while it is still open.
     */
    private class LatestMessagesCallback(private val activity: ConversationDynamicActivity) :
        RongIMClient.ResultCallback<List<Message>>() {

        override fun onSuccess(result: List<Message>) {
            if (!activity.isFinishing) {
                activity.showMessages(result)
            }
        }

        override fun onError(errorCode: RongIMClient.ErrorCode) {
        }
    }
}
