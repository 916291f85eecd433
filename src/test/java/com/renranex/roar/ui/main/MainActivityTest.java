/*
 * Drives MainActivity under Robolectric against one MockWebServer shared by the whole class. It
 * checks that bus events switch tabs, a chat message raises the messages badge, and room pushes
 * and level, novice, CP and apprentice notices bring up the right dialogs or toasts. It also
 * checks that the room bubble leads back to its room. The server starts once before any test, and
 * its URL reaches the app through the roar.server system property; its dispatcher logs every
 * request into requests and answers by path. Each test calls start so the activity comes up signed
 * in, then uses idle to run main-looper work that is posted or delayed. Tests that wait on network
 * replies alternate real sleeps, which give server and client threads time, with short idles that
 * let the replies' main-thread callbacks run.
 */
package com.renranex.roar.ui.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.lianlwl.erpang.R;
import com.lzf.easyfloat.EasyFloat;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.FloatData;
import com.renranex.roar.entity.Message;
import com.renranex.roar.entity.PushMessage;
import com.renranex.roar.result.AccessTokenResult;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.ui.dialog.ConfirmDialog;
import com.renranex.roar.ui.dialog.LevelUpdateDialog;
import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity;
import com.renranex.roar.utils.RoomManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: tab switches by event, room pushes, global notices and the room bubble. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Shared by every test in the class: created in startServer and shut down only after the last
     * test.
     */
    private static MockWebServer server;
    /**
     * Each entry reads "METHOD path body". It is a copy-on-write list because the dispatcher adds
     * from server threads while tests stream over it on the test thread. It is never cleared, so
     * entries pile up across all tests of the class.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile so the dispatcher thread sees the test thread's writes; only the CP test turns it
     * on, and it turns it off again before asserting.
     */
    private static volatile boolean cpInvites;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The body is read for the log so the CP test can check that the agree request's
                // form body ends with user_id=8.
                requests.add(request.getMethod() + " " + request.getPath() + " " + request.getBody().readUtf8());
                // Checked before the other paths: while the flag is on, whatever /v1/cp/ path is
                // asked gets the same single item, id 55 from user 8.
                if (cpInvites && request.getPath().startsWith("/v1/cp/")) {
                    return new MockResponse().setBody("{\"code\":0,\"items\":[{\"id\":\"55\",\"user\":{\"id\":8,\"nickname\":\"阿八\"}}]}");
                }
                // A 500 with an empty body, the reply the apprentice test needs the app to
                // survive.
                if (request.getPath().startsWith("/v1/user/apprentice/accept")) {
                    return new MockResponse().setResponseCode(500);
                }
                // Names room 12, so the invite test then expects GET /v1/room/12/info and the room
                // screen.
                if (request.getPath().startsWith("/v1/room/invite-enter")) {
                    return new MockResponse().setBody("{\"code\":0,\"room_id\":12}");
                }
                // Any other path gets a bare success code 0.
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        // Set before any activity is built; the app's requests in these tests reach this server
        // through this property.
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Storing an access token first makes MainActivity start as a signed-in user; setup takes the
     * activity through create, start, resume and visible.
     */
    private static MainActivity start() {
        AccessTokenResult token = new AccessTokenResult();
        token.setAccess_token("me");
        CacheStore.addAccessTokenResult(token);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Moves the main looper's clock ms ahead and runs every task due by then, which is how posted
     * and delayed main-thread work reaches the views here.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void eventsSwitchTheTabs() {
        MainActivity main = start();
        ViewPager pager = main.findViewById(R.id.mViewPager);
        CommonTabLayout tabs = main.findViewById(R.id.mCommonBottomTab);
        // Index 3 is the messages page, and both the pager and the bottom tab must follow the
        // event.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SWITCH_TO_MSG_PAGE);
        idle(100);
        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, tabs.getCurrentTab());
        // Switching back lands on index 0, the hot page.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SWITCH_TO_HOT_PAGE);
        idle(100);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aReceivedChatMessageCountsOnTheMessagesBadge() {
        // The message arrives before the activity exists, so the badge count has to be picked up
        // once the activity starts.
        RongIM.getInstance().receive(io.rong.imlib.model.Message.obtain("12", Conversation.ConversationType.PRIVATE, TextMessage.obtain("在吗")));
        MainActivity main = start();
        idle(500);
        // The fourth tab's view holds the unread badge as its second child; the cast chain depends
        // on that tab layout.
        TextView badge = (TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mCommonBottomTab)).getChildAt(3)).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void roomPushWhileInAnotherRoomAsksFirst() {
        MainActivity main = start();
        // Current room 5 differs from the pushed room 9, and that difference is what makes the
        // activity ask before leaving.
        RoomManager.INSTANCE.setLiveRoomInfo(new Gson().fromJson("{\"id\":5}", LiveRoomInfoResult.class));
        PushMessage push = new PushMessage();
        push.setJump_type("ROOM");
        push.setJump_value("9");
        main.execute(push);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConfirmDialog);
        assertEquals("确认要去对方房间看看？", ((ConfirmDialog) dialog).getContentText().toString());
    }

    @Test
    public void levelUpNoticeShowsAfterItsDelay() {
        start();
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_LEVEL_UPDATE_NOTIFY, new Message.LevelUpdateNotify());
        // 2100 ms passes the notice's delay; a shorter idle would leave no dialog, or an older
        // one, as the latest.
        idle(2100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof LevelUpdateDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void noviceGraduationShowsItsTaskAndReward() {
        start();
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_NOVICE_TASK_FINISH_NOTIFY, new Gson().fromJson(
                "{\"data\":{\"event_name\":\"收藏房间\",\"reward_name\":\"分贝\",\"reward_amount\":10,\"reward_pic_url\":\"http://localhost/r.png\",\"task_all_finish\":true}}", Message.NewUserGraduateMsg.class));
        // Same wait as the level notice. The dialog then shows the task name, the reward as name
        // and amount 10, and the picture, because reward_pic_url is set.
        idle(2100);
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("恭喜完成新手任务「收藏房间」", dialog.getContentText().toString());
        assertEquals("获得 分贝 x10", dialog.getViceContentText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.confirm_pic).getVisibility());
    }

    @Test
    public void anUnreadCpInviteIsAgreedToAndAnUnreadMatchAnnounced() throws Exception {
        cpInvites = true;
        start();
        // Up to 50 rounds, about five seconds. A real sleep lets the /v1/cp/ replies arrive on
        // network threads, and a short idle runs their main-thread callbacks. The loop stops once
        // both the invite dialog and the match toast exist.
        for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowToast.getTextOfLatestToast() != null); i++) {
            Thread.sleep(100);
            idle(10);
        }
        // Switched off right away so later tests' /v1/cp/ calls get the plain success reply.
        cpInvites = false;
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("阿八 邀请你成为CP", dialog.getContentText().toString());
        assertEquals("你们已成为CP", ShadowToast.getTextOfLatestToast());
        // Agreeing sends the inviter's user id 8, not the invite id 55, as checked in the form
        // body below.
        dialog.findViewById(R.id.confirm_positive_button).performClick();
        for (int i = 0; i < 50 && requests.stream().noneMatch(r -> r.startsWith("POST /v1/cp/requests/agree")); i++) Thread.sleep(100);
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("POST /v1/cp/requests/agree") && r.endsWith("user_id=8")));
    }

    /** Accepting an apprentice that the server answers with an error and no body leaves the app running. */
    @Test
    public void acceptingAnApprenticeSurvivesAServerErrorWithoutBody() throws Exception {
        start();
        // The payload 12 goes with the accept request, which the server answers with 500 and no
        // body.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ACCEPT_APPRENTICE, "12");
        for (int i = 0; i < 50 && requests.stream().noneMatch(r -> r.startsWith("POST /v1/user/apprentice/accept")); i++) {
            Thread.sleep(100);
            idle(10);
        }
        // Extra time after the request is seen, so any callback for the failed reply has run
        // before the toast is checked; a throw there or a success toast fails the test.
        Thread.sleep(500);
        idle(100);
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("POST /v1/user/apprentice/accept")));
        assertNotEquals("收徒成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInviteCheckEntersTheRoomItNames() throws Exception {
        MainActivity main = start();
        // Run directly on the test thread; its network call and the room start happen later, hence
        // the polling.
        new InviteEnterRoomTask(main).run();
        Intent next = null;
        // Polls for up to about five seconds for the activity the task starts.
        for (int i = 0; i < 50 && (next = shadowOf(main).getNextStartedActivity()) == null; i++) {
            Thread.sleep(100);
            idle(10);
        }
        assertEquals(LiveAudioRoomActivity.class.getName(), next.getComponent().getClassName());
        // The room id 12 from the invite-enter reply is the one whose info is then fetched.
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /v1/room/12/info")));
    }

    @Test
    public void roomBubbleShowsAndTakesBackToTheRoom() throws Exception {
        MainActivity main = start();
        // Overlay permission is granted so EasyFloat can add the bubble as an app-level window.
        ShadowSettings.setCanDrawOverlays(true);
        // The last-entered room id and the live room both name 9, the room the bubble leads back
        // to.
        PreferenceHelper.edit().putInt("LAST_ENTER_ROOM_ID", 9).commit();
        RoomManager.INSTANCE.setLiveRoomInfo(new Gson().fromJson("{\"id\":9,\"live\":true}", LiveRoomInfoResult.class));
        FloatData data = new FloatData();
        data.setShow(true);
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.PUSH_LIVE_SHOW_FLOAT_ROOM_ICON, data);
        // 600 ms lets the bubble's posted show run.
        idle(600);
        View bubble = EasyFloat.getAppFloatView(MainActivity.getFLOAT_TAG());
        assertNotNull(bubble);
        // isFloatShow confirms that MainActivity also recorded the bubble as shown.
        assertTrue(MainActivity.isFloatShow());

        // Tapping the room picture asks for room 9's info; polling idles 100 ms each round so the
        // main-thread steps of the click can proceed.
        bubble.findViewById(R.id.roomImg).performClick();
        for (int i = 0; i < 50 && requests.stream().noneMatch(r -> r.startsWith("GET /v1/room/9/info")); i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("GET /v1/room/9/info")));
    }
}
