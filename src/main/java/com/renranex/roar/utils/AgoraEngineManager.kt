package com.renranex.roar.utils

import io.agora.rtc.RtcEngine
import io.agora.rtc.video.ChannelMediaInfo
import io.agora.rtc.video.ChannelMediaRelayConfiguration

/**
 * What the voice engine does with the local user's own voice, beside unnamed.AudioChannelManager,
 * which joins the channel and sets the role and tells this object each change
 * (onChannelStateChanged).
 *
 * Mute: the voice is held back while the user muted themselves (own mute) or while the seat they
 * sit on is muted (host mute). Both are kept here and applied to the engine at once and again on
 * every channel change.
 *
 * Media relay: during a cross-room PK an anchor's voice is relayed into the other room's channel.
 * Only an anchor in a channel can relay, so a relay asked for at another time waits and starts as
 * soon as the user is an anchor in a channel again (on joining the channel, or
 * autoStartChannelMediaRelayIfNeed after taking a mic). Stopping or resetting forgets it. The other
 * room's channel is entered without a token of its own: the app gets none for it.
 *
 * Java callers write AgoraEngineManager.INSTANCE or AgoraEngineManager.instance.
 */
object AgoraEngineManager {

    private const val TAG = "AgoraEngineManager"

    /**
     * This object, for Java callers that write `AgoraEngineManager.instance`.
     */
    @JvmField
    val instance: AgoraEngineManager = this

    private var engine: RtcEngine? = null

    private var channelName: String? = null

    private var token: String? = null

    private var uid: Int = 0

    private var anchor: Boolean = false

    private var inChannel: Boolean = false

    private var ownMute: Boolean = false

    private var hosterMute: Boolean = false

    /**
     * The room whose channel the local voice should be relayed to; null for none.
     */
    private var relayRoomId: String? = null

    /**
     * The room the engine relays to now; null while no relay runs.
     */
    private var relayingTo: String? = null

    /**
     * The user muted (true) or unmuted themselves on their seat.
     */
    @Synchronized
    fun setAgroEngineOwnMute(mute: Boolean) {
        ownMute = mute
        applyMute()
    }

    /**
     * The seat the user sits on was muted (true) or unmuted by the host.
     */
    @Synchronized
    fun setAgroEngineHosterMute(mute: Boolean) {
        hosterMute = mute
        applyMute()
    }

    /**
     * Clears both mutes, so the voice goes out again.
     */
    @Synchronized
    fun resetMute() {
        ownMute = false
        hosterMute = false
        applyMute()
    }

    /**
     * Relays the local voice into the channel of room roomId, now or, if the user is not an anchor
     * in a channel yet, once they are. A relay to another room is replaced.
     */
    @Synchronized
    fun startChannelMediaRelay(roomId: String) {
        relayRoomId = roomId
        updateRelay()
    }

    /**
     * Ends the relay and forgets it, so joining a mic later does not start it again.
     */
    @Synchronized
    fun stopChannelMediaRelay() {
        relayRoomId = null
        updateRelay()
    }

    /**
     * Ends and forgets the relay of a previous PK or room, as stopChannelMediaRelay.
     */
    @Synchronized
    fun resetMediaRelay() {
        stopChannelMediaRelay()
    }

    /**
     * Starts the relay asked for while the user was not an anchor, now that they may be one.
     * Does nothing when none is waiting or the user is still no anchor in a channel.
     */
    @Synchronized
    fun autoStartChannelMediaRelayIfNeed() {
        updateRelay()
    }

    /**
     * Called by AudioChannelManager whenever the engine, the channel, the token or the role
     * changes. The mutes are applied again and the relay started or ended to fit.
     */
    @Synchronized
    fun onChannelStateChanged(
        engine: RtcEngine?,
        channelName: String?,
        token: String?,
        uid: Int,
        anchor: Boolean,
        inChannel: Boolean
    ) {
        if (engine !== this.engine) {
            relayingTo = null
        }
        this.engine = engine
        this.channelName = channelName
        this.token = token
        this.uid = uid
        this.anchor = anchor
        this.inChannel = inChannel
        if (!inChannel || !anchor) {
            // Leaving the channel or the mic ends a relay in the engine by itself.
            relayingTo = null
        }
        applyMute()
        updateRelay()
    }

    /**
     * Called by AudioChannelManager when the engine reports that the relay failed: it no longer
     * runs, and the next autoStartChannelMediaRelayIfNeed tries again.
     */
    @Synchronized
    fun onMediaRelayFailed() {
        LogUtils.i(TAG, "media relay to $relayingTo failed")
        relayingTo = null
    }

    private fun applyMute() {
        engine?.muteLocalAudioStream(ownMute || hosterMute)
    }

    private fun updateRelay() {
        val engine = this.engine ?: return
        val target = if (inChannel && anchor) relayRoomId else null
        if (target == relayingTo) {
            return
        }
        if (relayingTo != null) {
            engine.stopChannelMediaRelay()
            relayingTo = null
        }
        if (target == null || target == channelName) {
            return
        }
        val configuration = ChannelMediaRelayConfiguration()
        // The source end takes uid 0, as the engine requires; the user appears under their own id
        // in the other room.
        configuration.setSrcChannelInfo(ChannelMediaInfo(channelName, token, 0))
        configuration.setDestChannelInfo(target, ChannelMediaInfo(target, null, uid))
        val result = engine.startChannelMediaRelay(configuration)
        if (result == 0) {
            relayingTo = target
        } else {
            LogUtils.i(TAG, "startChannelMediaRelay($target) failed: $result")
        }
    }
}
