/*
 * Each screen broadcast is passed to the one listener given at construction; onReceive matches the
 * intent's action to the callback of the same name and keeps no state of its own.
 */
package com.renranex.roar.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Tells listener of the screen going off, coming on and being unlocked. */
class LockScreenBroadcastReceiver(private val listener: ScreenStateListener) : BroadcastReceiver() {

    interface ScreenStateListener {
        fun onScreenOff()
        fun onScreenOn()
        fun onUserPresent()
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or any action other than these three, falls through the when and nothing
        // is called.
        when (intent?.action) {
            Intent.ACTION_SCREEN_OFF -> listener.onScreenOff()
            Intent.ACTION_SCREEN_ON -> listener.onScreenOn()
            Intent.ACTION_USER_PRESENT -> listener.onUserPresent()
        }
    }
}
