package com.renranex.roar.utils

import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.result.LiveRoomInfoResult

import unnamed.ApiCallback

/**
 * Loads the info of a room (seats, play mode, game data) and hands it to a callback. The loader
 * stores nothing itself: each callback decides what to do with the result, such as caching it in
 * RoomManager. A failed load calls nothing.
 */
object RoomInfoLoader {

    /**
     * This object, for Java callers that write `RoomInfoLoader.instance`.
     */
    @JvmField
    val instance: RoomInfoLoader = this

    /**
     * Receives the room info once it is loaded.
     */
    interface RoomInfoLoadCallback {
        fun onLoadSuccess(result: LiveRoomInfoResult)
    }

    /**
     * The same callback under the name the mic seat list uses.
     */
    interface OnRoomInfoLoadListener : RoomInfoLoadCallback

    /**
     * Loads room [roomId] with [password] ("" for a room without one) and the current user's token.
     */
    @JvmStatic
    fun getCurrentRoomInfo(roomId: String, password: String?, callback: RoomInfoLoadCallback) {
        RepositoryModule.provideLiveRoomRepository()
            .roomInfo(roomId, password ?: "", UserSession.accessToken)
            .enqueue(LoadCallback(callback))
    }

    private class LoadCallback(private val callback: RoomInfoLoadCallback) : ApiCallback<LiveRoomInfoResult>() {
        override fun onSuccess(result: LiveRoomInfoResult) {
            callback.onLoadSuccess(result)
        }
    }
}
