package com.renranex.roar.utils

import android.content.Context
import android.os.IBinder

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.FloatData
import com.renranex.roar.entity.RoomFeedMsg
import com.renranex.roar.service.RoarForeGroundService

import unnamed.AudioChannelManager

/**
 * The audio room running in the background: the binder of its service (RoarForeGroundService),
 * whether the room is minimised to the floating icon, and leaving its voice channel.
 *
 * Callers reach it as `AudioRoomConfig.x` (Kotlin), `AudioRoomConfig.instance`,
 * `AudioRoomConfig.config` and `AudioRoomConfig.INSTANCE`.
 *
 * Without a binder the calls do nothing.
 */
object AudioRoomConfig {

    @JvmField
    val instance: AudioRoomConfig = this

    @JvmField
    val config: AudioRoomConfig = this

    /**
     * Binder of the room service, set when the room screen connects to it.
     */
    @Volatile
    private var serviceBinder: RoarForeGroundService.LocalBinder? = null

    /**
     * The room runs minimised: its screen is closed and the floating room icon shows. The room
     * service then handles some room events itself instead of passing them to the screen.
     */
    @Volatile
    var isMinWinWithAudioRoom: Boolean = false
        internal set

    /**
     * Application context, kept by AudioRoomNavigator when it opens a room; the voice channel
     * wrapper is reached with it.
     */
    @Volatile
    internal var appContext: Context? = null

    /**
     * The floating room icon shows when the room screen is closed to the background and hides
     * when the room comes back or ends.
     */
    private val floatIconObserver = IssueObserver { _, data ->
        if (data is FloatData) {
            isMinWinWithAudioRoom = data.isShow
        }
    }

    init {
        ObserverCenter.getInstance().addObserver(IssueKey.PUSH_LIVE_SHOW_FLOAT_ROOM_ICON, floatIconObserver)
    }

    fun setServiceBinder(binder: IBinder?) {
        serviceBinder = binder as? RoarForeGroundService.LocalBinder
    }

    /**
     * The room service is connected.
     */
    fun isAlive(): Boolean = serviceBinder != null

    /**
     * The service's own public-screen list, so later adds and clears show through; null while no
     * service is connected.
     */
    fun getRoomMsgList(): MutableList<RoomFeedMsg.BaseRoomMsg>? {
        return serviceBinder?.getRoomMsgList()
    }

    /**
     * The service found the room entered last to be the one it was in; true without a service.
     */
    fun isSameRoom(): Boolean {
        return serviceBinder?.isSameRoom() ?: true
    }

    /**
     * Connects the room socket of the current room, unless the service is in that room already.
     */
    fun connectCurrRoomSocket() {
        serviceBinder?.connectRoomSocket()
    }

    fun retryConnectRoom() {
        serviceBinder?.retryConnectRoom()
    }

    /**
     * Takes a free seat of the current room.
     */
    fun takeUpMic() {
        serviceBinder?.takeUpMic()
    }

    /**
     * Stops the room service, which exits the room on the server and disconnects its socket.
     */
    fun stopService() {
        serviceBinder?.stopService()
    }

    /**
     * Forgets the service and the room: no current room remains in RoomManager.
     */
    fun release() {
        serviceBinder = null
        isMinWinWithAudioRoom = false
        RoomManager.clearRoom()
    }

    /**
     * Leaves the voice channel of the room.
     */
    fun leaveRoom() {
        val context = appContext ?: return
        AudioChannelManager.getInstance(context).leaveRoom()
    }
}
