package com.renranex.roar.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.lianlwl.erpang.R;
import com.renranex.roar.ui.main.MainActivity;
import com.renranex.roar.utils.UserSession;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The carrier one-tap login with the number of the phone's own SIM. */
@RunWith(RobolectricTestRunner.class)
public class OneTapLoginTest {

    private static MockWebServer server;
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                if (path.startsWith("/v2/oauth2/token")) {
                    return json("{\"code\":0,\"access_token\":\"one-tap\",\"refresh_token\":\"r\",\"expires_in\":60}");
                } else if (path.startsWith("/v1/user/info")) {
                    return json("{\"code\":0,\"id\":9,\"nickname\":\"九\",\"has_perfected\":true}");
                } else if (path.startsWith("/v1/verify/bury-point")) {
                    return json("{\"code\":0,\"challenge\":\"c-9\"}");
                }
                return json("{\"code\":0}");
            }
        });
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    /** Runs the main looper (and its delayed tasks) until done holds, for at most 5 s. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void oneTapLoginWithTheSimNumberOpensTheMainScreen() throws Exception {
        ActivityController<RegisterNewActivity> controller = Robolectric.buildActivity(RegisterNewActivity.class);
        TelephonyManager phone = controller.get().getSystemService(TelephonyManager.class);
        shadowOf(phone).setLine1Number("+8613900139000");
        shadowOf(phone).setSimOperator("46001");
        RegisterNewActivity activity = controller.setup().get();
        waitFor(() -> activity.findViewById(R.id.tvPhoneNum) != null);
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
        String login = requests.stream().filter(r -> r.startsWith("POST /v2/oauth2/token")).findFirst().get();
        assertTrue(login, login.startsWith("POST /v2/oauth2/token?challenge=c-9 token=")
                && login.contains("grant_type=ONE_LOGIN"));
    }
}
