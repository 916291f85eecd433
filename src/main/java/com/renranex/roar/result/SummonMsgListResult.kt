package com.renranex.roar.result

import com.google.gson.annotations.SerializedName

/**
 * Users who answered the current user's summon (getUserCallResponsesInfoList).
 */
class SummonMsgListResult : BaseResult() {
    var items: List<SummonMsgUser>? = null

    class SummonMsgUser {
        var user: SimpleUserResult = SimpleUserResult()

        /**
         * Not sent by the server: the latest received text still waiting for a reply, filled from
         * the private chat history.
         */
        @SerializedName("msg_need_replay")
        var msgNeedReplay: String? = null
    }
}
