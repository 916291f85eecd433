package com.renranex.roar.entity

import java.io.Serializable

/**
 * A user waiting in love match.
 */
class LoveUserData : Serializable {
    var avatar: String? = null
    var sex: Int = 0
}
