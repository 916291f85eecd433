package com.renranex.roar.entity

import java.io.Serializable

/**
 * A push payload: where to jump when it is opened. It arrives in the "push_message" Bundle (so it
 * must stay Serializable) or as the JSON "appData" of a RongCloud push.
 */
class PushMessage : Serializable {
    /**
     * ROOM, URL, MESSAGE_LIST, EXTRACT_CASH_LIST, CP_HOMEPAGE, MEET_LIST, USER_CALL, USER_HOMEPAGE,
     * MEET_RECEIVE_SAY_HI_LIST, DYNAMIC_INFO_INTERACT_LIST or ESCORT_VOICE_CALL.
     */
    var jump_type: String? = null

    /**
     * The target: a room id for ROOM (parsed with toInt), a web address for URL, a user or call id
     * for the others.
     */
    var jump_value: String = ""

    /**
     * Set when the push comes from a private chat; a room jump then enters at once.
     */
    var isFromPrivateChat: Boolean = false
}
