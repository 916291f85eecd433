/*
 * Long-pressing a conversation row dismisses it. For the dynamic, like and say-hello entries it
 * first saves a dismissed flag and the unread count at that moment to preferences. It then removes
 * the row from the list fragment's adapter and refreshes the list. Any other row is only removed.
 */
package com.renranex.roar.fragment

import io.rong.imkit.fragment.ConversationListFragment
import io.rong.imkit.model.UIConversation
import unnamed.PreferenceHelper

class ConversationLongClickListener(private val msgFragment: MsgConversationListFragment) : ConversationListFragment.OnItemLongClick{
    override fun onItemLongClick(conversation: UIConversation) {
        val msgCount=conversation.unReadMessageCount
        // Only the first matching kind flag is checked, so a row carrying several kinds saves
        // under the dynamic keys.
        if (conversation.isDynamicItem) {
            PreferenceHelper.edit().putBoolean("dynamic_interactive_notification_status",true).commit()
            // DynamicInteractObserver compares later totals against this saved count before
            // showing the entry again.
            PreferenceHelper.edit().putInt("dynamic_interactive_notification_count",msgCount).commit()
        } else if (conversation.isLikeItem) {
            PreferenceHelper.edit().putBoolean("i_like_status",true).commit()
            PreferenceHelper.edit().putInt("i_like_count",msgCount).commit()
        }else if (conversation.isSayHiItem) {
            PreferenceHelper.edit().putBoolean("say_hello_status",true).commit()
            PreferenceHelper.edit().putInt("say_hello_count",msgCount).commit()
        }
        (msgFragment as ConversationListFragment).mAdapter.items.remove(conversation)
        (msgFragment as ConversationListFragment).mAdapter.notifyDataSetChanged()
    }
}
