/*
 * Checks the carrier one-tap login on a screen opened by LoginTestServer.openWithSim, which sets a
 * SIM number and operator on the phone before setup. The class-wide server returns the token
 * one-tap and user 9's profile, and answers the captcha with challenge c-9. The test accepts the
 * agreement dialog and waits for the screen to finish. It then checks MainActivity, the session,
 * and a token request that carries c-9 and grant_type ONE_LOGIN.
 */
package com.renranex.roar.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.lianlwl.erpang.R;
import com.renranex.roar.ui.main.MainActivity;
import com.renranex.roar.utils.UserSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.renranex.roar.ui.activity.LoginTestServer.requests;
import static com.renranex.roar.ui.activity.LoginTestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The carrier one-tap login with the number of the phone's own SIM. */
@RunWith(RobolectricTestRunner.class)
public class OneTapLoginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LoginTestServer.start("one-tap", "{\"code\":0,\"id\":9,\"nickname\":\"九\",\"has_perfected\":true}",
                path -> path.startsWith("/v1/verify/bury-point") ? "{\"code\":0,\"challenge\":\"c-9\"}" : null);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        LoginTestServer.stop();
    }

    @Test
    public void oneTapLoginWithTheSimNumberOpensTheMainScreen() throws Exception {
        RegisterNewActivity activity = LoginTestServer.openWithSim();
        // The SIM number +8613900139000 loses its +86 prefix and has its middle four digits
        // masked, which gives 139****9000.
        assertEquals("139****9000", ((TextView) activity.findViewById(R.id.tvPhoneNum)).getText().toString());
        assertEquals("中国联通提供认证服务", ((TextView) activity.findViewById(R.id.tvYYS)).getText().toString());

        // Not agreed yet: the agreement is asked for, and accepting it goes on with the tap.
        activity.findViewById(R.id.btnTextTv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreeBtn).performClick();
        waitFor(activity::isFinishing);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("one-tap", UserSession.getAccessToken());
        assertEquals(9, UserSession.getUserId());
        // Takes the first logged token request; this class makes only one login, so that is the
        // one-tap request.
        String login = requests.stream().filter(r -> r.startsWith("POST /v2/oauth2/token")).findFirst().get();
        assertTrue(login, login.startsWith("POST /v2/oauth2/token?challenge=c-9 token=")
                && login.contains("grant_type=ONE_LOGIN"));
    }
}
