package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.ChatUpResult
import unnamed.ApiCallback

/**
 * The answer to a chat-up of user userId, whatever its code; the screen hands it to ChatUpHelper.
 */
internal class TrendsChatUpCallback(private val viewModel: TrendsViewModel, private val userId: Int) : ApiCallback<ChatUpResult>() {
    override fun onSuccess(result: ChatUpResult) {
        viewModel.chatUpResult.value = result
    }

    override fun onFail(result: ChatUpResult) {
        viewModel.chatUpResult.value = result
    }
}
