/*
 * Runs the room foreground service under Robolectric against a dispatcher-based MockWebServer that
 * logs each request as "METHOD path". It answers the heartbeat path with whatever keepOnline holds
 * and every other path with code 0. Each test puts the user in room 101, starts the service, stops
 * its timer so that only explicit keepHeart or onEnterRoom calls reach the server, clears the log
 * and counts ISSUE_DOWN_MIC notices. Answers arrive asynchronously, so answeredCalls runs the main
 * looper for a fixed three seconds before the checks.
 */
package com.renranex.roar.service;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.UserSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room service's heartbeat and room changes: a heartbeat the server no longer knows (4202)
 * enters the room again and leaves the mic, the eighth failed heartbeat in a row leaves the mic,
 * and moving to another room exits the one left.
 */
@RunWith(RobolectricTestRunner.class)
public class RoarForeGroundServiceTest {

    private static MockWebServer server;
    /**
     * A copy-on-write list because the server's dispatch thread appends while the test thread
     * reads.
     */
    private static final List<String> paths = new CopyOnWriteArrayList<>();
    /**
     * volatile because the test thread sets it and the dispatch thread reads it; each test sets
     * its own heartbeat answer.
     */
    private static volatile MockResponse keepOnline;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Logged before the answer is chosen, so heartbeats count even when they are
                // answered with 500 or a dropped connection.
                paths.add(request.getMethod() + " " + request.getPath());
                if (request.getPath().contains("/keep-online")) {
                    return keepOnline;
                }
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    private RoarForeGroundService service;
    private final AtomicInteger downMic = new AtomicInteger();

    @Before
    public void startService() {
        UserSession.INSTANCE.setAccessToken("tok");
        // The expected enter and exit paths use room 101, so the room is set before the service
        // starts.
        enter(101);
        service = Robolectric.buildService(RoarForeGroundService.class,
                new Intent(RuntimeEnvironment.getApplication(), RoarForeGroundService.class)).create().startCommand(0, 1).get();
        // Stopping the timer keeps periodic heartbeats out of the counts.
        service.closeTimer();
        // Requests made while the service started are cleared so they are not counted.
        paths.clear();
        // Each test instance registers its own observer and counts down-mic notices in its own
        // downMic field.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_DOWN_MIC, new IssueObserver() {
            @Override
            public void onDataChanged(IssueKey key, Object value) {
                downMic.incrementAndGet();
            }
        });
    }

    private static void enter(int roomId) {
        RoomManager.INSTANCE.setLiveRoomInfo(new Gson().fromJson("{\"code\":0,\"id\":" + roomId + "}", LiveRoomInfoResult.class));
    }

    /**
     * Always waits the full three seconds instead of stopping early, so late callbacks also land,
     * then returns how many requests were logged.
     */
    private int answeredCalls() throws Exception {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return paths.size();
    }

    @Test
    public void aHeartbeatTheServerDoesNotKnowEntersAgainAndLeavesTheMic() throws Exception {
        keepOnline = new MockResponse().setBody("{\"code\":4202}");
        service.keepHeart();
        answeredCalls();
        // The message shows the whole log if the re-enter request is missing.
        assertTrue(paths.toString(), paths.contains("POST /v1/room/101/enter?access_token=tok"));
        // Exactly one down-mic notice is expected for the unknown heartbeat.
        assertEquals(1, downMic.get());
    }

    @Test
    public void theEighthFailedHeartbeatInARowLeavesTheMic() throws Exception {
        keepOnline = new MockResponse().setResponseCode(500);
        // Seven failed heartbeats in a row must not yet leave the mic.
        for (int i = 0; i < 7; i++) {
            service.keepHeart();
        }
        // All seven heartbeats reach the server and fail; none of them triggers a notice.
        assertEquals(7, answeredCalls());
        assertEquals(0, downMic.get());
        // The eighth failure in a row crosses the limit and yields exactly one notice.
        service.keepHeart();
        answeredCalls();
        assertEquals(1, downMic.get());
    }

    /** Eight heartbeats in a row whose connection drops take the user down from the mic. */
    @Test
    public void theEighthHeartbeatLostOnTheNetworkLeavesTheMic() throws Exception {
        // The connection drops after the request is read, so these failures take the network-error
        // path rather than an HTTP error code.
        keepOnline = new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
        for (int i = 0; i < 7; i++) {
            service.keepHeart();
        }
        answeredCalls();
        assertEquals(0, downMic.get());
        service.keepHeart();
        answeredCalls();
        assertEquals(1, downMic.get());
    }

    @Test
    public void movingToAnotherRoomExitsTheOneLeft() throws Exception {
        // Switching the stored room to 202 before onEnterRoom must produce exactly one request,
        // the exit of room 101, and nothing else.
        enter(202);
        service.onEnterRoom();
        answeredCalls();
        assertEquals("[POST /v1/room/101/exit?access_token=tok]", paths.toString());
    }
}
