package com.renranex.roar.utils

import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.BaseResult

import unnamed.ApiCallback

/**
 * Unread counts of the user's conversations with other users. When the user opens the private
 * chat with someone (from the user card or the room's online friends), what that person sent is
 * read, so their unread count on the server is set back to none.
 *
 * Kotlin callers call `UnreadCountManager.x`; Java callers go through `UnreadCountManager.instance`.
 */
object UnreadCountManager {

    @JvmField
    val instance: UnreadCountManager = this

    /**
     * Marks everything from the user [userId] as read on the server. The answer is not waited for;
     * a failure leaves the count as it was.
     */
    fun setUserUnreadCount(userId: String?) {
        if (userId.isNullOrEmpty()) {
            return
        }
        ApiRepository.clearUserCpUnRead(userId).enqueue(UnreadClearCallback())
    }

    /**
     * Nothing to do with the answer: the count is cleared or stays.
     */
    private class UnreadClearCallback : ApiCallback<BaseResult>()
}
