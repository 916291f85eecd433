/*
 * Opens audio room 101 through RoomTestSupport and checks its helper screens against a
 * MockWebServer. The dispatcher logs every request as method, path and body, and some answers
 * depend on that log: the speaking-ban list comes back empty once a DELETE of a ban has been seen.
 * waitFor and asked hand the log to RoomTestSupport. closeRoom clears the log and closes the room
 * after each test, so one test's requests do not change the next one's answers.
 */
package com.renranex.roar.fragment;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.ui.activity.RoomBlackListActivity;
import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity;
import com.renranex.roar.ui.live.activity.RoomTestSupport.Check;
import com.renranex.roar.ui.live.activity.RoomTestSupport;
import com.renranex.roar.utils.RoomManager;

import java.time.Duration;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room's helper pages against a server: the ban list, the IM sheet's online friends and
 * summons, and the novice guide.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomHelpersTest {

    private static MockWebServer server;

    /** Requests the server was asked, as "METHOD path body", in order. */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body is read once here because reading drains the buffer, and both the log
                // and the summon check below need it.
                String body = request.getBody().readUtf8();
                requests.add(request.getMethod() + " " + path + " " + body);
                // The speaking-ban list shows user 30 with expire_time 0 until a DELETE on the
                // bans has been logged, then it is empty, which is how a lifted ban leaves the
                // list.
                if (path.startsWith("/v1/room/101/shutup") && request.getMethod().equals("GET")) {
                    boolean lifted = asked("DELETE /v1/room/101/shutup") != null;
                    return new MockResponse().setBody(lifted ? "[]" : "[{\"id\":30,\"nickname\":\"小白\",\"expire_time\":0}]");
                }
                if (path.startsWith("/v1/room/101/blacklist")) {
                    // The blacklist entry ends 3600 Unix seconds from now, so its time left shows
                    // as about one hour.
                    return new MockResponse().setBody("[{\"id\":31,\"nickname\":\"阿黑\",\"expire_time\":" + (System.currentTimeMillis() / 1000 + 3600) + "}]");
                }
                if (path.startsWith("/v1/follow/online-friends")) {
                    // Friend 40 is in room 102, not the room 101 the tests open.
                    return new MockResponse().setBody("{\"code\":0,\"items\":[{\"id\":40,\"nickname\":\"小红\",\"chating_room_id\":102}]}");
                }
                if (path.startsWith("/v1/summon/list")) {
                    return new MockResponse().setBody("{\"code\":0,\"items\":[{\"call_id\":\"c1\",\"content\":\"来聊天\",\"user\":{\"id\":41,\"nickname\":\"小蓝\"}},"
                            + "{\"call_id\":\"c2\",\"content\":\"唱歌\",\"user\":{\"id\":42,\"nickname\":\"小绿\"}}]}");
                }
                if (path.startsWith("/v1/summon/respond")) {
                    // Answering summon c2 fails with code 1 and any other answer succeeds, so one
                    // test sees both outcomes.
                    return new MockResponse().setBody(body.contains("call_id=c2") ? "{\"code\":1}" : "{\"code\":0}");
                }
                if (path.startsWith("/v1/task/daily-progress")) {
                    // The day's task progress returned while the guide test runs to its end.
                    return new MockResponse().setBody("{\"code\":0,\"progress\":\"UN_RECEIVE\"}");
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

    /**
     * Both helpers pass this class's log to RoomTestSupport; a null result from asked is treated
     * as no matching request.
     */
    private static void waitFor(String what, Check check) throws Exception {
        RoomTestSupport.waitFor(what, requests, check);
    }

    private static String asked(String call) {
        return RoomTestSupport.asked(requests, call);
    }

    /** Lays the list out and gives its row at that position. */
    private static View row(RecyclerView list, int position) {
        // Exact 1000 by 1000 specs lay the list out by hand, since Robolectric does not;
        // getChildAt takes a child index, which equals the row position only while the list is at
        // its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        return list.getChildAt(position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private RoomTestSupport room;

    /** Opens room 101 as the app does, with the room service bound; the user is 7. */
    private LiveAudioRoomActivity openRoom() {
        // Kept in a field so closeRoom can close the room and a test can reach its controller.
        room = RoomTestSupport.open("{\"id\":7,\"nickname\":\"我\",\"notify_switch_data\":{}}", "{\"code\":0,\"id\":101,\"title\":\"夜话\",\"room_type\":1}", null);
        return room.activity();
    }

    @After
    public void closeRoom() {
        // Clearing the log matters: a DELETE left over from the ban test would make the next ban
        // list come back empty.
        requests.clear();
        if (room != null) {
            room.close();
        }
    }

    /** The room's IM sheet, once it shows, on the given tab's list. */
    private RecyclerView imList(LiveAudioRoomActivity activity, int tab, int rows) throws Exception {
        // One-element array so the lambda can hand the found list back.
        final RecyclerView[] list = new RecyclerView[1];
        waitFor("the IM sheet's list", () -> {
            DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RoomImDialog");
            // Requires the requested tab to be selected, so a list left from the other tab is not
            // taken.
            if (sheet == null || sheet.getView() == null || !sheet.getView().findViewById(tab).isSelected()) {
                return false;
            }
            list[0] = sheet.getView().findViewById(R.id.roomImList);
            // Also waits for the expected row count, so the rows come from the server's answer.
            return list[0] != null && list[0].getAdapter().getItemCount() == rows;
        });
        return list[0];
    }

    @Test
    public void anAdminLiftsABanFromTheRoomBanList() throws Exception {
        openRoom();
        // The ban list is opened with no extras, after room 101 is open.
        ActivityController<RoomBlackListActivity> screen = Robolectric.buildActivity(RoomBlackListActivity.class).setup();
        RecyclerView list = screen.get().findViewById(R.id.blackListView);
        waitFor("the speaking bans", () -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("小白", text(row, R.id.blackNickName));
        // expire_time 0 is shown with a fixed label instead of a countdown.
        assertEquals("永久", text(row, R.id.blackTimeLeft));

        // Lifting the ban sends the DELETE that switches the dispatcher to an empty list.
        row.findViewById(R.id.cancelBlackBtn).performClick();
        waitFor("the list without the lifted ban", () -> list.getAdapter().getItemCount() == 0);
        assertTrue(asked("DELETE /v1/room/101/shutup").contains("user_id=30"));

        // Another kind has its own list; its time left counts down from the ban's end.
        screen.get().findViewById(R.id.fuckOffTab).performClick();
        // Draining the looper lets the tab switch create the other list before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView outList = screen.get().findViewById(R.id.blackListView);
        waitFor("the room's blacklist", () -> outList.getAdapter().getItemCount() == 1);
        String left = text(row(outList, 0), R.id.blackTimeLeft);
        // An hour left shows as 1:00:00, or as 0:59 and some seconds if a second or more passed
        // before rendering.
        assertTrue(left, left.matches("1:00:00|0:59:[0-5][0-9]"));
        screen.pause().stop().destroy();
    }

    @Test
    public void aChatWithAnOnlineFriendReopensTheImSheetOnThatTab() throws Exception {
        LiveAudioRoomActivity activity = openRoom();
        // Tab 0 makes the sheet open on its first tab; the test then switches to the online tab by
        // hand.
        RoomManager.INSTANCE.setRoomImDigTab(0);
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_ROOM_IM_DLG);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("RoomImDialog");
        sheet.getView().findViewById(R.id.onlineTab).performClick();
        View row = row(imList(activity, R.id.onlineTab, 1), 0);
        assertEquals("小红", text(row, R.id.onlineNickName));
        assertEquals(View.VISIBLE, row.findViewById(R.id.findV).getVisibility());

        // Chatting closes the sheet and starts the chat screen.
        row.findViewById(R.id.chatTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RoomImDialog"));
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // After a pause and resume of the room's activity, the sheet is expected back on the
        // online tab with its one row.
        room.room.pause().resume();
        imList(activity, R.id.onlineTab, 1);
    }

    @Test
    public void answeringASummonShowsItInTheReplyBarAndAFailedAnswerSaysSo() throws Exception {
        LiveAudioRoomActivity activity = openRoom();
        // Tab index 2 opens the sheet straight on the summon tab, with summons c1 and c2.
        RoomManager.INSTANCE.setRoomImDigTab(2);
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_ROOM_IM_DLG);
        RecyclerView list = imList(activity, R.id.summonTab, 2);
        assertEquals("来聊天", text(row(list, 0), R.id.summonContent));

        // Row 1 is c2, which the server fails, so only that row's button changes and row 0 keeps
        // its default label.
        row(list, 1).findViewById(R.id.respondBtn).performClick();
        waitFor("the failed answer", () -> "响应失败".equals(text(row(list, 1), R.id.respondBtn)));
        assertEquals("响应", text(row(list, 0), R.id.respondBtn));

        row(list, 0).findViewById(R.id.respondBtn).performClick();
        waitFor("the reply bar", () -> activity.findViewById(android.R.id.content).findViewWithTag("one_key_reply_top") != null);
        // asked gives the first matching request, the failed c2 answer; the c1 answer carries the
        // summoner's user id 41 as cp_user_id.
        assertTrue(asked("POST /v1/summon/respond").contains("call_id=c2"));
        assertTrue(requests.toString().contains("call_id=c1&cp_user_id=41"));
        String bar = ((TextView) activity.findViewById(android.R.id.content).findViewWithTag("one_key_reply_top")).getText().toString();
        // The reply bar names the summoner of c1, and the sheet is closed.
        assertTrue(bar, bar.contains("小蓝"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("RoomImDialog"));
    }

    @Test
    public void aFirstEntryWalksThroughTheGuideAndEndsOnTheDaysTasks() throws Exception {
        LiveAudioRoomActivity activity = openRoom();
        // idleFor advances Robolectric's clock and runs the timers due by then: after 1 s the
        // join-mic step shows and the gift step does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.guideJoinMic).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.guideSndGift).getVisibility());

        // By 3 s in all the gift step has replaced the join-mic step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.findViewById(R.id.guideJoinMic).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.guideSndGift).getVisibility());

        // Six more seconds, nine in all; the test then waits for the day's task tip and checks the
        // message step is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TextView tips = activity.findViewById(R.id.newUserThinsTips);
        waitFor("the day's task tip", () -> tips.getVisibility() == View.VISIBLE && tips.getText().toString().startsWith("今日任务已完成"));
        assertEquals(View.GONE, activity.findViewById(R.id.guideSndMsg).getVisibility());
    }
}
