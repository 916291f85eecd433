/*
 * Observer that merges per-user extra info into the conversation list. When the map changes, it
 * walks every conversation already in the adapter and looks up info by sender id, falling back to
 * target id. It copies the relation, friend score, red envelope flag and official flag onto each
 * match, then redraws the whole adapter once.
 */
package com.renranex.roar.fragment

import com.renranex.roar.entity.UserIMExtraInfo
import com.renranex.roar.utils.UserSession
import io.rong.imkit.fragment.ConversationListFragment
import io.rong.imkit.model.UIConversation

internal class MsgConversationObserver(private val fragment: MsgConversationListFragment) : androidx.lifecycle.Observer<MutableMap<String, UserIMExtraInfo>> {
    override fun onChanged(map: MutableMap<String, UserIMExtraInfo>) {
        val adapter = (fragment as ConversationListFragment).mAdapter
        val items: List<UIConversation> = adapter.getItems() as List<UIConversation>
        items.forEach { conversation ->
            if (conversation.conversationSenderId != null) {

                var info : UserIMExtraInfo? = null
                info = map.get(conversation.conversationSenderId)
                if (info == null) {
                    // Example: if no entry is keyed by the sender id but one is keyed by the
                    // target id, the target's info is applied.
                    info = map.get(conversation.conversationTargetId)
                }

                if(info != null) {
                    // 设置关系
                    conversation.setRelationType(UserSession.getRelationType(info.relation_type?:"", info.one_day_cp, null))
                    // 好友分
                    conversation.friendScore = info.score

                    // 是否发过红包
                    conversation.hasRedEnvelopes = info.chat_red

                    // 是否是官方账号
                    conversation.setOfficialUser(info.official_user)

                    // Official accounts get the fixed label 官方, which replaces the relation type
                    // set above.
                    if (info.official_user) {
                        conversation.setRelationType("官方")
                    }

                }

            }
        }

        //刷新UI
        (fragment as ConversationListFragment).mAdapter.notifyDataSetChanged()
    }

}
