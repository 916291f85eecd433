package com.renranex.roar.result

import java.io.Serializable

/**
 * A room the live room can slide to.
 */
class Item : Serializable {
    /**
     * 房间id
     */
    var id: Int = 0
}
