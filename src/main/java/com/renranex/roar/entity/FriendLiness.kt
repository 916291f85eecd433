package com.renranex.roar.entity

import java.io.Serializable

/**
 * 亲密度: title of the relation and its score, shown as "title score℃".
 */
class FriendLiness : Serializable {
    var title: String? = null
    var score: Int = 0
}
