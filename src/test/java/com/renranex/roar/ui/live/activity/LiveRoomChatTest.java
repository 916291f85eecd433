/*
 * Drives the live room screen's input bar and swipe gesture against a MockWebServer. The server
 * logs every request's method, path and body in requests and answers with fixed JSON: horn prices
 * for room 101, a slide list of rooms 101 and 202, room 202's info, user info carrying the current
 * balance, and a content check whose riskLevel a test picks. Each test opens room 101 through
 * RoomTestSupport and waits until the horn prices and the slide list were requested. It then acts
 * on the input bar or the slide layout, and uses waitFor to block until a named request appears
 * before checking popups, dialogs, toasts and started intents. closeRoom closes the room and
 * clears the log after each test, so find only sees the current test's requests. balance and
 * riskLevel are static, so a test that changes riskLevel sets it back to PASS.
 */
package com.renranex.roar.ui.live.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.PopupWindow;

import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.ui.activity.PayActivity;
import com.renranex.roar.utils.RoomManager;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room's input bar and swiping: a small horn is sent only after the balance and content
 * checks and the user's confirmation, a horn the balance can't pay offers the recharge, and a
 * swipe goes to the next room of the slide list, leaving the one it was in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomChatTest {

    /**
     * Started once for the class; its URL goes into the "roar.server" property.
     */
    private static MockWebServer server;

    /** Method, path and body of each request, in order. */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * Set by each horn test before the room opens: 100 pays for the 10-diamond small horn, 5 does
     * not. The swipe test leaves whatever an earlier test set.
     */
    private static volatile int balance;

    /**
     * Read into the content check's answer; aHornTheContentCheckRejectsIsNotSent sets REJECT and
     * puts PASS back at its end.
     */
    private static volatile String riskLevel = "PASS";

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body is read once here and logged with method and path; the strings given to
                // waitFor and find begin with method and path in this same form.
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                if (path.startsWith("/v1/room/101/poll")) {
                    // The small horn is enabled at cost 10, which is the price sendSmallHorn
                    // expects the input bar title to show; the big horn is disabled.
                    return new MockResponse().setBody("{\"code\":0,\"horn_data\":{\"smallHorn\":{\"enable\":true,\"cost\":10,"
                            + "\"description\":\"全房间可见\",\"remainCount\":0,\"discountPrice\":10},\"bigHorn\":{\"enable\":false}}}");
                }
                // Room 101 is the one opened and 202 follows it, which is the room the swipe test
                // expects to reach.
                if (path.startsWith("/v1/room/slide-list")) {
                    return new MockResponse().setBody("{\"code\":0,\"items\":[{\"id\":101},{\"id\":202}]}");
                }
                if (path.startsWith("/v1/room/202/info")) {
                    return new MockResponse().setBody("{\"code\":0,\"id\":202,\"title\":\"晨曦\"}");
                }
                if (path.startsWith("/v1/user/info")) {
                    // The balance is read on each request, so the value current when the check
                    // runs is the one answered.
                    return new MockResponse().setBody("{\"code\":0,\"id\":7,\"finance\":{\"balance\":" + balance + "},"
                            + "\"notify_switch_data\":{\"enable_slide_switch_room\":true}}");
                }
                if (path.startsWith("/shumei/text")) {
                    // Only riskLevel varies here.
                    return new MockResponse().setBody("{\"code\":1100,\"riskLevel\":\"" + riskLevel + "\"}");
                }
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
    }

    private static void waitFor(String what, String request) throws Exception {
        // Polls every 20 ms for up to five seconds, idling the main looper each time so posted
        // callbacks run. On timeout the error lists every request logged so far.
        long end = System.currentTimeMillis() + 5000;
        while (find(request) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + ": " + requests);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The answer comes back to the main looper a moment after the request.
        for (int i = 0; i < 10; i++) {
            // Ten rounds of 30 ms, about 300 ms in all after the request is seen.
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String find(String request) {
        return RoomTestSupport.asked(requests, request);
    }

    private RoomTestSupport room;

    private LiveAudioRoomActivity openRoom() throws Exception {
        // Opens room 101 with a user whose slide switch is on and null as the third argument.
        room = RoomTestSupport.open("{\"id\":7,\"notify_switch_data\":{\"enable_slide_switch_room\":true}}", "{\"code\":0,\"id\":101,\"title\":\"夜话\"}", null);
        // Waiting for both requests before returning gives the input bar its horn prices and the
        // swipe a next room.
        waitFor("the horn prices", "GET /v1/room/101/poll");
        waitFor("the slide list", "GET /v1/room/slide-list");
        return room.activity();
    }

    @After
    public void closeRoom() {
        // Every test calls openRoom, so room is set whenever this runs.
        room.close();
        // Cleared after each test so find cannot match a request left by an earlier test.
        requests.clear();
    }

    /**
     * Opens the input bar on the small horn with a message and presses send.
     */
    private void sendSmallHorn(LiveAudioRoomActivity activity, String text) {
        // Publishing INPUT_METHOD_OPENED with true is what brings up the input bar with its horn
        // choices.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.INPUT_METHOD_OPENED, true);
        // Two horn types are expected, the small and big horn of the poll answer.
        assertEquals(2, activity.binding.hornTypeGroup.getChildCount());
        // RadioGroup.check takes a view id, so this selects the child whose id is 1; the title
        // check on the next line confirms that it picked the small horn at 10.
        activity.binding.hornTypeGroup.check(1);
        assertEquals("使用小喇叭：10钻石", activity.binding.hornTitleTv.getText().toString());
        activity.binding.inputEdit.setText(text);
        activity.binding.sendButton.performClick();
    }

    @Test
    public void aSmallHornIsSentAfterTheChecksAndTheConfirmation() throws Exception {
        balance = 100;
        LiveAudioRoomActivity activity = openRoom();
        sendSmallHorn(activity, "大家好");

        waitFor("the content check", "POST /shumei/text");
        // With the check passed and enough balance, the confirmation comes up as a popup window.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(confirm.isShowing());
        // Until the user confirms, no speak request may have gone out.
        assertEquals(null, find("POST /v1/room/speak"));
        confirm.getContentView().findViewById(R.id.btn_standard_dialog_confirm).performClick();

        waitFor("the horn", "POST /v1/room/speak");
        String speak = find("POST /v1/room/speak");
        // The speak body must carry the SMALL_HORN type and the typed message.
        assertTrue(speak, speak.contains("\"type\":\"SMALL_HORN\"") && speak.contains("大家好"));
    }

    @Test
    public void aHornTheContentCheckRejectsIsNotSent() throws Exception {
        balance = 100;
        // A REJECT answer should stop the horn with a toast before any confirmation popup.
        riskLevel = "REJECT";
        LiveAudioRoomActivity activity = openRoom();
        sendSmallHorn(activity, "违规内容");

        waitFor("the content check", "POST /shumei/text");
        assertEquals("内容违规，发送失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        riskLevel = "PASS";
    }

    @Test
    public void aHornTheBalanceCannotPayOffersTheRecharge() throws Exception {
        // 5 is below the horn's cost of 10, so the balance check fails.
        balance = 5;
        LiveAudioRoomActivity activity = openRoom();
        sendSmallHorn(activity, "大家好");

        // The user-info request is the balance lookup that leads to the recharge prompt.
        waitFor("the balance", "GET /v1/user/info");
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The prompt's positive button opens the recharge screen.
        prompt.findViewById(R.id.confirm_positive_button).performClick();
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), recharge.getComponent().getClassName());
        // With the balance short, neither the content check nor the speak request is made.
        assertEquals(null, find("POST /shumei/text"));
        assertEquals(null, find("POST /v1/room/speak"));
    }

    @Test
    public void aSwipeUpGoesToTheNextRoomAndTheTipCanTurnSwipingOff() throws Exception {
        // Starts with the first-slide flag false; after the swipe the tip is expected to have set
        // it to true.
        PreferenceHelper.edit().putBoolean("user_first_slide_room", false).commit();
        LiveAudioRoomActivity activity = openRoom();
        long now = SystemClock.uptimeMillis();
        // An upward swipe: down at y 400, moves to 300 and then 100, up at 100, so 300 px in 30
        // ms.
        activity.binding.roomSlideLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 400, 0));
        activity.binding.roomSlideLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        activity.binding.roomSlideLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        activity.binding.roomSlideLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 100, 100, 0));
        // Runs the main looper's tasks due in the next 300 ms of the shadow clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        // The next room's info must be fetched before its screen is started.
        waitFor("the next room", "GET /v1/room/202/info");
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The intent can come a moment later; polls up to 100 times at 20 ms, about two seconds.
        for (int i = 0; next == null && i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(202, next.getIntExtra(LiveAudioRoomActivity.KEY_ROOM_ID, 0));
        // The source extra must be the swipe's source text.
        assertEquals("划动切换房间", next.getStringExtra(LiveAudioRoomActivity.KEY_ROOM_SOURCE));
        // The room screen takes the next room in: the room left is exited, the next one's socket connects.
        room.room.newIntent(next);
        // Once the room screen takes the intent, the room left sends its exit call.
        waitFor("the exit of the room left", "POST /v1/room/101/exit");
        waitFor("the next room's socket", "GET /ws/room?room_id=202");
        // The room manager now holds room 202 as the current room.
        assertEquals(202, RoomManager.INSTANCE.getCurrRoomID());

        // The latest dialog is the first-swipe tip; its positive button turns swiping off.
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.confirm_positive_button).performClick();
        waitFor("the switch", "PATCH /v1/user/notify-switch");
        String body = find("PATCH /v1/user/notify-switch");
        // Form fields: the switch type SLIDE_SWITCH_ROOM with the value false.
        assertTrue(body, body.contains("type=SLIDE_SWITCH_ROOM") && body.contains("value=false"));
        // The tip has set the first-slide flag to true.
        assertTrue("the tip shows once", PreferenceHelper.getBoolean("user_first_slide_room", false));
    }
}
