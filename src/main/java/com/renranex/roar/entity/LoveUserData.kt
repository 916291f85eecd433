package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * A user waiting in love match.
 */
class LoveUserData : BaseResult() {
    var avatar: String? = null
    var sex: Int = 0
}
