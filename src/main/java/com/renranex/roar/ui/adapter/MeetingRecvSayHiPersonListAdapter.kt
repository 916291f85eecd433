package com.renranex.roar.ui.adapter

/**
 * Rows of the received say-hi list, drawn like those of the people this user likes.
 */
class MeetingRecvSayHiPersonListAdapter : MyLikePersonListAdapter() {

    /**
     * Who greeted, at [position].
     */
    fun getItemBean(position: Int): SayHiPerson {
        val user = data[position].user
        return SayHiPerson(user?.id ?: 0, user?.avatar, user?.sex ?: 0)
    }

    class SayHiPerson(val id: Int, val avatarUrl: String?, val gender: Int)
}
