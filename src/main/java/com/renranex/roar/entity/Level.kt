package com.renranex.roar.entity

import java.io.Serializable

/**
 * A user's or a room's level.
 */
class Level : Serializable {
    var level: Int = 0
}
