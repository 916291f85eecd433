/*
 * Checks, against a fresh MockWebServer per test, what AudioRoomNavigator.enterAudioRoom leaves in
 * RoomManager and in the intent that opens LiveAudioRoomActivity. Before each test the server URL
 * goes into the roar.server property and the session gets token tok and user id 7; after each, the
 * cached user is cleared and the server stopped. The enter helper queues one room-info reply,
 * starts the entry, checks the request path, then pumps the main looper until a room screen start
 * shows up. The tests then read the room, password, mode, play mode, seats and previous room back
 * out of RoomManager.
 */
package com.renranex.roar.utils;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.result.UserInfoResult;
import com.renranex.roar.storage.cache.CacheStore;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Entering a room through AudioRoomNavigator leaves in RoomManager what the room screens then
 * read: the room, its password, its mode and play mode, and the user's seat.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomManagerTest {

    /**
     * New for each test, so queued replies never leak from one test into another.
     */
    private MockWebServer server;

    private Application app;

    @Before
    public void pointAtServer() throws Exception {
        server = new MockWebServer();
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
        // The token shows up in the request path, and user id 7 decides the host-seat checks.
        UserSession.INSTANCE.setAccessToken("tok");
        CacheStore.addUserInfoResult(new Gson().fromJson("{\"id\":7}", UserInfoResult.class));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() throws Exception {
        // Clears the cached user so id 7 does not outlive the test.
        CacheStore.addUserInfoResult(null);
        server.shutdown();
    }

    /**
     * Enters the room and returns the intent that opened the room screen.
     */
    private Intent enter(String roomId, String password, String roomJson) throws Exception {
        // One reply per call, so each enter consumes exactly the reply it queued.
        server.enqueue(new MockResponse().setBody(roomJson));
        AudioRoomNavigator.enterAudioRoom(roomId, password, app, "推送");
        // Blocks up to five seconds for the navigator's request; null means it never came.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no room info was asked for", request);
        // The password is sent as a query parameter even when empty; the second test's path reads
        // password=&access_token=tok.
        assertEquals("/v1/room/" + roomId + "/info?password=" + password + "&access_token=tok", request.getPath());
        long end = System.currentTimeMillis() + 5000;
        // Up to five seconds of idling the main looper and checking for a started activity,
        // because the room screen opens only after the reply is handled.
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the room screen was not opened");
    }

    @Test
    public void enteringARoomRecordsItForTheRoomScreens() throws Exception {
        Intent intent = enter("101", "pw", "{\"code\":0,\"id\":101,\"title\":\"夜话\",\"live\":true,\"room_type\":1,"
                + "\"mode_data\":{\"mode\":\"DIAN_TAI\",\"enable_guest\":true},"
                + "\"roomGameData\":{\"game_type\":\"PK\"},"
                + "\"seat_list\":[{\"type\":\"HOST\",\"no\":1,\"status\":\"OCCUPIED\",\"chat_info\":{\"user_id\":7}},"
                + "{\"type\":\"DEFAULT\",\"no\":2,\"status\":\"LOCK\"},"
                + "{\"type\":\"DEFAULT\",\"no\":3,\"status\":\"OCCUPIED\",\"setting\":{\"mute\":true},\"chat_info\":{\"user_id\":8}}]}");

        assertEquals("com.renranex.roar.ui.live.activity.LiveAudioRoomActivity", intent.getComponent().getClassName());
        assertEquals(101, intent.getIntExtra("key_room_id", 0));
        assertEquals("推送", intent.getStringExtra("key_room_source"));
        assertEquals("夜话", ((LiveRoomInfoResult) intent.getSerializableExtra("key_room_info")).getTitle());

        assertEquals(101, RoomManager.INSTANCE.getCurrRoomID());
        assertEquals("夜话", RoomManager.INSTANCE.getMResult().getTitle());
        assertEquals("pw", RoomManager.INSTANCE.getRoomPass());
        assertEquals("101", AudioRoomNavigator.lastRoomId);

        assertTrue(RoomManager.INSTANCE.checkRoomType(1));
        assertTrue(RoomManager.INSTANCE.checkRoomMode("DIAN_TAI"));
        assertTrue(RoomManager.INSTANCE.checkRoomPlayMode("PK"));

        // User 7 sits on host seat 1 in the reply, so he is the host and seat 1 is his.
        assertTrue(RoomManager.INSTANCE.isHoster(7));
        assertEquals(1, RoomManager.INSTANCE.getCurrentSeatNo());
        // Seat 3 carries mute and user 8; seat 2 has status LOCK.
        assertTrue(RoomManager.INSTANCE.isSeatMuteFromUserid(8));
        assertTrue(RoomManager.INSTANCE.checkSeatLocked(2));

        // Maps seat no 3 to UI index 2, so the lookup goes user 8, then seat 3, then index 2.
        RoomManager.INSTANCE.getMicIndixNoMap().put(3, 2);
        assertEquals(2, RoomManager.INSTANCE.getUIIndexFromUserId(8));
    }

    @Test
    public void enteringAnotherRoomKeepsThePreviousOneToGoBackTo() throws Exception {
        // Both entries use empty passwords; the second must keep 101 as the room to go back to.
        enter("101", "", "{\"code\":0,\"id\":101,\"room_type\":0}");
        enter("202", "", "{\"code\":0,\"id\":202,\"room_type\":2}");

        assertEquals(202, RoomManager.INSTANCE.getCurrRoomID());
        assertEquals(101, RoomManager.INSTANCE.getLastRoomId());
        assertTrue(RoomManager.INSTANCE.checkRoomType(2));
        // With no mode_data the mode reads DEFAULT, and with no roomGameData there is no play
        // mode.
        assertTrue(RoomManager.INSTANCE.checkRoomMode("DEFAULT"));
        assertFalse(RoomManager.INSTANCE.isExistRoomPlayMode());
        assertFalse(RoomManager.INSTANCE.isRoomLocked());
    }
}
