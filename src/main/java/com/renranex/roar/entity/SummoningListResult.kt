package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of ApiRepository.getSummoningList: the summons (召唤) now open in the room list.
 */
class SummoningListResult : BaseResult() {
    var items: MutableList<Item>? = null

    /**
     * A summon of the list: its call id, content and summoner, as the one-key reply bar shows it.
     */
    class Item : Message.SummonMsg.Data() {
        /**
         * 1 once a reply to this summon has failed.
         */
        var state: Int = 0
    }
}
