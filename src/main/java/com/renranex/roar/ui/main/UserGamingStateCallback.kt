package com.renranex.roar.ui.main

import com.google.gson.JsonObject
import unnamed.ApiCallback

/** A spy game left unfinished: the user is asked to go back to its room. */
class UserGamingStateCallback(private val activity: MainActivity) : ApiCallback<JsonObject>() {
    override fun onSuccess(result: JsonObject) {
        val roomId = result.get("room_id")
        if (roomId != null && !roomId.isJsonNull && roomId.asString.isNotEmpty() && roomId.asString != "0") {
            activity.enterGameRoomSecConfigure(roomId.asString)
        }
    }
}
