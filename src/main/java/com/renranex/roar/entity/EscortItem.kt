package com.renranex.roar.entity

/**
 * A user in the escort (make-friends) list; id is the user id.
 */
class EscortItem {
    var id: Int = 0
    var nickname: String? = null

    /**
     * Whether this user has been chatted up already.
     */
    var accosted: Boolean = false
}
