/*
 * Stands in for Constants of the Agora voice SDK (io.agora.rtc), which is served but carries native
 * code for Android devices only, so it cannot run here. Only the constants the app's wrappers
 * (unnamed.AudioChannelManager, com.renranex.roar.utils.AgoraEngineManager) and the stand-in
 * RtcEngine use, with the SDK's values.
 */
package io.agora.rtc;

public class Constants {

    // ---- channel profile ----

    public static final int CHANNEL_PROFILE_LIVE_BROADCASTING = 1;

    // ---- client role in a live-broadcasting channel ----

    /**
     * Sends and receives voice (on a mic).
     */
    public static final int CLIENT_ROLE_BROADCASTER = 1;

    /**
     * Only receives voice.
     */
    public static final int CLIENT_ROLE_AUDIENCE = 2;

    // ---- audio profile (sample rate, bit rate, channels) ----

    public static final int AUDIO_PROFILE_SPEECH_STANDARD = 1;

    public static final int AUDIO_PROFILE_MUSIC_STANDARD = 2;

    public static final int AUDIO_PROFILE_MUSIC_HIGH_QUALITY = 4;

    // ---- audio scenario ----

    public static final int AUDIO_SCENARIO_DEFAULT = 0;

    public static final int AUDIO_SCENARIO_CHATROOM_ENTERTAINMENT = 1;

    public static final int AUDIO_SCENARIO_SHOWROOM = 4;

    // ---- channel media relay states and codes ----

    public static final int RELAY_STATE_IDLE = 0;

    public static final int RELAY_STATE_CONNECTING = 1;

    public static final int RELAY_STATE_RUNNING = 2;

    public static final int RELAY_STATE_FAILURE = 3;

    public static final int RELAY_OK = 0;

    // ---- error codes (methods return them negated) ----

    public static final int ERR_INVALID_ARGUMENT = 2;

    public static final int ERR_NOT_READY = 3;

    public static final int ERR_JOIN_CHANNEL_REJECTED = 17;
}
