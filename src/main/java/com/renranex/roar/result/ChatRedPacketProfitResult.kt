package com.renranex.roar.result

/**
 * 私聊红包收益 (getChatRedPacketProfitResult). No caller reads more than the code.
 */
class ChatRedPacketProfitResult : BaseResult()
