/*
 * Covers four pieces around sign-in and messaging. WXEntryActivity hands a WeChat auth code back
 * to RegisterNewActivity, which trades it for a token and opens MainActivity. An incoming IM
 * message reaches the ObserverCenter bus, TestActivity shows a sample reward, and a live room
 * offers the new-user recharge pack. One LoginTestServer runs for the whole class; it answers the
 * login calls with token wx-access and user 9, and the gift-pack path through the handler given
 * here. Tests wait on background work with waitFor and read recorded requests from
 * LoginTestServer.requests.
 */
package com.renranex.roar.wxapi;

import android.app.Dialog;
import android.view.View;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.ui.activity.LoginTestServer;
import com.renranex.roar.ui.activity.RegisterNewActivity;
import com.renranex.roar.ui.activity.TestActivity;
import com.renranex.roar.ui.dialog.NoviceRechargeDialog;
import com.renranex.roar.ui.dialog.RechargeSelectDialog;
import com.renranex.roar.ui.live.activity.RoomTestSupport;
import com.renranex.roar.ui.main.MainActivity;
import com.renranex.roar.utils.UserSession;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.renranex.roar.ui.activity.LoginTestServer.requests;
import static com.renranex.roar.ui.activity.LoginTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start set's leftovers: WeChat's return to the login, IM messages arriving, the test screen. */
@RunWith(RobolectricTestRunner.class)
public class StartSetTest {

    /**
     * Counts gift-pack requests across threads; the count decides how many packs each reply
     * reports.
     */
    private static final AtomicInteger giftPackLoads = new AtomicInteger();

    @BeforeClass
    public static void startServer() throws Exception {
        LoginTestServer.start("wx-access", "{\"code\":0,\"id\":9,\"nickname\":\"阿九\",\"has_perfected\":true}", path -> {
            if (!path.startsWith("/v2/novice/gift-pack")) {
                return null;
            }
            // The room's first load finds three packs left, the dialog's own load two.
            int left = giftPackLoads.incrementAndGet() == 1 ? 3 : 2;
            // Every reply offers the same single pack, id 5 at 6.0 with 600 remaining time; only
            // the count changes between the first load and later ones.
            return "{\"code\":0,\"remain_count\":" + left + ",\"remain_time\":600,\"items\":[{\"id\":5,\"payment_amount\":6.0}]}";
        });
    }

    @AfterClass
    public static void stopServer() throws Exception {
        LoginTestServer.stop();
    }

    /**
     * Builds the answer WeChat's SDK hands to onResp: an error code and, on success, the auth
     * code.
     */
    private static SendAuth.Resp wxAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        return resp;
    }

    @Test
    public void weChatSignInReturnsToTheLoginWhichLogsInWithTheCode() throws Exception {
        // The login screen is built first so it is the activity the WeChat return comes back to.
        ActivityController<RegisterNewActivity> login = Robolectric.buildActivity(RegisterNewActivity.class).setup();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // The entry activity finishes itself once set up, yet onResp is still called on it
        // afterwards.
        assertTrue(entry.isFinishing());

        entry.onResp(wxAnswer(BaseResp.ErrCode.ERR_OK, "wx-code"));
        Intent back = shadowOf(entry).getNextStartedActivity();
        assertEquals(RegisterNewActivity.class.getName(), back.getComponent().getClassName());
        // With CLEAR_TOP the return reuses the existing login screen instead of stacking a new
        // one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // Delivers the intent as a new intent to the live login screen; the code exchange then
        // runs in the background, so the test waits for the screen to finish.
        login.newIntent(back);
        waitFor(() -> login.get().isFinishing());
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-access", UserSession.getAccessToken());
        // The token request carries the app id, the code from WeChat and grant type WEIXIN as a
        // form body.
        assertTrue(requests.contains("POST /v2/oauth2/token app_id=WX_APP_ID_PLACEHOLDER&code=wx-code&grant_type=WEIXIN"));
    }

    @Test
    public void aRefusedOrCancelledWeChatSignInGoesNowhere() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // Neither a cancel nor a denial starts any activity, even when a code is present.
        entry.onResp(wxAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        entry.onResp(wxAnswer(BaseResp.ErrCode.ERR_AUTH_DENIED, "x"));
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void anArrivingImMessageIsPostedOnTheBusAndKept() throws Exception {
        List<Object> posted = new CopyOnWriteArrayList<>();
        // Records whatever payload the bus posts under the receive key.
        IssueObserver observer = (key, data) -> posted.add(data);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_RC_MESSAGE_RECEIVE, observer);
        TextMessage text = TextMessage.obtain("在吗");
        text.setUserInfo(new UserInfo("8", "小鹿", Uri.parse("http://localhost/8.png")));
        Message message = new Message();
        message.setConversationType(Conversation.ConversationType.PRIVATE);
        message.setTargetId("8");
        message.setSenderUserId("8");
        message.setContent(text);

        RongIM.getInstance().receive(message);
        // The post may arrive after receive returns, so the test waits for exactly one payload.
        waitFor(() -> posted.size() == 1);
        assertSame(message, posted.get(0));
        assertEquals(Message.MessageDirection.RECEIVE, message.getMessageDirection());
        // Removed so the observer does not collect messages from later tests.
        ObserverCenter.getInstance().removeObserver(observer);
    }

    @Test
    public void theTestScreenShowsTheSampleReward() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The button shows a fixed sample reward whose second line matches the novice notice's
        // amount 10 text.
        activity.findViewById(R.id.testRewardBtn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("获得 分贝 x10", ((TextView) dialog.findViewById(R.id.confirm_vice_content_text)).getText().toString());
    }

    @Test
    public void theRoomOffersTheNewUsersRechargePackAndItsDialogPaysForIt() throws Exception {
        // Opens room 101 for user 7; the gift-pack handler answers the room's first load with
        // three packs.
        RoomTestSupport room = RoomTestSupport.open("{\"id\":7,\"nickname\":\"我\",\"notify_switch_data\":{\"enable_slide_switch_room\":true}}", "{\"code\":0,\"id\":101,\"title\":\"夜话\",\"room_type\":1}", null);

        View icon = room.activity().findViewById(R.id.msg_small_icon);
        // The small icon turns visible only after that load, so the test waits before tapping.
        waitFor(() -> icon.getVisibility() == View.VISIBLE);
        icon.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NoviceRechargeDialog);
        TextView remain = dialog.findViewById(R.id.noviceRechargeRemain);
        // The dialog first shows the count from the room's load; its own load, the second request,
        // then brings it down to two.
        assertEquals("剩余3次", remain.getText().toString());
        waitFor(() -> remain.getText().toString().equals("剩余2次"));

        // Choosing the pack opens the recharge choice and closes the novice dialog.
        dialog.findViewById(R.id.getGiftPackage).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RechargeSelectDialog);
        assertTrue(!dialog.isShowing());
        // Closes the room so it does not carry over into other tests.
        room.close();
    }
}
