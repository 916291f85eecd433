/*
 * Stands in for IRtcEngineEventHandler of the Agora voice SDK (io.agora.rtc), which is served but
 * carries native code for Android devices only, so it cannot run here. Only the callbacks the app's
 * wrapper (unnamed.AudioChannelManager) overrides; like the SDK's, each does nothing until
 * overridden and is called on the engine's own thread, not the main thread.
 */
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {

    /**
     * The local user joined the channel.
     *
     * @param channel the channel name
     * @param uid     the local user's id in the channel
     * @param elapsed milliseconds from the join call to this callback
     */
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    /**
     * Who is speaking how loud, reported every interval set with enableAudioVolumeIndication while
     * in a channel. The local user appears with uid 0.
     *
     * @param speakers    one entry per reported user
     * @param totalVolume the mixed volume, 0 to 255
     */
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    /**
     * The token runs out in 30 seconds; renewToken with a new one keeps the user in the channel.
     */
    public void onTokenPrivilegeWillExpire(String token) {
    }

    /**
     * The token has run out; the user drops out of the channel unless renewToken is called.
     */
    public void onRequestToken() {
    }

    /**
     * The channel media relay changed state (Constants.RELAY_STATE_*); code is Constants.RELAY_OK
     * or the reason of a failure.
     */
    public void onChannelMediaRelayStateChanged(int state, int code) {
    }

    /**
     * The volume of one user.
     */
    public static class AudioVolumeInfo {

        /**
         * The user's id; 0 for the local user.
         */
        public int uid;

        /**
         * 0 to 255.
         */
        public int volume;
    }
}
