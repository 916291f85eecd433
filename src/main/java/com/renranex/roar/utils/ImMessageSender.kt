/*
 * Wraps content in a RongIM private text message to targetId and sends it. The send callback shows
 * the caller's toast on success, and a fixed failure toast on any error code.
 */
package com.renranex.roar.utils

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

/** Sends a private text message through the IM; toast, when given, is shown once it is sent. */
object ImMessageSender {
    @JvmStatic
    fun sendTxtMessage(targetId: String?, content: String?, toast: String?) {
        // A null or empty target or content returns without sending and without any toast.
        if (targetId.isNullOrEmpty() || content.isNullOrEmpty()) return
        val message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(content))
        RongIM.getInstance().sendMessage(message, null, null, object : RongIMClient.ResultCallback<Message>() {
            override fun onSuccess(result: Message?) {
                if (!toast.isNullOrEmpty()) ToastUtils.showToast(toast)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                ToastUtils.showToast("消息发送失败")
            }
        })
    }
}
