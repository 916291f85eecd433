/*
 * Turns the unread dynamic-interaction summary into a synthetic row in the message list. It first
 * checks the preferences that ConversationLongClickListener saves on dismissal. If they allow it,
 * it builds a private Conversation from the latest interaction and wraps it in a UIConversation
 * flagged as the dynamic item. It then drops any earlier dynamic row from the fragment's adapter
 * and inserts the new row at the position the fragment's getPosition chooses.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.result.DynamicInteractUnreadInfoListResult
import com.renranex.roar.utils.TimeUtils
import io.rong.imkit.fragment.ConversationListFragment
import io.rong.imkit.model.UIConversation
import io.rong.imlib.model.Conversation
import io.rong.message.TextMessage
import unnamed.PreferenceHelper

class DynamicInteractObserver(private val msgFragment: MsgConversationListFragment) : Observer<DynamicInteractUnreadInfoListResult> {
    override fun onChanged(result1: DynamicInteractUnreadInfoListResult) {
        val dynamic_interactive_notification_status= PreferenceHelper.getBoolean("dynamic_interactive_notification_status",false)
        val dynamic_interactive_notification_count= PreferenceHelper.getInt("dynamic_interactive_notification_count",-1)
        // The entry is shown when the latest interaction exists and either the total exceeds the
        // count saved at dismissal or the dismissed flag is false. The default count of -1
        // lets any total of zero or more pass.
        if (result1.latest!=null && (result1.total.toInt()>dynamic_interactive_notification_count||!dynamic_interactive_notification_status)) {
            // Once the flag is cleared, later updates pass the check on the flag alone, whatever
            // the total, until the row is long-pressed again.
            PreferenceHelper.edit().putBoolean("dynamic_interactive_notification_status",false).commit()
            try {
                val conversation = Conversation()
                conversation.targetId = ""
                conversation.senderUserId = ""
                conversation.conversationType = Conversation.ConversationType.PRIVATE
                conversation.conversationTitle = result1.latest.nickname
                // sentTime and receiveTime are both parsed from the same interaction time string
                // using this pattern.
                conversation.sentTime = TimeUtils.stringToLong(result1.latest.interactLog.time, "yyyy-MM-dd HH:mm:ss")
                var latestMessageStr: String? = null
                // COMMENT, PRAISE and COMMENT_BACK map to fixed preview texts; any other event
                // type leaves the text null when it is passed to TextMessage.obtain.
                if (result1.latest.interactLog.eventType == "COMMENT") {
                    latestMessageStr = "评论了你的动态"
                } else if (result1.latest.interactLog.eventType == "PRAISE") {
                    latestMessageStr = "喜欢了你的动态"
                } else if (result1.latest.interactLog.eventType == "COMMENT_BACK") {
                    latestMessageStr = "回复了你的评论"
                }
                conversation.latestMessage = TextMessage.obtain(latestMessageStr)
                val uiConversation = UIConversation.obtain(msgFragment.activity, conversation, false)
                uiConversation.isDynamicItem = true
                // The badge shows the full server total, not the difference from the saved count;
                // e.g. a total of 5 shows 5 unread even if 3 were saved at dismissal.
                uiConversation.unReadMessageCount = result1.total.toInt()
                uiConversation.receiveTime = TimeUtils.stringToLong(result1.latest.interactLog.time, "yyyy-MM-dd HH:mm:ss")

                // replace any dynamic item already in the list
                val existingUiConversation = (msgFragment as ConversationListFragment).mAdapter.items.firstOrNull {
                    (it as UIConversation).isDynamicItem
                } as UIConversation?
                if (existingUiConversation != null) {
                    (msgFragment as ConversationListFragment).mAdapter.items.remove(existingUiConversation)
                }

                // The position is computed after the old row is removed, so it is taken against a
                // list with no dynamic entry.
                val position = msgFragment.getPosition(uiConversation)
                (msgFragment as ConversationListFragment).mAdapter.items.add(position, uiConversation)
                (msgFragment as ConversationListFragment).mAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                // On any exception the trace is printed, and the list keeps whatever changes were
                // made before the failure; the dismissed flag stays cleared.
                e.printStackTrace()
            }
        }
    }
}
