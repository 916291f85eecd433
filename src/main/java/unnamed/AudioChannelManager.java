package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.UserSpeakingEnvet;
import com.renranex.roar.utils.AgoraEngineManager;
import com.renranex.roar.utils.LogUtils;
import com.renranex.roar.utils.RoomManager;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * The app's voice channel over the voice engine (Agora): joins and leaves the channel of a room
 * (named by the room id) or of a one-to-one call, switches between anchor (on a mic: speaks) and
 * audience (listens only), picks the audio profile, renews the token and turns the room's sound
 * off and on while the user plays a voice clip elsewhere. What the engine reports goes out through
 * ObserverCenter:
 * - who speaks how loud → ISSUE_KEY_VOICE_SPEAKING with a UserSpeakingEnvet per speaker (uid 0 for
 *   the local user);
 * - the token about to run out → ISSUE_KEY_RETRY_AGORA_TAKEN with false, run out → with true
 *   (LiveRoomMsgListViewModel fetches a new one, which comes back through refreshToken).
 * Mute and the PK media relay are in AgoraEngineManager, which hears of every channel change.
 *
 * The engine is made on first need and lives as long as the process. Settings made before it
 * exists (sound off for a clip) are applied when it is made. Engine callbacks come on the engine's
 * own thread; ObserverCenter hands them to the main thread.
 */
public class AudioChannelManager {

    private static final String TAG = "AudioChannelManager";

    /**
     * The app's id at the voice service.
     */
    private static final String AGORA_APP_ID = "AGORA_APP_ID_PLACEHOLDER";

    /**
     * Speaking reports: every 500 ms, smoothed over 3 reports. LiveRoomMicSeatListViewModel keeps
     * a wave going 1700 ms after each report.
     */
    private static final int VOLUME_INDICATION_INTERVAL_MS = 500;

    private static final int VOLUME_INDICATION_SMOOTH = 3;

    /**
     * Room mode of the radio rooms (电台), which carry music and get the high-quality profile.
     */
    private static final String RADIO_ROOM_MODE = "DIAN_TAI";

    private static volatile AudioChannelManager instance;

    private final Context context;

    private final EngineEventHandler eventHandler = new EngineEventHandler();

    private RtcEngine engine;

    /**
     * The channel joined or being joined; null for none.
     */
    private String channelName;

    private String token;

    private int uid;

    /**
     * The engine reported the join of channelName.
     */
    private boolean inChannel;

    private boolean anchor;

    private boolean playChannelEnabled = true;

    private boolean localAudioEnabled = true;

    private AudioChannelManager(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    public static AudioChannelManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioChannelManager.class) {
                if (instance == null) {
                    instance = new AudioChannelManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Prepares the engine for a room: sound through the loudspeaker and speaking reports.
     */
    public void initAudioCardMode() {
        RtcEngine engine = engine();
        if (engine == null) {
            return;
        }
        engine.setDefaultAudioRoutetoSpeakerphone(true);
        engine.enableAudioVolumeIndication(VOLUME_INDICATION_INTERVAL_MS, VOLUME_INDICATION_SMOOTH, false);
    }

    /**
     * The audio profile for the current room: high-quality music in radio rooms, standard music
     * for a chat room otherwise.
     */
    public void autoSetAudioProfileWithRoomType() {
        RtcEngine engine = engine();
        if (engine == null) {
            return;
        }
        if (RoomManager.INSTANCE.checkRoomMode(RADIO_ROOM_MODE)) {
            engine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY, Constants.AUDIO_SCENARIO_SHOWROOM);
        } else {
            engine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_STANDARD, Constants.AUDIO_SCENARIO_CHATROOM_ENTERTAINMENT);
        }
    }

    /**
     * The audio profile for a one-to-one voice call: speech.
     */
    public void setAudioProfileAdapterOneToOne() {
        RtcEngine engine = engine();
        if (engine == null) {
            return;
        }
        engine.setAudioProfile(Constants.AUDIO_PROFILE_SPEECH_STANDARD, Constants.AUDIO_SCENARIO_DEFAULT);
    }

    /**
     * Joins channelName (a room id, or a call id) as uid with token. Being in or joining that
     * channel already only renews a changed token; being in another one leaves it first. The role
     * set before (anchorJoinRoom, audinceJoinRoom) carries over.
     */
    public void joinChannel(String token, String channelName, int uid) {
        if (TextUtils.isEmpty(channelName)) {
            LogUtils.i(TAG, "joinChannel without a channel name");
            return;
        }
        RtcEngine engine = engine();
        if (engine == null) {
            return;
        }
        synchronized (this) {
            if (channelName.equals(this.channelName)) {
                if (!TextUtils.isEmpty(token) && !token.equals(this.token)) {
                    this.token = token;
                    engine.renewToken(token);
                }
                return;
            }
            if (this.channelName != null) {
                engine.leaveChannel();
            }
            this.channelName = channelName;
            this.token = token;
            this.uid = uid;
            this.inChannel = false;
            int result = engine.joinChannel(token, channelName, null, uid);
            LogUtils.i(TAG, "joinChannel channel=" + channelName + ", uid=" + uid + ", result=" + result);
            if (result < 0) {
                this.channelName = null;
                this.token = null;
            }
        }
        notifyChannelState();
    }

