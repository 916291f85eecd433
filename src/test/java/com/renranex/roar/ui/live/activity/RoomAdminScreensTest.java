/*
 * Robolectric tests drive the room's admin screens, the member-title editor, the room-info editor,
 * the mic-queue dialog and the seat manager against a MockWebServer. Its dispatcher logs every
 * request in `requests` and picks a reply by path prefix. Two routes change the static `admins` or
 * `queue` strings, so the next list fetch returns a shorter list, which is how the tests see a
 * reload after an action. The server starts once per class and is published through the
 * "roar.server" system property, and `signIn` clears the log and sets the token before each test.
 */
package com.renranex.roar.ui.live.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.Message;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.ui.activity.ModifyRoomInfoActivity;
import com.renranex.roar.ui.dialog.HosterManagerDialog;
import com.renranex.roar.ui.live.activity.RoomTestSupport.Check;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.TeamFightDialogHelper;
import com.renranex.roar.utils.UserSession;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room's admin screens against a server: the admin list with cancel-admin, the member titles,
 * the room-info editor and the mic queue.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomAdminScreensTest {

    private static MockWebServer server;

    /** Requests the server was asked, as "METHOD path body", in order. */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    /** The admins the server lists for room 101; cancelling one takes it off. */
    private static volatile String admins;

    /** The team fight's mic queue of room 101; agreeing to one takes it off. */
    private static volatile String queue;

    /**
     * Runs before any screen is built, so the "roar.server" property already holds this server's
     * base URL when a test starts.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The request is logged before routing, so the last entry in the log is always the
                // request now being dispatched, which the invite route below relies on.
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                // The trailing "?" matches the room's own path with a query, so this one route
                // serves both the info fetch and the PATCH save. The `level_title` array gives the
                // three member titles.
                if (path.startsWith("/v1/room/101?")) {
                    return new MockResponse().setBody("{\"code\":0,\"id\":101,\"title\":\"夜话\",\"notice\":\"欢迎\",\"welcome_msg\":\"你好\","
                            + "\"cover\":\"http://img/c.png\",\"tag\":\"聊天\",\"mode_data\":{\"mode\":\"DIAN_TAI\",\"enable_guest\":false},"
                            + "\"level_title\":[\"新人\",\"常客\",\"元老\"]}");
                }
                if (path.startsWith("/v1/room/101/group-battle/apply-mic/list")) {
                    return new MockResponse().setBody(queue);
                }
                // There is no return here, so the allow call still gets the default code 0 reply.
                // Only applicant 21 is left, so the next list fetch yields one item.
                if (path.startsWith("/v1/room/101/group-battle/apply-mic/allow")) {
                    queue = "{\"code\":0,\"items\":[{\"user_id\":21,\"nickname\":\"小鹿\"}]}";
                }
                if (path.startsWith("/v1/room/101/online-users")) {
                    return new MockResponse().setBody("{\"code\":0,\"items\":[{\"id\":20,\"nickname\":\"阿木\"},{\"id\":21,\"nickname\":\"小鹿\"}]}");
                }
                // Looks at the current request's logged line, body included. An invite that
                // carries seat_no=21 is refused with code 1, and any other invite falls through to
                // code 0.
                if (path.startsWith("/v1/room/101/mic/invite") && requests.get(requests.size() - 1).contains("seat_no=21")) {
                    return new MockResponse().setBody("{\"code\":1,\"msg\":\"对方不在房间\"}");
                }
                if (path.startsWith("/v1/room/101/managers")) {
                    return new MockResponse().setBody(admins);
                }
                // Cancelling admin 21 is refused with code 1, and `admins` is left as it was.
                if (path.startsWith("/v1/room/101/admin?user_id=21")) {
                    return new MockResponse().setBody("{\"code\":1,\"msg\":\"无权限\"}");
                }
                // Cancelling admin 20 falls through to code 0 after shrinking `admins` to the
                // single entry for 21, so the reload counts one admin.
                if (path.startsWith("/v1/room/101/admin?user_id=20")) {
                    admins = "{\"code\":0,\"items\":[{\"id\":21,\"nickname\":\"小鹿\"}]}";
                }
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
    }

    @Before
    public void signIn() {
        // `requests` is static and shared across tests, so it is cleared here. That way `asked`
        // lookups and request counts only see the current test's calls.
        requests.clear();
        UserSession.INSTANCE.setAccessToken("tok");
    }

    private static void waitFor(String what, Check check) throws Exception {
        RoomTestSupport.waitFor(what, requests, check);
    }

    private static String asked(String call) {
        return RoomTestSupport.asked(requests, call);
    }

    /**
     * Resets `admins` to two entries each time, because `cancelAdminFromTheList` leaves the server
     * listing only one.
     */
    private SettingRoomAdminActivity openAdmins() throws Exception {
        admins = "{\"code\":0,\"items\":[{\"id\":20,\"nickname\":\"阿木\"},{\"id\":21,\"nickname\":\"小鹿\"}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingRoomAdminActivity.class);
        intent.putExtra("key_room_id", 101);
        SettingRoomAdminActivity activity = Robolectric.buildActivity(SettingRoomAdminActivity.class, intent).setup().get();
        TextView count = activity.findViewById(R.id.admin_count_text);
        // The header text "共有2位管理员" shows the count from the server's two-item list. It is the
        // signal that the first load has reached the screen.
        waitFor("the admins", () -> "共有2位管理员".equals(count.getText().toString()));
        return activity;
    }

    /** Tapping cancel on a row asks to confirm; confirming cancels that admin and reloads the list. */
    @Test
    public void cancelAdminFromTheList() throws Exception {
        SettingRoomAdminActivity activity = openAdmins();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A RecyclerView creates its row views only after measure and layout, and `getChildAt`
        // would return null without them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());

        // Row 0 is admin 20 ("阿木"), the one the server lets be cancelled, and the confirm text
        // below names that admin.
        list.getChildAt(0).findViewById(R.id.cancel_admin_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("确认取消 阿木 管理身份？取消他无法再拥有管理权限了哦～",
                ((TextView) confirm.findViewById(R.id.confirm_vice_content_text)).getText().toString());
        confirm.findViewById(R.id.confirm_positive_button).performClick();

        TextView count = activity.findViewById(R.id.admin_count_text);
        waitFor("the list reloaded", () -> "共有1位管理员".equals(count.getText().toString()));
        // The DELETE carries the row's user id and the session token as query parameters.
        assertTrue(asked("DELETE /v1/room/101/admin?user_id=20&access_token=tok") != null);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The dialog's cancel button sends nothing; a refused cancel keeps the list as it was. */
    @Test
    public void cancelAdminDeclinedOrRefused() throws Exception {
        SettingRoomAdminActivity activity = openAdmins();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.cancel_admin_btn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Declining must close the dialog without any request. Idling the main looper first makes
        // sure nothing was left queued to send a DELETE later.
        confirm.findViewById(R.id.confirm_negative_button).performClick();
        assertFalse(confirm.isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(asked("DELETE"));

        // Row 1 is admin 21, whose cancel the server answers with code 1.
        list.getChildAt(1).findViewById(R.id.cancel_admin_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive_button).performClick();
        waitFor("the refusal", () -> asked("DELETE /v1/room/101/admin?user_id=21") != null);
        // Gives the refusal reply time to reach the main thread before idling, so the checks below
        // see its effect, not just the moment before it.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // One managers fetch means only the initial load happened, so a refused cancel triggers no
        // reload.
        assertEquals(1, requests.stream().filter(r -> r.startsWith("GET /v1/room/101/managers")).count());
    }

    /** The member titles load from the room's info; saving sends only the level whose title changed. */
    @Test
    public void memberTitlesEditedAndSaved() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyRoomRankActivity.class);
        intent.putExtra("key_room_id", 101);
        ModifyRoomRankActivity activity = Robolectric.buildActivity(ModifyRoomRankActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Three rows come from the three entries of `level_title` in the room-info reply.
        waitFor("the titles", () -> list.getAdapter().getItemCount() == 3);
        assertTrue(activity.findViewById(R.id.action_button).isEnabled());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 1 holds the second title, "常客", which is level 1 in the request below.
        EditText second = list.getChildAt(1).findViewById(R.id.title_edit);
        assertEquals("常客", second.getText().toString());

        second.setText("铁粉");
        activity.findViewById(R.id.action_button).performClick();
        waitFor("the title saved", () -> asked("POST /v1/room/101/level-title") != null);
        String saved = asked("POST /v1/room/101/level-title");
        // The body is form-encoded, so "铁粉" arrives percent-encoded as UTF-8, together with its
        // level index 1.
        assertTrue(saved, saved.contains("title=%E9%93%81%E7%B2%89") && saved.contains("level=1"));
        assertTrue(saved, saved.contains("access_token=tok"));
        // Exactly one POST shows that the two unchanged titles were not sent.
        assertEquals(1, requests.stream().filter(r -> r.startsWith("POST /v1/room/101/level-title")).count());
    }

    /** The host's mic queue: listed, a pushed applicant added, agreeing lets one up and reloads. */
    @Test
    public void micQueueAgreeAndPush() throws Exception {
        // Resets the queue to two applicants, 20 and 21. The allow route shrinks it to 21 only,
        // which would otherwise carry over between tests.
        queue = "{\"code\":0,\"items\":[{\"user_id\":20,\"nickname\":\"阿木\"},{\"user_id\":21,\"nickname\":\"小鹿\"}]}";
        // A room info holding only id 101 is enough for the helper to build its paths for room
        // 101.
        RoomManager.INSTANCE.setLiveRoomInfo(new Gson().fromJson("{\"id\":101}", LiveRoomInfoResult.class));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TeamFightDialogHelper.INSTANCE.showApplyMicManagerDialog(host);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(R.id.tvTitle);
        waitFor("the queue", () -> "当前2人申请上麦".equals(title.getText().toString()));

        Message.TeamFightApplyMic push = new Gson().fromJson("{\"data\":{\"user_id\":22,\"nickname\":\"小舟\"}}", Message.TeamFightApplyMic.class);
        // The pushed applicant is added locally without a server call, so the count goes from 2 to
        // 3.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC, push);
        waitFor("the pushed applicant", () -> "当前3人申请上麦".equals(title.getText().toString()));

        RecyclerView list = dialog.findViewById(R.id.applyList);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Row 0 is applicant 20. After the allow, the reload replaces the whole list with the
        // server's, so the pushed 22 disappears too and the count reads 1, not 2.
        list.getChildAt(0).findViewById(R.id.btnAgree).performClick();
        waitFor("the queue reloaded", () -> "当前1人申请上麦".equals(title.getText().toString()));
        String allowed = asked("POST /v1/room/101/group-battle/apply-mic/allow");
        assertTrue(allowed, allowed.contains("user_id=20"));
        dialog.dismiss();
    }

    /** The room-info editor shows the room, pairs the guest-seat choice and saves the edit. */
    @Test
    public void roomInfoEditedAndSaved() throws Exception {
        RoomManager.INSTANCE.setLiveRoomInfo(new Gson().fromJson("{\"id\":101}", LiveRoomInfoResult.class));
        ModifyRoomInfoActivity activity = Robolectric.buildActivity(ModifyRoomInfoActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.roomTitleEdit);
        waitFor("the room's info", () -> "夜话".equals(name.getText().toString()));
        assertEquals("欢迎", ((EditText) activity.findViewById(R.id.roomNoticeEdit)).getText().toString());
        // These two views act as a pair. The room's `enable_guest` false shows as "close" checked.
        CheckedTextView open = activity.findViewById(R.id.openGuestSeat);
        CheckedTextView close = activity.findViewById(R.id.closeGuestSeat);
        assertTrue(close.isChecked());

        open.performClick();
        assertTrue(open.isChecked());
        assertFalse(close.isChecked());
        // A second click on "open" leaves it checked, so the choice is a radio pair, not a toggle.
        open.performClick();
        assertTrue(open.isChecked());

        name.setText("深夜电台");
        activity.findViewById(R.id.saveBtn).performClick();
        // Saving finishes the activity once the PATCH succeeds, and that is what the wait keys on.
        waitFor("the edit saved", activity::isFinishing);
        // The PATCH goes through the "/v1/room/101?" route. Its JSON keeps the unedited notice,
        // cover and tag alongside the new title and the flipped guest flag.
        String saved = asked("PATCH /v1/room/101?access_token=tok");
        assertTrue(saved, saved.contains("\"title\":\"深夜电台\"") && saved.contains("\"notice\":\"欢迎\"")
                && saved.contains("\"cover\":\"http://img/c.png\"") && saved.contains("\"tag\":\"聊天\""));
        assertTrue(saved, saved.contains("\"mode_data\":{\"mode\":\"DIAN_TAI\",\"enable_guest\":true}"));
    }

    /** An empty seat's manager dialog lists the online users; a refused one stays, a taken one closes it. */
    @Test
    public void takeUpOnlineUserToSeat() throws Exception {
        RoomManager.INSTANCE.setLiveRoomInfo(new Gson().fromJson("{\"id\":101}", LiveRoomInfoResult.class));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HosterManagerDialog manager = new HosterManagerDialog(host);
        // The 2 passed here is the seat that comes back as mic_index=2 in the invite below.
        manager.show(2, 3);
        ArrayList<View> found = new ArrayList<>();
        // The take-up entry is found by its visible text "抱人上麦", since the test has no id for it.
        manager.getWindow().getDecorView().findViewsWithText(found, "抱人上麦", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        Dialog list = ShadowDialog.getLatestDialog();
        TextView title = list.findViewById(R.id.tvTitle);
        // "在线用户(2)" counts the two users the online-users route returns.
        waitFor("the online users", () -> "在线用户(2)".equals(title.getText().toString()));
        RecyclerView users = list.findViewById(R.id.userList);
        users.measure(0, 0);
        users.layout(0, 0, 1080, 1920);

        // Row 1 is user 21, whose invite the server refuses. The sleep and idle below let that
        // reply land before checking that the list stays open.
        users.getChildAt(1).performClick();
        waitFor("the refusal", () -> asked("POST /v1/room/101/mic/invite") != null);
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.isShowing());

        // Row 0 is user 20, whose invite gets code 0, and on success the list dialog is dismissed.
        users.getChildAt(0).performClick();
        waitFor("the list closed", () -> !list.isShowing());
        assertTrue(requests.stream().anyMatch(r -> r.startsWith("POST /v1/room/101/mic/invite?access_token=tok")
                && r.contains("mic_index=2") && r.contains("seat_no=20")));
    }
}
