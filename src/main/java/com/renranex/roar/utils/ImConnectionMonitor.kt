package com.renranex.roar.utils

/**
 * Whether the IM can be used now, e.g. to share a room with IM friends. The IM here is the
 * in-process stand-in of RongIM (io.rong.imkit.RongIM), which keeps its messages in memory and
 * needs no connection to a server: it serves whoever is signed in, so the IM is alive exactly
 * while a user is signed in.
 */
object ImConnectionMonitor {

    @JvmStatic
    fun isAlive(): Boolean = UserSession.isAlreadyLogin()
}
