package com.renranex.roar.ui.live.fragment;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lianlwl.erpang.R;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.Message;
import com.renranex.roar.entity.RocketInfo;
import com.renranex.roar.entity.RoomInfo;
import com.renranex.roar.entity.UserSpeakingEnvet;
import com.renranex.roar.ui.live.activity.RoomTestSupport.Check;
import com.renranex.roar.ui.live.activity.RoomTestSupport;
import com.renranex.roar.utils.UserSession;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room's seat area (LiveRoomMicSeatListFragmentV2) in the room screen against a server: the
 * seats drawn from the room info, taps and double taps on them, joining a mic, the dating buttons
 * and the room rocket.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomSeatsTest {

    /**
     * Room 101, type 1: the host (9) on seat 1, seat 2 empty, the current user (7) on seat 3 with
     * their own mute on, and user 12 on seat 4 in the dating game's choosing stage.
     */
    private static final String ROOM = "{\"code\":0,\"id\":101,\"title\":\"夜话\",\"room_type\":1,\"fingerTime\":%d,\"seat_list\":["
            + "{\"type\":\"HOST\",\"no\":1,\"status\":\"OCCUPIED\",\"setting\":{\"mute\":false},\"chat_info\":{\"user_id\":9,\"nickname\":\"主持\",\"coins\":88}},"
            + "{\"type\":\"DEFAULT\",\"no\":2,\"status\":\"NONE\",\"setting\":{\"mute\":false}},"
            + "{\"type\":\"DEFAULT\",\"no\":3,\"status\":\"OCCUPIED\",\"setting\":{\"mute\":false},\"chat_info\":{\"user_id\":7,\"nickname\":\"我\",\"own_mute\":true}},"
            + "{\"type\":\"DEFAULT\",\"no\":4,\"status\":\"OCCUPIED\",\"setting\":{\"mute\":false},\"chat_info\":{\"user_id\":12,\"nickname\":\"小雨\",\"sex\":2,"
            + "\"game_data\":{\"game_type\":\"DATING\",\"data\":{\"total\":5,\"hat\":{\"level\":2},\"stage_2_data\":{\"choose_ok\":false}}}}}]}";

    private static MockWebServer server;

    /** Requests the server got, as "METHOD path body". */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    /** Whether the server's seats have the current user (7) left seat 3, to user 70. */
    private static volatile boolean meOffSeat;

    /** An entry put before the seat list's seats, in the room info that opens the room and in the server's. */
    private static volatile String leadingEntry = "";

    private static String room(int fingerTime) {
        return String.format(ROOM, fingerTime).replace("\"seat_list\":[", "\"seat_list\":[" + leadingEntry);
    }


    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                if (path.startsWith("/v1/room/101/info")) {
                    return new MockResponse().setBody(meOffSeat ? room(1).replace("\"user_id\":7,", "\"user_id\":70,") : room(1));
                }
                if (path.startsWith("/v1/room/group-battle/apply-mic/state?index=2")) {
                    return new MockResponse().setBody("{\"code\":0,\"applied\":false,\"waitUserCnt\":3}");
                }
                if (path.contains("/data-card")) {
                    // The card's own content is not this test's: it is left out.
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() {
        try {
            server.shutdown();
        } catch (IOException e) {
            // A socket's thread may outlive the test; the server is left to the JVM's end.
        }
    }

    /** The room opened by the running test, closed after it, so that its seats hear no later test's events. */
    private static RoomTestSupport room;

    @After
    public void closeRoom() {
        if (room != null) {
            room.room.pause().stop().destroy();
            room = null;
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static int count(String call) {
        int n = 0;
        for (String request : requests) {
            if (request.startsWith(call)) {
                n++;
            }
        }
        return n;
    }

    private static void waitFor(String what, Check check) throws Exception {
        RoomTestSupport.waitFor(what, requests, check);
    }

    private static void waitForCalls(final String call, final int n) throws Exception {
        waitFor(call, new Check() {
            @Override
            public boolean ok() {
                return count(call) >= n;
            }
        });
    }

    /** Taps, then lets the 300 ms that tell a single tap from a double tap go by. */
    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
    }

    /** Records the values posted on an ObserverCenter key. */
    private static AtomicReference<Object> watch(IssueKey key) {
        final AtomicReference<Object> seen = new AtomicReference<>();
        ObserverCenter.getInstance().addObserver(key, new IssueObserver() {
            @Override
            public void onDataChanged(IssueKey k, Object value) {
                seen.set(value == null ? Boolean.TRUE : value);
            }
        });
        return seen;
    }

    /**
     * Opens room 101 as AudioRoomNavigator does, with the room service running, and waits until the
     * seats show the room info from the server.
     */
    private static LiveRoomMicSeatListFragmentV2 openRoom() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        room = RoomTestSupport.open("{\"id\":7,\"nickname\":\"我\",\"notify_switch_data\":{\"enable_slide_switch_room\":true}}", room(0), null);
        final LiveRoomMicSeatListFragmentV2 seats = (LiveRoomMicSeatListFragmentV2) room.activity().getSupportFragmentManager().findFragmentById(R.id.mic_list_layout);
        waitFor("the seats", new Check() {
            @Override
            public boolean ok() {
                return "主持".equals(text(seats, 1, R.id.hoster_nickname));
            }
        });
        return seats;
    }

    private static View seat(LiveRoomMicSeatListFragmentV2 seats, int index) {
        return seats.getView().findViewById(seatId(seats, index));
    }

    private static int seatId(LiveRoomMicSeatListFragmentV2 seats, int index) {
        return seats.getResources().getIdentifier("mic_seat_" + index, "id", seats.requireContext().getPackageName());
    }

    private static String text(LiveRoomMicSeatListFragmentV2 seats, int index, int id) {
        View view = seat(seats, index);
        return view == null ? null : ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void seatsShowTheRoomAndTapsOpenCardsJoinMicsAndSendEasterEggs() throws Exception {
        AtomicReference<Object> ownMute = watch(IssueKey.ISSUE_KEY_GAME_OWN_MUTE_NOTIFY);
        LiveRoomMicSeatListFragmentV2 seats = openRoom();

        // Room type 1 takes the common layout: the host with his gift total, empty and taken seats.
        assertEquals("88", text(seats, 1, R.id.hoster_coins));
        assertEquals("我", text(seats, 3, R.id.seat_nickname));
        assertEquals(View.GONE, seat(seats, 2).findViewById(R.id.seat_nickname).getVisibility());
        // The user's own mute on seat 3 shows and goes to the voice engine.
        assertEquals(View.VISIBLE, seat(seats, 3).findViewById(R.id.user_own_mute).getVisibility());
        assertEquals("room.own_mute", ((Message.RoomOwnMuteNotify) ownMute.get()).getAction());

        // A tap on a taken seat opens that user's data card.
        AtomicReference<Object> card = watch(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD);
        tap(seat(seats, 1), 1);
        assertEquals(9, card.get());

        // A tap on an empty seat asks the server for that seat.
        tap(seat(seats, 2), 1);
        waitForCalls("POST /v1/room/101/mic/join", 1);
        assertTrue(requests.toString(), requests.toString().contains("seat_index=2"));

        // A double tap sends the easter egg to the user on the seat.
        tap(seat(seats, 1), 2);
        waitForCalls("POST /v1/room/101/easter-egg", 1);
    }

    @Test
    public void theSeatLayoutFollowsThePlayModeAndSpeakersShowWaves() throws Exception {
        final LiveRoomMicSeatListFragmentV2 seats = openRoom();

        // A voice engine report of the host speaking plays the wave on his seat.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_VOICE_SPEAKING, new UserSpeakingEnvet(9, 80));
        waitFor("the host's wave", new Check() {
            @Override
            public boolean ok() {
                return seat(seats, 1).findViewById(R.id.svga_hoster_seat_img).getVisibility() == View.VISIBLE;
            }
        });

        // PK turns the seats into the small seats of the game layout, with its fold button.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_PK_OPEN_NOTIFY);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(seats.binding.seatContainer.findViewById(R.id.expandBtn) != null);
        assertTrue(seat(seats, 4).findViewById(R.id.gameStateTag) != null);

        // Its end goes back to the room type's layout.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_PK_CANCEL_NOTIFY);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(seats.binding.seatContainer.findViewById(R.id.expandBtn) == null);
        // The rebuilt seats are filled again, though the room info's finger time is the same.
        waitFor("the host on the rebuilt seats", new Check() {
            @Override
            public boolean ok() {
                return "主持".equals(text(seats, 1, R.id.hoster_nickname));
            }
        });
    }

    @Test
    public void anEntryOfAnotherTypeTakesNoSeat() throws Exception {
        leadingEntry = "{\"type\":\"AUDIENCE\",\"no\":0,\"status\":\"OCCUPIED\",\"setting\":{\"mute\":false},\"chat_info\":{\"user_id\":30,\"nickname\":\"旁听\"}},";
        try {
            LiveRoomMicSeatListFragmentV2 seats = openRoom();
            assertEquals("我", text(seats, 3, R.id.seat_nickname));
            assertEquals(View.GONE, seat(seats, 2).findViewById(R.id.seat_nickname).getVisibility());
        } finally {
            leadingEntry = "";
        }
    }

    @Test
    public void aMountShowsWhenOneUserTakesTheMic() throws Exception {
        LiveRoomMicSeatListFragmentV2 seats = openRoom();
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_USER_PLAY_MIC_SVGA, new Gson().fromJson(
                "{\"action\":\"room.play_mic_svga\",\"data\":{\"userIds\":[12],\"svga_url\":\"" + server.url("/car.svga") + "\"}}", Message.PlayMicSvg.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((SVGAImageView) seat(seats, 4).findViewById(R.id.svga_join_mic)).getDrawable() instanceof SVGADrawable);
    }

    @Test
    public void aSeatEmojiFromTheSocketShowsOnItsSeat() throws Exception {
        final LiveRoomMicSeatListFragmentV2 seats = openRoom();
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_NOTIFY_SET_EMOJI_MSG, new Gson().fromJson(
                "{\"action\":\"room.seat_face\",\"data\":{\"seat_no\":\"3\",\"emoji_name\":\"摇骰子\",\"status_index\":4}}", Message.ChatRoomSeatFace.class));
        waitFor("the emoji on seat 3", new Check() {
            @Override
            public boolean ok() {
                return seat(seats, 3).findViewById(R.id.svgaEmoji).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void theBottomBarsMicButtonLeavesTheMicAndJoinsAFreeSeat() throws Exception {
        openRoom();
        View mic = room.activity().findViewById(R.id.mic_layout);
        int exits = count("POST /v1/room/101/exit");
        int joins = count("POST /v1/room/101/mic/join");
        meOffSeat = true;
        try {
            mic.performClick();
            waitForCalls("POST /v1/room/101/exit", exits + 1);
            waitFor("the seats without the user", new Check() {
                @Override
                public boolean ok() {
                    return !UserSession.micState.isOnMic(7);
                }
            });
            mic.performClick();
            waitForCalls("POST /v1/room/101/mic/join", joins + 1);
        } finally {
            meOffSeat = false;
        }
    }

    @Test
    public void theTeamFightsApplyMicDialogShowsTheServersStateAndApplies() throws Exception {
        openRoom();
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_GROUP_BATTLE_APPLY_MIC_DLG, 2);
        waitFor("the dialog", new Check() {
            @Override
            public boolean ok() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.apply_mic_btn) != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前3人排麦", ((TextView) dialog.findViewById(R.id.apply_mic_state_text)).getText().toString());
        dialog.findViewById(R.id.apply_mic_btn).performClick();
        waitForCalls("POST /v1/room/101/group-battle/apply-mic", 1);
        assertTrue(requests.toString(), requests.toString().contains("index=2"));
    }

    @Test
    public void aLoveMatchBubbleOverASeatSendsItsEasterEgg() throws Exception {
        LiveRoomMicSeatListFragmentV2 seats = openRoom();
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_LOVE_MATCH_GUID, 12);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(seats.bubbleDlg.isShowing());

        int eggs = count("POST /v1/room/101/easter-egg");
        seats.bubbleDlg.findViewById(R.id.esterEggBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitForCalls("POST /v1/room/101/easter-egg", eggs + 1);
        assertTrue(seats.bubbleDlg == null);
    }

    @Test
    public void aUserKickedOffTheMicsCannotTakeASeat() throws Exception {
        LiveRoomMicSeatListFragmentV2 seats = openRoom();
        RoomInfo kicked = new RoomInfo();
        kicked.setKick_time(600);
        UserSession.INSTANCE.updateUserPrivage(kicked);
        int joins = count("POST /v1/room/101/mic/join");
        try {
            tap(seat(seats, 2), 1);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(joins, count("POST /v1/room/101/mic/join"));
        } finally {
            kicked.setKick_time(-2);
            UserSession.INSTANCE.updateUserPrivage(kicked);
        }
    }

    @Test
    public void aDatingSeatOffersItsUserToChoose() throws Exception {
        LiveRoomMicSeatListFragmentV2 seats = openRoom();
        TextView choose = seat(seats, 4).findViewById(R.id.jiaoyou_oper_btn);
        assertEquals(View.VISIBLE, choose.getVisibility());
        assertEquals("选择", choose.getText().toString());
        assertEquals(View.VISIBLE, seat(seats, 4).findViewById(R.id.hat_img).getVisibility());
        // The user's own seat offers no choice.
        assertEquals(View.GONE, seat(seats, 3).findViewById(R.id.jiaoyou_oper_btn).getVisibility());

        int infos = count("GET /v1/room/101/info");
        choose.performClick();
        waitForCalls("POST /v1/room/101/dating/choose-like", 1);
        assertTrue(requests.toString().contains("user_id=12"));
        // The choice made, the seats are reloaded to show it.
        waitForCalls("GET /v1/room/101/info", infos + 1);
    }

    @Test
    public void theRocketShowsItsRewardCountdownAndOpensItsPopup() throws Exception {
        LiveRoomMicSeatListFragmentV2 seats = openRoom();
        RocketInfo other = new Gson().fromJson("{\"roomId\":202,\"level\":1,\"roomNeedShow\":true}", RocketInfo.class);
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROCKET_INFO_UPDATE, other);
        assertEquals(View.GONE, seats.binding.rocketLayout.getVisibility());

        RocketInfo rocket = new Gson().fromJson("{\"roomId\":101,\"level\":2,\"levelTotalAmount\":100,\"levelUpgradeAmount\":40,"
                + "\"rewarderiod\":true,\"rewardPeriodLevel\":2,\"rewardPeriodCd\":65,\"roomNeedShow\":true}", RocketInfo.class);
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROCKET_INFO_UPDATE, rocket);
        assertEquals(View.VISIBLE, seats.binding.rocketLayout.getVisibility());
        assertEquals("01:05", seats.binding.rocketTimeTv.getText().toString());
        assertEquals(0.6f, seats.binding.rocketWaterWave.getWaterLevelRatio(), 0.001f);

        // The countdown runs down to its end, and then its label goes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        assertEquals(View.GONE, seats.binding.rocketTimeTv.getVisibility());
        assertFalse(seats.isDownTime);

        AtomicReference<Object> popup = watch(IssueKey.ISSUE_SHOW_ROCKET_POP);
        seats.binding.rocketLayout.performClick();
        assertTrue(popup.get() != null);

    }
}
