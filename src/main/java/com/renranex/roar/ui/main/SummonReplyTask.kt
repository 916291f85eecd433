/*
 * Builds a summon reply message carrying the session user's id, nickname and level, and passes it
 * to SummonMessageHandler's response action. Nickname and level stay null when no user info is
 * loaded.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.entity.Message
import com.renranex.roar.result.SimpleUserResult
import com.renranex.roar.utils.UserSession

import unnamed.SummonMessageHandler

class SummonReplyTask : Runnable {
    override fun run() {
        var msg = Message.SummonReplyMsg()
        var data = Message.SummonReplyMsg.Data()
        var user = SimpleUserResult()
        user.id = UserSession.getUserId()
        user.nickname = UserSession.getUserInfo()?.nickname
        user.level = UserSession.getUserInfo()?.level
        data.user = user
        msg.setmData(data)
        SummonMessageHandler.handleSummonResponseAction(msg)
    }
}
