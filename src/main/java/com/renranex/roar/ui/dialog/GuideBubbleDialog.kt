package com.renranex.roar.ui.dialog

import android.content.Context
import com.xujiaji.happybubble.BubbleDialog

/**
 * The guide bubble shown above a seat: after a love match (LOVE_MATCH_BUBBLE) or when a same-city
 * user came into the room because of the one on the seat (SAME_CITY_ENTER_ROOM).
 */
class GuideBubbleDialog(context: Context) : BubbleDialog(context) {

    companion object {
        @JvmStatic
        val LOVE_MATCH_BUBBLE = 1

        @JvmStatic
        val SAME_CITY_ENTER_ROOM = 2
    }
}