    /**
     * Leaves the channel, if in one.
     */
    public void leaveRoom() {
        synchronized (this) {
            if (engine == null || channelName == null) {
                return;
            }
            engine.leaveChannel();
            LogUtils.i(TAG, "leaveRoom channel=" + channelName);
            channelName = null;
            token = null;
            inChannel = false;
        }
        notifyChannelState();
    }

    /**
     * Takes the anchor role (on a mic, or in a call): the user's voice goes out, unless muted
     * (AgoraEngineManager). Works before and after joining the channel.
     */
    public void anchorJoinRoom(String roomId, int userId) {
        setRole(true, roomId, userId);
    }

    /**
     * Takes the audience role (off the mic): the user only listens.
     */
    public void audinceJoinRoom(String roomId, int userId) {
        setRole(false, roomId, userId);
    }

    /**
     * Hands the engine a new token for the channel; an empty one is ignored.
     */
    public void refreshToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }
        synchronized (this) {
            this.token = token;
            if (engine != null && channelName != null) {
                engine.renewToken(token);
            }
        }
        notifyChannelState();
    }

    /**
     * Turns the sound of the others in the channel on or off, as while a voice clip plays.
     */
    public void enablePlayChannel(boolean enable) {
        synchronized (this) {
            playChannelEnabled = enable;
            if (engine != null) {
                engine.muteAllRemoteAudioStreams(!enable);
            }
        }
    }

    /**
     * Turns the local microphone on or off, as while a voice clip plays. The user's mutes
     * (AgoraEngineManager) apply on top.
     */
    public void enableLocalAudio(boolean enable) {
        synchronized (this) {
            localAudioEnabled = enable;
            if (engine != null) {
                engine.enableLocalAudio(enable);
            }
        }
    }

    private void setRole(boolean anchor, String roomId, int userId) {
        synchronized (this) {
            this.anchor = anchor;
        }
        RtcEngine engine = engine();
        if (engine != null) {
            engine.setClientRole(anchor ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE);
        }
        LogUtils.i(TAG, (anchor ? "anchor" : "audience") + " in room " + roomId + ", user " + userId);
        notifyChannelState();
    }

    /**
     * The engine, made on the first call in a live-broadcasting channel profile with the settings
     * made so far; null when it cannot be made.
     */
    private RtcEngine engine() {
        synchronized (this) {
            if (engine != null) {
                return engine;
            }
            try {
                engine = RtcEngine.create(context, AGORA_APP_ID, eventHandler);
            } catch (Exception e) {
                LogUtils.i(TAG, "voice engine not made: " + e);
                return null;
            }
            engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            engine.setClientRole(anchor ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE);
            engine.muteAllRemoteAudioStreams(!playChannelEnabled);
            engine.enableLocalAudio(localAudioEnabled);
        }
        notifyChannelState();
        return engine;
    }

    /**
     * Tells AgoraEngineManager the current channel state. Called outside this object's lock.
     */
    private void notifyChannelState() {
        RtcEngine engine;
        String channelName;
        String token;
        int uid;
        boolean anchor;
        boolean inChannel;
        synchronized (this) {
            engine = this.engine;
            channelName = this.channelName;
            token = this.token;
            uid = this.uid;
            anchor = this.anchor;
            inChannel = this.inChannel;
        }
        AgoraEngineManager.INSTANCE.onChannelStateChanged(engine, channelName, token, uid, anchor, inChannel);
    }

    private class EngineEventHandler extends IRtcEngineEventHandler {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            LogUtils.i(TAG, "joined channel=" + channel + ", uid=" + uid);
            synchronized (AudioChannelManager.this) {
                if (!channel.equals(channelName)) {
                    // A channel left again before the engine reported it.
                    return;
                }
                inChannel = true;
                AudioChannelManager.this.uid = uid;
            }
            notifyChannelState();
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            if (speakers == null) {
                return;
            }
            for (AudioVolumeInfo speaker : speakers) {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_VOICE_SPEAKING,
                        new UserSpeakingEnvet(speaker.uid, speaker.volume));
            }
        }

        @Override
        public void onTokenPrivilegeWillExpire(String token) {
            LogUtils.i(TAG, "token about to run out");
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_RETRY_AGORA_TAKEN, false);
        }

        @Override
        public void onRequestToken() {
            LogUtils.i(TAG, "token ran out");
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_RETRY_AGORA_TAKEN, true);
        }

        @Override
        public void onChannelMediaRelayStateChanged(int state, int code) {
            LogUtils.i(TAG, "media relay state=" + state + ", code=" + code);
            if (state == Constants.RELAY_STATE_FAILURE) {
                AgoraEngineManager.INSTANCE.onMediaRelayFailed();
            }
        }
    }
}
