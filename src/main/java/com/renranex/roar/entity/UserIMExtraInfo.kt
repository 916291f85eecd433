package com.renranex.roar.entity

/**
 * What the private-message list shows beside a conversation, fetched per user id
 * (ApiRepository.requestIMExtraUserInfoByIDS).
 */
class UserIMExtraInfo {
    /**
     * CP, MIYOU and the like; null for none.
     */
    var relation_type: String? = null

    /**
     * The CP is a one-day CP.
     */
    var one_day_cp: Boolean = false

    /**
     * 好友分
     */
    var score: Int = 0

    /**
     * A red packet was sent in the chat.
     */
    var chat_red: Boolean = false

    var official_user: Boolean = false
}
