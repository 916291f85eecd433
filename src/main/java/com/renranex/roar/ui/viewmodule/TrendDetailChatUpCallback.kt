/*
 * Routes chat-up answers for userId into the detail screen's chatUpResult.
 */
package com.renranex.roar.ui.viewmodule

internal class TrendDetailChatUpCallback(vm: TrendDetailViewModule, userId: Int) : ChatUpCallback(vm.chatUpResult, userId)
