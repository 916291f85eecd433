package com.renranex.roar.ui.escortvoice

import com.lzf.easyfloat.EasyFloat

/** The small float of a 1v1 call in progress, over the other screens. */
object EscortVoiceFloatHolder {

    /** How long the call in progress has lasted, in seconds, as last reported. */
    @JvmStatic
    var connSeconds = 0
        private set

    @JvmStatic
    fun dismissAppFloat(tag: String) {
        EasyFloat.dismissAppFloat(tag)
    }

    @JvmStatic
    fun updateSuspensionFloatViewByTime(seconds: Int) {
        connSeconds = seconds
    }
}
