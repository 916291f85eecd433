/*
 * Handles the answer to a chat-up request made from the post detail list. It relies on the holder
 * and post that the activity stored when the button was tapped. When ChatUpHelper.handleChatUp
 * rejects the answer, the list's SVGA flag is switched off. On success, the post is marked
 * accosted, a follow-status change is broadcast, and the button and gift animations play.
 */
package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.ChatStatusData
import com.renranex.roar.entity.ChatUpResult
import com.renranex.roar.utils.ChatUpHelper
import com.renranex.roar.utils.GiftAnimationUtils

/** The chat-up answer: on success the button plays its animation and the gift flies in. */
internal class ChatUpObserver(private val activity: TrendDetailActivity) : Observer<ChatUpResult> {
    override fun onChanged(result: ChatUpResult) {
        val adapter = activity.commentAdapter
        if (!ChatUpHelper.handleChatUp(result, activity)) {
            adapter?.setShowSvga(false)
            // Cleared on both paths, so a later answer cannot animate a stale row.
            activity.clickedHolder = null
            return
        }
        activity.clickedTrend?.accosted = true
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_FOLLOW_STATUS_CHANGE, ChatStatusData(result.userId, true))
        activity.clickedHolder?.let { holder ->
            ChatUpHelper.showChatSvga(holder.getView(R.id.chatSvga), holder.getView(R.id.ivChatUp), holder.getView(R.id.tvSayHi))
        }
        val gift = GiftAnimationUtils.getGiftAnimationForList(activity, result.giftUrl ?: "") { adapter?.setShowSvga(false) }
        // Without a gift animation the SVGA flag is switched off at once; otherwise turning it off
        // is left to the callback passed above.
        if (gift != null) gift.start() else adapter?.setShowSvga(false)
        activity.clickedHolder = null
    }
}
