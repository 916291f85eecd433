/*
 * Drives the login screen under Robolectric against the shared LoginTestServer, whose request log
 * and waitFor loop every test here relies on. One server runs for the whole class: it answers the
 * captcha challenge and the default nickname parts, and it answers the token request through
 * loginAnswer. Any other path falls back to the server's own token, profile or code 0 answers. The
 * request log is never cleared in this class, so requested can also match requests made by earlier
 * tests. A test that sets loginAnswer must put it back to null, because both the server and the
 * field outlive each test.
 */
package com.renranex.roar.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lianlwl.erpang.R;
import com.renranex.roar.result.AccessTokenResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.ui.main.MainActivity;
import com.renranex.roar.utils.UserSession;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.renranex.roar.ui.activity.LoginTestServer.requests;
import static com.renranex.roar.ui.activity.LoginTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Phone login (agreement, captcha, SMS code, login), a refused one-tap login and the new account's
 * profile completion.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    /** The answer to a login, or null for the access token. */
    private static volatile String loginAnswer;

    @BeforeClass
    public static void startServer() throws Exception {
        // The token answer carries phone-access and the profile has user 7 with has_perfected
        // true, which is what the phone login test reads back from UserSession after landing on
        // MainActivity.
        LoginTestServer.start("phone-access", "{\"code\":0,\"id\":7,\"nickname\":\"小七\",\"has_perfected\":true}", path -> {
            if (path.startsWith("/v1/verify/bury-point")) {
                // The challenge c-1 comes back later in the validate and SMS request paths that
                // the phone login test looks for.
                return "{\"code\":0,\"challenge\":\"c-1\"}";
            } else if (path.startsWith("/flint/v1/flint/public")) {
                // With one prefix and one suffix, the suggested nickname is fixed: 安静的 plus 小鹿
                // gives 安静的小鹿, which the profile test waits for.
                return "{\"default_user_info\":{\"prefixs_names\":[\"安静的\"],\"suffixs_names\":[\"小鹿\"]}}";
            } else if (path.startsWith("/v2/oauth2/token")) {
                // A null loginAnswer falls through to the server's default token body.
                return loginAnswer;
            }
            return null;
        });
    }

    @AfterClass
    public static void stopServer() throws Exception {
        LoginTestServer.stop();
    }

    /**
     * Each log line reads "METHOD path body", so a prefix can check the method, the path and the
     * start of the body together.
     */
    private static boolean requested(String start) {
        for (String r : requests) if (r.startsWith(start)) return true;
        return false;
    }

    @Test
    public void phoneLoginRefusesAnEmptyNumberAndLogsInAGoodOne() throws Exception {
        RegisterNewActivity activity = Robolectric.buildActivity(RegisterNewActivity.class).setup().get();
        // waitFor drains the main looper, including its delayed tasks, until the view exists, and
        // fails after about 5 s.
        waitFor(() -> activity.findViewById(R.id.phoneEdit) != null);
        TextView enter = activity.findViewById(R.id.btnTextTv);

        // The field is still empty here, so the tap stops at the number check: it shows a toast
        // and sends no SMS request.
        enter.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(requested("POST /v2/sms"));

        ((EditText) activity.findViewById(R.id.phoneEdit)).setText("13800138000");
        // Gives delayed main-looper work from the text change 600 ms to run before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Not agreed yet: the agreement is asked for, and accepting it goes on with the tap.
        enter.performClick();
        // The agreement dialog is the latest dialog that Robolectric has seen.
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.agreeBtn).performClick();
        assertTrue(activity.isAgreeSelected());

        // The code field appears only after the captcha validate and the SMS send, and both of
        // those carry the c-1 challenge.
        waitFor(() -> activity.findViewById(R.id.codeEdit).getVisibility() == View.VISIBLE);
        assertTrue(requested("POST /v1/verify/validate?geetest_challenge=c-1"));
        assertTrue(requested("POST /v2/sms/send-verify-code?challenge=c-1 mobile=13800138000"));

        ((EditText) activity.findViewById(R.id.codeEdit)).setText("1234");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        enter.performClick();
        // The screen finishing marks the end of the login, and only then are the started activity
        // and the session checked.
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("phone-access", UserSession.getAccessToken());
        assertEquals(7, UserSession.getUserId());
        assertTrue(requested("POST /v2/oauth2/token mobile=13800138000&verify_code=1234"));
    }

    @Test
    public void twoQuickTapsAskForOneSmsCode() throws Exception {
        RegisterNewActivity activity = Robolectric.buildActivity(RegisterNewActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.phoneEdit) != null);
        // Selecting the agreement icon directly keeps the dialog from breaking up the two taps.
        activity.findViewById(R.id.agreeIcon).setSelected(true);
        ((EditText) activity.findViewById(R.id.phoneEdit)).setText("13900139000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TextView enter = activity.findViewById(R.id.btnTextTv);
        // The two taps come back to back, before the looper runs, so both reach the button while
        // the first request is still pending.
        enter.performClick();
        enter.performClick();
        waitFor(() -> activity.findViewById(R.id.codeEdit).getVisibility() == View.VISIBLE);
        // The extra looper time and the real sleep give any second request time to reach the
        // server before the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(300);
        // Counts every logged request that carries this number, so a second send for it would make
        // the count 2.
        assertEquals(1, requests.stream().filter(r -> r.contains("mobile=13900139000")).count());
    }

    @Test
    public void refusedOneTapLoginLetsTheNextTapThrough() throws Exception {
        // Opens the screen with a SIM number already set, so the button starts the one-tap login
        // rather than the phone form.
        RegisterNewActivity activity = LoginTestServer.openWithSim();
        activity.findViewById(R.id.agreeIcon).setSelected(true);
        TextView enter = activity.findViewById(R.id.btnTextTv);

        // The refusal has code 1001 and msg "refused", and the screen is expected to show that msg
        // as its toast.
        loginAnswer = "{\"code\":1001,\"msg\":\"refused\"}";
        enter.performClick();
        waitFor(() -> "refused".equals(ShadowToast.getTextOfLatestToast()));
        // Reset before the retry, so the second tap gets the default token and the screen can
        // finish.
        loginAnswer = null;
        // Past the 3 s that the one-tap button waits between taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        enter.performClick();
        waitFor(activity::isFinishing);
    }

    /** A WeChat login the server refuses shows the server's message rather than asking for a phone. */
    @Test
    public void refusedWeChatLoginShowsTheServersMessage() throws Exception {
        ActivityController<RegisterNewActivity> controller = Robolectric.buildActivity(RegisterNewActivity.class).setup();
        loginAnswer = "{\"code\":1001,\"msg\":\"refused\"}";
        try {
            // newIntent hands the code extra to the running activity, and the activity then posts
            // it to the token endpoint.
            controller.newIntent(new Intent().putExtra(RegisterNewActivity.EXTRA_WX_CODE, "wx-1"));
            waitFor(() -> "refused".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Reset in finally, so a failed wait still leaves the default token answer for the
            // later tests.
            loginAnswer = null;
        }
        assertTrue(requested("POST /v2/oauth2/token app_id=WX_APP_ID_PLACEHOLDER&code=wx-1"));
    }

    @Test
    public void completedProfileOpensTheMainScreen() throws Exception {
        AccessTokenResult token = new AccessTokenResult();
        token.setAccess_token("new-user");
        // The cached token is what puts access_token=new-user on the profile request.
        CacheStore.addAccessTokenResult(token);
        NewRegisterInformationPerfectionActivity activity =
                Robolectric.buildActivity(NewRegisterInformationPerfectionActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.editSearch);
        waitFor(() -> name.getText().toString().equals("安静的小鹿"));
        View goMain = activity.findViewById(R.id.goMain);
        // Saving stays disabled until a sex is picked.
        assertFalse(goMain.isEnabled());

        // Choosing woman is sent as sex 2 in the profile body.
        activity.findViewById(R.id.register_tv_woman).performClick();
        assertTrue(goMain.isEnabled());
        goMain.performClick();
        waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(requested("PATCH /v1/user/perfect?access_token=new-user {"));
        String perfect = requests.stream().filter(r -> r.startsWith("PATCH /v1/user/perfect")).findFirst().get();
        assertTrue(perfect, perfect.contains("\"nickname\":\"安静的小鹿\"") && perfect.contains("\"sex\":2"));
    }
}
