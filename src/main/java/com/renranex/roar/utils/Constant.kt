package com.renranex.roar.utils

/**
 * Fixed values of the live room.
 */
object Constant {

    /**
     * Most characters of a message on the public screen (公屏).
     */
    const val SMALL_MSG_INPUT_MAX_COUNT = 50

    /**
     * Most characters of a small horn (小喇叭) message.
     */
    const val SMALL_HORN_INPUT_MAX_COUNT = 30

    /**
     * Most characters of a big horn (大喇叭) message.
     */
    const val BIG_HORN_INPUT_MAX_COUNT = 30
}
