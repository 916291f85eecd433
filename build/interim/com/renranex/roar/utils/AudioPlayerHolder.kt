package com.renranex.roar.utils

/**
 * Interim form of the team-fight view holder (the real one waits in build/not-built.txt): the
 * release the room service calls when a room ends.
 */
object AudioPlayerHolder {

    fun release() {
    }
}
