package com.renranex.roar.ui.live.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.Gson;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.result.UserInfoResult;
import com.renranex.roar.service.RoarForeGroundService;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.UserSession;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/** Room 101 opened for a room test as AudioRoomNavigator opens it, with the room service running and bound. */
public final class RoomTestSupport {

    public final ServiceController<RoarForeGroundService> service;
    public final ActivityController<LiveAudioRoomActivity> room;

    private RoomTestSupport(ServiceController<RoarForeGroundService> service, ActivityController<LiveAudioRoomActivity> room) {
        this.service = service;
        this.room = room;
    }

    /**
     * Signs in the user of [userJson], makes room 101 of [roomJson] the current room and opens it
     * (from [source] when not null), then runs the main looper.
     */
    public static RoomTestSupport open(String userJson, String roomJson, String source) {
        Application app = RuntimeEnvironment.getApplication();
        UserSession.INSTANCE.setAccessToken("tok");
        CacheStore.addUserInfoResult(new Gson().fromJson(userJson, UserInfoResult.class));
        LiveRoomInfoResult info = new Gson().fromJson(roomJson, LiveRoomInfoResult.class);
        RoomManager.INSTANCE.setLiveRoomInfo(info);
        Intent start = new Intent(app, RoarForeGroundService.class);
        ServiceController<RoarForeGroundService> service = Robolectric.buildService(RoarForeGroundService.class, start).create().startCommand(0, 1);
        IBinder binder = service.get().onBind(start);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RoarForeGroundService.class), binder);
        Intent intent = new Intent(app, LiveAudioRoomActivity.class);
        intent.putExtra(LiveAudioRoomActivity.KEY_ROOM_ID, 101);
        intent.putExtra(LiveAudioRoomActivity.KEY_ROOM_INFO, info);
        if (source != null) {
            intent.putExtra(LiveAudioRoomActivity.KEY_ROOM_SOURCE, source);
        }
        ActivityController<LiveAudioRoomActivity> room = Robolectric.buildActivity(LiveAudioRoomActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return new RoomTestSupport(service, room);
    }

    public LiveAudioRoomActivity activity() {
        return room.get();
    }

    /** Leaves the room and stops its service. */
    public void close() {
        room.pause().stop().destroy();
        service.destroy();
    }

    /** What a room test waits for. */
    public interface Check {
        boolean ok();
    }

    /**
     * Runs the main looper until [check] holds, for at most 5 s; a timeout names what was waited
     * for and, when [asked] is given, the requests the server had been asked.
     */
    public static void waitFor(String what, List<String> asked, Check check) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + (asked == null ? "" : "; asked " + asked));
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The first of [asked] that starts with [call], or null. */
    public static String asked(List<String> asked, String call) {
        for (String request : asked) {
            if (request.startsWith(call)) {
                return request;
            }
        }
        return null;
    }

    /**
     * The server's answer to the room socket's request: the socket is opened, its server end kept
     * in [socket], and a close from the app is answered.
     */
    public static MockResponse roomSocket(final AtomicReference<WebSocket> socket) {
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                socket.set(webSocket);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(code, null);
            }
        });
    }
}
