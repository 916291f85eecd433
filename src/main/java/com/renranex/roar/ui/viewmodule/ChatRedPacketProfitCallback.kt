/*
 * On success, posts the loaded chat red-packet profit to the view model's
 * chatRedPacketProfitLiveData; no failure handling is added here.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.ChatRedPacketProfitResult
import unnamed.ApiCallback

internal class ChatRedPacketProfitCallback(private val viewModel: MyChatProfitVM) : ApiCallback<ChatRedPacketProfitResult>() {
    override fun onSuccess(result: ChatRedPacketProfitResult) {
        viewModel.chatRedPacketProfitLiveData.value = result
    }
}
