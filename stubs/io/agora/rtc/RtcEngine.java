/*
 * Stands in for RtcEngine of the Agora voice SDK (io.agora.rtc), which is served but carries native
 * code for Android devices only, so it cannot run here. Like a device with no microphone and no
 * voice server, this stand-in moves no audio. It keeps the state the app sets (channel, token,
 * role, mutes, audio profile, media relay) and calls the event handler back as the SDK does, on a
 * thread of its own: join success after joinChannel, a volume report of silence every interval
 * while in a channel, and the media relay's states. Tokens never run out here. Only the members
 * the app's wrappers (unnamed.AudioChannelManager, com.renranex.roar.utils.AgoraEngineManager)
 * call; each returns 0 or a negated Constants.ERR_* code, as the SDK's do.
 */
package io.agora.rtc;

import android.content.Context;
import android.text.TextUtils;

import io.agora.rtc.video.ChannelMediaInfo;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class RtcEngine {

    /**
     * The one engine of the process: like the SDK, create hands out the same engine every time.
     */
    private static RtcEngine engine;

    private final IRtcEngineEventHandler handler;

    /**
     * The engine's callback thread.
     */
    private final ScheduledExecutorService callbacks;

    private final Random random = new Random();

    private int channelProfile;

    private int clientRole = Constants.CLIENT_ROLE_AUDIENCE;

    private int audioProfile;

    private int audioScenario;

    private boolean speakerphone;

    private boolean localAudioMuted;

    private boolean allRemoteAudioMuted;

    private boolean localAudioEnabled = true;

    /**
     * Interval of the volume reports in milliseconds; 0 or less for none.
     */
    private int volumeIndicationInterval;

    /**
     * The channel the local user is in; null for none.
     */
    private String channelName;

    private String token;

    private int uid;

    private ScheduledFuture<?> volumeReports;

    /**
     * Destination channels of the running media relay, by name; empty while none runs.
     */
    private final Map<String, ChannelMediaInfo> relayDestinations = new HashMap<>();

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
        this.callbacks = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "RtcEngine callbacks");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /**
     * The engine of the process, made on the first call with that call's handler.
     *
     * @throws Exception when context or appId is missing, as the SDK throws for an engine it
     *                   cannot make
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (context == null || TextUtils.isEmpty(appId)) {
            throw new Exception("RtcEngine needs a context and an app id");
        }
        if (engine == null) {
            engine = new RtcEngine(handler);
        }
        return engine;
    }

    public synchronized int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    /**
     * A broadcaster that becomes audience stops relaying its voice, so a running media relay
     * ends (RELAY_STATE_IDLE).
     */
    public synchronized int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        clientRole = role;
        if (role == Constants.CLIENT_ROLE_AUDIENCE) {
            endRelay();
        }
        return 0;
    }

    public synchronized int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public synchronized int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        speakerphone = defaultToSpeaker;
        return 0;
    }

    /**
     * Volume reports every interval milliseconds while in a channel; 0 or less turns them off.
     * smooth and reportVad only shape real measurements, which this stand-in has none of.
     */
    public synchronized int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        volumeIndicationInterval = interval;
        restartVolumeReports();
        return 0;
    }

    /**
     * Joins channelName as uid (0 lets the engine pick one). Refused while already in a channel;
     * leaveChannel first. onJoinChannelSuccess follows on the callback thread.
     */
    public synchronized int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (TextUtils.isEmpty(channelName)) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (this.channelName != null) {
            return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        }
        this.channelName = channelName;
        this.token = token;
        this.uid = optionalUid != 0 ? optionalUid : 1 + random.nextInt(Integer.MAX_VALUE - 1);
        final String joined = channelName;
        final int joinedUid = this.uid;
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                handler.onJoinChannelSuccess(joined, joinedUid, 0);
            }
        });
        restartVolumeReports();
        return 0;
    }

    /**
     * Leaves the channel, ending a running media relay and the volume reports. Leaving while in no
     * channel does nothing.
     */
    public synchronized int leaveChannel() {
        if (channelName == null) {
            return 0;
        }
        endRelay();
        channelName = null;
        token = null;
        uid = 0;
        restartVolumeReports();
        return 0;
    }

    public synchronized int renewToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        this.token = token;
        return 0;
    }

    public synchronized int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public synchronized int muteAllRemoteAudioStreams(boolean muted) {
        allRemoteAudioMuted = muted;
        return 0;
    }

    public synchronized int enableLocalAudio(boolean enabled) {
        localAudioEnabled = enabled;
        return 0;
    }

    /**
     * Relays the local broadcaster's voice into the configuration's destination channels. Only a
     * broadcaster in a channel can relay; otherwise ERR_NOT_READY. A relay already running is
     * replaced. RELAY_STATE_CONNECTING and then RELAY_STATE_RUNNING follow on the callback thread.
     */
    public synchronized int startChannelMediaRelay(ChannelMediaRelayConfiguration configuration) {
        if (configuration == null || configuration.getDestChannelMediaInfos().isEmpty()) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        if (channelName == null || clientRole != Constants.CLIENT_ROLE_BROADCASTER) {
            return -Constants.ERR_NOT_READY;
        }
        relayDestinations.clear();
        relayDestinations.putAll(configuration.getDestChannelMediaInfos());
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                handler.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_CONNECTING, Constants.RELAY_OK);
                handler.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_RUNNING, Constants.RELAY_OK);
            }
        });
        return 0;
    }

    /**
     * Ends the media relay (RELAY_STATE_IDLE follows); without one running it does nothing.
     */
    public synchronized int stopChannelMediaRelay() {
        endRelay();
        return 0;
    }

    private void endRelay() {
        if (relayDestinations.isEmpty()) {
            return;
        }
        relayDestinations.clear();
        callbacks.execute(new Runnable() {
            @Override
            public void run() {
                handler.onChannelMediaRelayStateChanged(Constants.RELAY_STATE_IDLE, Constants.RELAY_OK);
            }
        });
    }

    /**
     * Reports run while in a channel with an interval set. With no audio here the local user is
     * silent: a broadcaster is reported as uid 0 at volume 0, an audience member as nobody.
     */
    private void restartVolumeReports() {
        if (volumeReports != null) {
            volumeReports.cancel(false);
            volumeReports = null;
        }
        if (channelName == null || volumeIndicationInterval <= 0) {
            return;
        }
        volumeReports = callbacks.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                IRtcEngineEventHandler.AudioVolumeInfo[] speakers;
                synchronized (RtcEngine.this) {
                    if (clientRole == Constants.CLIENT_ROLE_BROADCASTER) {
                        IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
                        local.uid = 0;
                        local.volume = 0;
                        speakers = new IRtcEngineEventHandler.AudioVolumeInfo[]{local};
                    } else {
                        speakers = new IRtcEngineEventHandler.AudioVolumeInfo[0];
                    }
                }
                handler.onAudioVolumeIndication(speakers, 0);
            }
        }, volumeIndicationInterval, volumeIndicationInterval, TimeUnit.MILLISECONDS);
    }
}
