package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.entity.ChatUpResult
import retrofit2.Call
import unnamed.ApiCallback

/**
 * The answer of a chat-up, for the user it was sent to; a refusal is published too, so the
 * screen shows the server's message and ends its animation, and a failed call as code -1.
 */
internal open class ChatUpCallback(private val result: MutableLiveData<ChatUpResult>, private val userId: Int) :
    ApiCallback<ChatUpResult>() {

    constructor(module: MakeFriendModule, userId: Int) : this(module.chatUpResult, userId)

    override fun onSuccess(body: ChatUpResult) = publish(body)

    override fun onFail(body: ChatUpResult) = publish(body)

    override fun onFailure(call: Call<ChatUpResult>, t: Throwable) = publish(ChatUpResult().apply { code = -1 })

    private fun publish(body: ChatUpResult) {
        if (body.userId == 0) body.userId = userId
        result.value = body
    }
}
