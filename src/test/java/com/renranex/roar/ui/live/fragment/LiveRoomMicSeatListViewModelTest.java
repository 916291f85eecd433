/*
 * Drives the seat view model against a MockWebServer that logs every request as "METHOD path body"
 * and answers joins with the per-test joinAnswer, room info with ROOM, and everything else with
 * code 0. Each test gets a fresh view model for room 301 from enterRoom, subscribes to
 * ObserverCenter keys through heard, then taps seats, grants permission or posts notices. It then
 * runs answered, a fixed three-second pump of the main looper, before checking the request log,
 * LiveData values, toasts and the collected observer values. The server, the log and joinAnswer
 * are static and shared by all tests.
 */
package com.renranex.roar.ui.live.fragment;

import android.os.Looper;

import com.google.gson.Gson;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.Message;
import com.renranex.roar.result.UserInfoResult;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.UserSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The seat view model against the server: a tap on an occupied seat opens that user's data card, a
 * tap on an empty seat joins that seat once the record permission is granted, a refused join says
 * why and reports the failure, a dating choice reaches the server and its listener, and a take-down
 * notice takes the user off the mic only when it names the user's own seat.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomMicSeatListViewModelTest {

    /**
     * Started once for the class; its URL reaches the app through the roar.server system property,
     * which is set before any view model is built.
     */
    private static MockWebServer server;
    /**
     * Copy-on-write because the dispatcher thread appends while the test thread reads and compares
     * the whole list.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile because the test thread writes it and the server's dispatcher thread reads it.
     */
    private static volatile String joinAnswer;
    /**
     * Only seat 2 is listed, held by user 7; the tests tap seat 2 for the data card and seat 3 as
     * an empty seat.
     */
    private static final String ROOM = "{\"code\":0,\"id\":301,\"seat_list\":["
            + "{\"no\":2,\"status\":\"OCCUPIED\",\"chat_info\":{\"user_id\":7,\"nickname\":\"b\"}}]}";

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is always appended, so a bodiless GET ends in a trailing space, as the
                // expected info entry "GET ... " shows.
                requests.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                // Matched with contains because the real path also carries the room id and the
                // access_token query.
                if (request.getPath().contains("/mic/join")) {
                    return new MockResponse().setBody(joinAnswer);
                }
                if (request.getPath().contains("/info")) {
                    return new MockResponse().setBody(ROOM);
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

    private LiveRoomMicSeatListViewModel viewModel;

    @Before
    public void enterRoom() {
        UserSession.INSTANCE.setAccessToken("tok");
        RoomManager.INSTANCE.setLiveRoomInfo(new Gson().fromJson(ROOM, LiveRoomInfoResult.class));
        viewModel = new LiveRoomMicSeatListViewModel(RuntimeEnvironment.getApplication());
        // Cleared after construction and setRoomID, so the exact-list assertions count only what
        // the test body triggers.
        viewModel.setRoomID(301);
        requests.clear();
    }

    @After
    public void leaveRoom() {
        viewModel.onCleared();
    }

    /**
     * Waits the full 3 s with no early exit, idling the main looper about every 50 ms so network
     * callbacks posted to it are delivered.
     */
    private void answered() throws Exception {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Returns a live list that fills with every value ObserverCenter delivers for key from now on.
     */
    private static List<Object> heard(IssueKey key) {
        final List<Object> values = new CopyOnWriteArrayList<>();
        ObserverCenter.getInstance().addObserver(key, new IssueObserver() {
            @Override
            public void onDataChanged(IssueKey k, Object value) {
                values.add(value);
            }
        });
        return values;
    }

    @Test
    public void seatTapsOpenTheDataCardOrJoinTheEmptySeat() throws Exception {
        List<Object> cards = heard(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD);
        List<Object> onMic = heard(IssueKey.ISSUE_ON_MIC_FLAG);
        joinAnswer = "{\"code\":0}";
        // Seat 2 is occupied, so it should publish user 7's data card; seat 3 is empty, so it
        // should only set the pending seat in getClickJoinRoom.
        viewModel.click(2);
        viewModel.click(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[7]", cards.toString());
        assertEquals(Integer.valueOf(3), viewModel.getClickJoinRoom().getValue());

        // The permission result on this key starts the join for the pending seat 3; without it, no
        // join request is sent.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.REQUEST_AUDIO_PERMISSIONS_STATE, true);
        answered();
        // The join is a POST with the token in the query and a form body of an empty password and
        // seat_index=3.
        assertTrue(requests.toString(), requests.contains("POST /v1/room/301/mic/join?access_token=tok password=&seat_index=3"));
        assertEquals(Boolean.TRUE, viewModel.getmJoinRoomFlag().getValue());
        assertEquals("[true]", onMic.toString());
    }

    @Test
    public void aRefusedJoinSaysWhyAndReportsTheFailure() throws Exception {
        // A nonzero code with a message; the message is expected as the toast and the join flag as
        // false.
        joinAnswer = "{\"code\":4005,\"msg\":\"麦位已满\"}";
        viewModel.joinRoom(3);
        answered();
        assertEquals("麦位已满", ShadowToast.getTextOfLatestToast());
        assertEquals(Boolean.FALSE, viewModel.getmJoinRoomFlag().getValue());
    }

    @Test
    public void aDatingChoiceReachesTheServerAndItsListener() throws Exception {
        final AtomicInteger chosen = new AtomicInteger();
        viewModel.chooseLikeUser(7, new LiveRoomMicSeatListViewModel.OnLikeSuccessListener() {
            @Override
            public void onSuccess() {
                chosen.incrementAndGet();
            }
        });
        answered();
        // Exact list equality also proves that only one request was made.
        assertEquals("[POST /v1/room/301/dating/choose-like?access_token=tok user_id=7]", requests.toString());
        assertEquals(1, chosen.get());
    }

    @Test
    public void aTakeDownNoticeTakesOnlyTheUserOnThatSeatOffTheMic() throws Exception {
        // Caches user 7 as the signed-in user, so a notice naming user 7 on seat 2 concerns the
        // user's own seat.
        CacheStore.addUserInfoResult(new Gson().fromJson("{\"id\":7,\"nickname\":\"b\"}", UserInfoResult.class));
        List<Object> takenDown = heard(IssueKey.ISSUE_KEY_TAKE_DOWM_MIC);
        List<Object> onMic = heard(IssueKey.ISSUE_ON_MIC_FLAG);
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_MIC_SEAT_OPER_NOTIFY, new Gson().fromJson(
                "{\"action\":\"room.take_down\",\"data\":{\"user_id\":9,\"seat_no\":5}}", Message.RoomSeatOperNotify.class));
        answered();
        // A notice for user 9 on seat 5 takes nobody down, yet the model still refetches room info
        // once, as the next assertion shows.
        assertEquals(0, takenDown.size());
        assertEquals("[GET /v1/room/301/info?password=&access_token=tok ]", requests.toString());

        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_MIC_SEAT_OPER_NOTIFY, new Gson().fromJson(
                "{\"action\":\"room.take_down\",\"data\":{\"user_id\":7,\"seat_no\":2}}", Message.RoomSeatOperNotify.class));
        answered();
        // The notice naming user 7 on seat 2 takes the user down, flips the on-mic flag to false
        // and shows the take-down toast.
        assertEquals(1, takenDown.size());
        assertEquals("[false]", onMic.toString());
        assertEquals("你已被抱下麦", ShadowToast.getTextOfLatestToast());
    }
}
