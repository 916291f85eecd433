package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.RoomData

/**
 * Live rooms first, then by popularity, highest first.
 */
class RoomComparator : Comparator<RoomData> {
    override fun compare(a: RoomData, b: RoomData): Int {
        if (a.live != b.live) return if (a.live) -1 else 1
        return b.score.compareTo(a.score)
    }
}
