package com.renranex.roar.utils

/**
 * The title of the room from which the user last opened a private chat (the user card's chat
 * button sets it), so the chat can tell which room it came from. Empty until a room sets it.
 *
 * Java callers reach it as `RoomSourceStore.instance`.
 */
object RoomSourceStore {

    @JvmField
    val instance: RoomSourceStore = this

    /**
     * Title of the room the chat was opened from.
     */
    var roomSource: String = ""
}
