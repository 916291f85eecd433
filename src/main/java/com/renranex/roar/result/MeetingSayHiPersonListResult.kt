package com.renranex.roar.result

import java.io.Serializable

import kotlin.collections.mutableListOf

/**
 * 我喜欢的人和收到的打招呼 (getMyLivePersonList, getRecvSayHiUserList).
 */
class MeetingSayHiPersonListResult : BaseResult() {
    var items: MutableList<Data> = mutableListOf()

    class Data : Serializable {
        var user: SimpleUserResult? = null

        /**
         * yyyy-MM-dd HH:mm:ss, or null when the server sends no time.
         */
        var time: String? = null
    }
}
