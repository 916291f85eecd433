package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.entity.ChatUpResult
import com.renranex.roar.entity.EscortListResult
import com.renranex.roar.entity.UserCallInfoBean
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

/**
 * A page of companions: the first one since getEscortList() replaces the list, later ones are
 * appended. Their ids join ids, which the next request sends so the server skips them.
 */
internal class EscortListCallback(private val module: MakeFriendModule) : ApiCallback<EscortListResult>() {
    private val firstPage = module.ids.isEmpty()

    override fun onSuccess(result: EscortListResult) {
        val shown = result.items?.joinToString(",") { it.id.toString() } ?: ""
        module.ids = listOf(module.ids, shown).filter { it.isNotEmpty() }.joinToString(",")
        if (firstPage) module.escortListResult.value = result else module.moreListResult.value = result
    }
}

internal class NewUserInfoCallback(private val module: MakeFriendModule) : ApiCallback<UserCallInfoBean>() {
    override fun onSuccess(result: UserCallInfoBean) {
        module.newUserInfo.value = result
    }
}

internal class UserCallInfoCallback(private val module: MakeFriendModule) : ApiCallback<UserCallInfoBean>() {
    override fun onSuccess(result: UserCallInfoBean) {
        module.userInfo.value = result
    }
}
