package com.renranex.roar.result

/**
 * 私聊红包收益 (getChatRedPacketProfitResult): what the user earned from red packets in private
 * chats, in 分贝.
 */
class ChatRedPacketProfitResult : BaseResult() {
    var profit: Long = 0
}
