package com.renranex.roar.fragment

import androidx.fragment.app.Fragment
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.result.FlintPublicResult
import com.renranex.roar.utils.UserSession

/**
 * The room a promotion channel leads into (Flint main_enter_room_by_channel): once per run of the
 * app, its sign info is asked for, the room is verified, and a live room is entered from
 * [fragment] with the source "推广渠道".
 */
class RoomEntryHolder(val fragment: Fragment) {

    fun enterChannelRoom(config: FlintPublicResult?) {
        val room = config?.mainEnterRoomByChannel?.firstOrNull() ?: return
        if (entered || room.id <= 0) return
        entered = true
        RepositoryModule.provideLiveRoomRepository().signV2(UserSession.getUserId().toString(), room.id.toString())
            .enqueue(SignInfoVerifyCallback(room, this))
    }

    companion object {
        private var entered = false
    }
}
