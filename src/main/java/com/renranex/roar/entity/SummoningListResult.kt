package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of ApiRepository.getSummoningList: the summons (召唤) now open in the room list.
 */
class SummoningListResult : BaseResult() {
    var items: MutableList<Item>? = null

    class Item {
        var call_id: String? = null

        /**
         * 1 once a reply to this summon has failed.
         */
        var state: Int = 0
    }
}
