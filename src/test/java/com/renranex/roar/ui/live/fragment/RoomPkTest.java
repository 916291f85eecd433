/*
 * Robolectric tests that drive the live room's PK panel, host PK picker and team fight views
 * against a MockWebServer, and check both what the views show and what requests reach the server.
 * The server's dispatcher returns canned JSON chosen by path, and reads the PK and room bodies
 * from static fields. Each test therefore sets those fields and clears the request log before it
 * opens a room. Every request is logged, and await polls that log while idling the main looper, so
 * server replies reach the views before the assertions run. After each test, the room is torn down
 * and the shared audio player is released.
 */
package com.renranex.roar.ui.live.fragment;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.GiftPanelBean;
import com.renranex.roar.entity.Message;
import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity;
import com.renranex.roar.ui.live.activity.RoomTestSupport;
import com.renranex.roar.utils.AudioPlayerHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Room PK: the socket's PK start opens the PK panel over the room, which shows the server's PK
 * info; its switches and lists reach the server; the PK's end takes the room back.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPkTest {

    /**
     * Shared by every test in the class: started once in startServer and shut down once in
     * stopServer.
     */
    private static MockWebServer server;
    /**
     * Volatile because the dispatcher reads it on the server's thread while tests write it on the
     * test thread; it is null until startPk sets it.
     */
    private static volatile String pkInfo;
    private static final String ROOM = "{\"code\":0,\"id\":101,\"title\":\"夜话\",\"room_type\":1}";
    /**
     * Tests may run in any order, so each test that opens a room sets this itself; the team fight
     * test leaves it as TEAM_FIGHT_ROOM.
     */
    private static volatile String roomInfo = ROOM;

    /** Room 101 in a team fight: the current user (7) hosts; red leads 30 to 10, two users ask for a seat. */
    private static final String TEAM_FIGHT_ROOM = "{\"code\":0,\"id\":101,\"title\":\"夜话\",\"room_type\":1,"
            + "\"roomGameData\":{\"game_type\":\"TEAM_FIGHT\",\"data\":{\"status\":1,\"waitUserCnt\":2,\"left_time\":125000,"
            + "\"redTeam\":{\"score\":30,\"armLevel\":2,\"distance\":50,\"level_interval\":200},\"blueTeam\":{\"score\":10,\"armLevel\":1}}},"
            + "\"seat_list\":[{\"type\":\"HOST\",\"no\":1,\"status\":\"OCCUPIED\",\"setting\":{\"mute\":false},\"chat_info\":{\"user_id\":7,\"nickname\":\"我\"}},"
            + "{\"type\":\"DEFAULT\",\"no\":2,\"status\":\"NONE\",\"setting\":{\"mute\":false}}]}";
    /**
     * Appended to by the server's thread while await iterates on the test thread, which a
     * copy-on-write list allows without a ConcurrentModificationException.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Each entry is the path, a space, then the body, so prefix checks in await match
                // the path's start, and contains checks can reach form fields in the body.
                requests.add(path + " " + request.getBody().readUtf8());
                if (path.startsWith("/v1/room/101/info")) {
                    return new MockResponse().setBody(roomInfo);
                }
                // The trailing '?' keeps this branch to the PK info query, so the rank, mute-room,
                // start and state paths do not match it.
                if (path.startsWith("/v1/room/101/pk?")) {
                    return new MockResponse().setBody(pkInfo);
                }
                if (path.startsWith("/v1/room/101/on-mic-users")) {
                    // Two users come back, the current user 7 and user 12; the host test expects
                    // the picker to show a single row, which it then picks as user 12.
                    return new MockResponse().setBody("{\"code\":0,\"items\":[{\"id\":7,\"nickname\":\"我\"},{\"id\":12,\"nickname\":\"麦上\",\"is_on_line_mic\":true}]}");
                }
                if (path.startsWith("/v1/room/101/pk/55/rank")) {
                    return new MockResponse().setBody("{\"code\":0,\"items\":[{\"id\":31,\"nickname\":\"甲\",\"total\":900},{\"id\":32,\"nickname\":\"乙\",\"total\":300}]}");
                }
                // Any other call, such as mute-room, pk/start or pk/state, gets a bare success
                // body.
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        // Set before any test opens a room, so that the room's requests are aimed at this server.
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

    /**
     * Static so that leaveRoom can reach the room that openRoom stored.
     */
    private static RoomTestSupport opened;

    /** The room of a test is left at its end, so that it hears no later test's events. */
    @After
    public void leaveRoom() {
        if (opened != null) {
            // Takes the activity back down through pause, stop and destroy in that order, so its
            // observers stop hearing ObserverCenter events sent by later tests.
            opened.room.pause().stop().destroy();
            opened = null;
        }
        AudioPlayerHolder.INSTANCE.release();
        // Runs whatever the teardown posted to the main looper before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LiveAudioRoomActivity openRoom() {
        // The room opens with whatever roomInfo holds at call time, so callers must set roomInfo
        // first.
        opened = RoomTestSupport.open("{\"id\":7,\"nickname\":\"我\",\"notify_switch_data\":{\"enable_slide_switch_room\":true}}", roomInfo, null);
        return opened.activity();
    }

    /** Waits until the server has seen a request whose path starts with the prefix, then idles. */
    private static String await(String prefix) throws InterruptedException {
        // 100 rounds of about 50 ms give the request about five seconds; the error that follows
        // lists every request seen.
        for (int i = 0; i < 100; i++) {
            for (String r : requests) {
                if (r.startsWith(prefix)) {
                    // A short wait, then an idle, so the reply's callback, posted to the main
                    // looper, has run before the caller checks views; the whole entry is returned
                    // for body checks.
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                    return r;
                }
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no request " + prefix + " in " + requests);
    }

    private static RoomPKFragment startPk(String info) throws InterruptedException {
        pkInfo = info;
        roomInfo = ROOM;
        // Clearing before the room opens keeps await from matching a request left over from an
        // earlier test.
        requests.clear();
        LiveAudioRoomActivity room = openRoom();
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_PK_OPEN_NOTIFY);
        // Runs the posted PK open, which is expected to attach the PK fragment and start the PK
        // info request.
        shadowOf(Looper.getMainLooper()).idle();
        await("/v1/room/101/pk?");
        // Null if no fragment was attached to roomPkLayout, in which case the text and view
        // lookups that follow fail.
        return (RoomPKFragment) room.getSupportFragmentManager().findFragmentById(R.id.roomPkLayout);
    }

    private static String text(RoomPKFragment pk, int id) {
        // requireView throws if the fragment's view is not created.
        return ((TextView) pk.requireView().findViewById(id)).getText().toString();
    }

    @Test
    public void crossRoomPkShowsBothAnchorsMutesTheOtherRoomAndEnds() throws Exception {
        // A cross-room PK: the left side is the current user in room 101 and the right side is an
        // anchor in room 202. A time of 125 seconds reads 02:05.
        RoomPKFragment pk = startPk("{\"code\":0,\"id\":\"55\",\"type\":\"POWER\",\"time\":125,\"is_cross\":true,"
                + "\"left\":{\"id\":7,\"nickname\":\"我\",\"room_id\":101,\"room_title\":\"夜话\",\"num\":30},"
                + "\"right\":{\"id\":9,\"nickname\":\"对手\",\"room_id\":202,\"room_title\":\"他房\",\"num\":10}}");

        assertEquals("我", text(pk, R.id.leftNickName));
        assertEquals("对手", text(pk, R.id.rightNickName));
        assertEquals("30", text(pk, R.id.leftProgressTv));
        assertEquals("去他房间", text(pk, R.id.rightSupport));
        assertEquals("他房", text(pk, R.id.rightTag));
        // Only the prefix is checked, because a second may tick during await, which leaves 02:04.
        assertTrue(text(pk, R.id.timerTv).startsWith("倒计时 02:0"));
        assertEquals(View.VISIBLE, pk.requireView().findViewById(R.id.openAudioRightLayout).getVisibility());

        // The other anchor is heard: the switch turns their room's voice off.
        CheckedTextView audio = pk.requireView().findViewById(R.id.openAudioRight);
        assertTrue(audio.isChecked());
        // A tap on the checked switch sends mute-room for user 9 with state=on, and the switch
        // then reads unchecked.
        pk.requireView().findViewById(R.id.openAudioRightLayout).performClick();
        String mute = await("/v1/room/101/pk/mute-room");
        assertTrue(mute, mute.contains("state=on") && mute.contains("user_id=9"));
        assertFalse(audio.isChecked());

        // The manager is taken before the interrupt, since the fragment is removed from it
        // afterwards.
        FragmentManager fragments = pk.getParentFragmentManager();
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_PK_INTERRUPT_NOTIFY);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentById(R.id.roomPkLayout));
    }

    @Test
    public void punishmentPhaseHidesSupportAndCrownsTheWinner() throws Exception {
        // A time of 0 with a punish_time of 60 puts the PK in its punishment phase. The right side
        // leads 30 to 10, so the winner's hat is expected on the right.
        RoomPKFragment pk = startPk("{\"code\":0,\"id\":\"55\",\"type\":\"POWER\",\"time\":0,\"punish_time\":60,\"is_cross\":false,"
                + "\"left\":{\"id\":7,\"nickname\":\"我\",\"room_id\":101,\"num\":10},"
                + "\"right\":{\"id\":9,\"nickname\":\"对手\",\"room_id\":101,\"num\":30}}");

        assertEquals(View.INVISIBLE, pk.requireView().findViewById(R.id.leftSupport).getVisibility());
        assertEquals(View.VISIBLE, pk.requireView().findViewById(R.id.pk_hat_img_right).getVisibility());
        // The shadow's resource id confirms the exact drawable shown, not just that an image is
        // visible.
        assertEquals(R.drawable.pk_winner_seat_icon, shadowOf(((android.widget.ImageView) pk.requireView().findViewById(R.id.pk_hat_img_right)).getDrawable()).getCreatedFromResId());
        // The 60 seconds read 01:00, or 00:5x once a second has passed.
        assertTrue(text(pk, R.id.timerTv).startsWith("倒计时 01:00") || text(pk, R.id.timerTv).startsWith("倒计时 00:5"));
    }

    @Test
    public void sameRoomSupportOpensGiftPanelAndListShowsSupporters() throws Exception {
        // Both anchors are in room 101, so support here opens the gift panel rather than linking
        // to another room.
        RoomPKFragment pk = startPk("{\"code\":0,\"id\":\"55\",\"type\":\"HOT\",\"time\":60,\"is_cross\":false,"
                + "\"left\":{\"id\":8,\"nickname\":\"红\",\"room_id\":101,\"num\":0},"
                + "\"right\":{\"id\":9,\"nickname\":\"蓝\",\"room_id\":101,\"num\":0}}");
        final List<Object> panels = new ArrayList<>();
        IssueObserver giftPanel = new IssueObserver() {
            @Override
            public void onDataChanged(IssueKey key, Object o) {
                panels.add(o);
            }
        };
        // The observer is registered only around the click, so gift panel events from other tests
        // cannot reach the list.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_OPEN_GIFT_PANEL, giftPanel);
        pk.requireView().findViewById(R.id.rightSupport).performClick();
        ObserverCenter.getInstance().removeObserver(giftPanel);
        assertEquals(1, panels.size());
        // Support on the right side is expected to target the right anchor, user 9.
        assertEquals(9, ((GiftPanelBean) panels.get(0)).getUser().getId());

        assertEquals("红方支持榜", text(pk, R.id.leftTag));
        pk.requireView().findViewById(R.id.leftTag).performClick();
        String rank = await("/v1/room/101/pk/55/rank");
        // The left (red) list asks for rank type 1. The dispatcher's two rank entries then fill
        // the dialog's list.
        assertTrue(rank, rank.contains("type=1"));
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView rows = list.findViewById(R.id.pkList);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void hostPicksAUserOnTheMicsAndStartsThePk() throws Exception {
        roomInfo = ROOM;
        requests.clear();
        openRoom();
        // The host's PK dialog is expected to query pk/state and then the on-mic users, awaited in
        // that order.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_ROOM_PK_DLG);
        await("/v1/room/101/pk/state");
        await("/v1/room/101/on-mic-users");
        Dialog picker = ShadowDialog.getLatestDialog();
        RecyclerView rows = picker.findViewById(R.id.pkUserList);
        // Without measure and layout the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemLayout).performClick();
        String start = await("/v1/room/101/pk/start");
        // The start request carries the picked user and immediately=true, and the picker is
        // expected to close.
        assertTrue(start, start.contains("pk_user_id=12") && start.contains("immediately=true"));
        assertFalse(picker.isShowing());
    }

    @Test
    public void teamFightShowsScoresLevelsAndApplicationsAndFollowsTheSocket() throws Exception {
        requests.clear();
        // The room opens with the team fight data: red at 30 with arm level 2, and 2 users waiting
        // for a seat.
        roomInfo = TEAM_FIGHT_ROOM;
        LiveAudioRoomActivity room = openRoom();
        await("/v1/room/101/info");
        // The team fight views are looked up from the activity's window, because this test opens
        // no PK fragment.
        View group = room.getWindow().getDecorView();
        assertEquals("30", ((TextView) group.findViewById(R.id.leftProgressTv)).getText().toString());
        assertEquals("Lv2", ((TextView) group.findViewById(R.id.teamFightRedLevel)).getText().toString());
        assertEquals("上麦申请 2", ((TextView) group.findViewById(R.id.applyMicCount)).getText().toString());

        Message.TeamFightScoreChange change = new Gson().fromJson("{\"action\":\"team_fight.score_change\",\"data\":{\"team\":\"RED\",\"now_score\":50,\"now_level\":3,"
                + "\"level_interval\":200,\"distance\":50,\"attack_user_ids\":[],\"treatment_user_ids\":[],\"team_user_new_score\":[],\"transfer_list\":[]}}", Message.TeamFightScoreChange.class);
        // The RED score change raises the shown score to 50 and the level to Lv3 once the looper
        // has run.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_TEAM_SCORE_CHANGE, change);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("50", ((TextView) group.findViewById(R.id.leftProgressTv)).getText().toString());
        assertEquals("Lv3", ((TextView) group.findViewById(R.id.teamFightRedLevel)).getText().toString());

        // An empty apply message is expected to raise the waiting count from 2 to 3. It is read
        // without idling, so the update must happen on this thread during the notify.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC, new Message.TeamFightApplyMic());
        assertEquals("上麦申请 3", ((TextView) group.findViewById(R.id.applyMicCount)).getText().toString());
    }
}
