package com.renranex.roar.fragment

import androidx.fragment.app.Fragment

/**
 * The recommended-rooms tab. The item types of its multi-type list are set on the rows by the view
 * models and the beans.
 */
class RecommandFragment : Fragment() {

    companion object {
        const val ROOM_TYPE_1 = 1
        const val ROOM_TYPE_2 = 2
        const val ROOM_TYPE_3 = 3
        const val ROOM_TYPE_4 = 4
        const val SECTION_TYPE = 5
        const val SESSION_MORE_TYPE = 6
        const val BANNER_TYPE = 7
        const val RANK_TYPE = 8
        const val THREE_JINGANG = 9
        const val LOVE_MATCH_TYPE = 10
        const val LOVE_WALL_TYPE = 11
        const val NEW_ROOM_RECOMMEND = 12
        const val ROOM_TYPE_EXCLUSIVE_RECOMMEND = 13
        const val ROOM_TYPE_NEW_USER_TOP = 14
        const val ROOM_TYPE_NEW_USER_BANNER = 15
        const val FAV_ITEM_MY_ROOM_EMPTY = 16
    }
}
