package com.renranex.roar.ui.activity;

import android.os.Looper;
import android.telephony.TelephonyManager;

import com.lianlwl.erpang.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The server of the login tests (phone, one-tap, WeChat): the token request gets the given access
 * token, the user-info request the given profile, a path the test answers itself its answer, and
 * any other request code 0. Each request is kept as "METHOD path body".
 */
public final class LoginTestServer {

    public static final List<String> requests = new CopyOnWriteArrayList<>();

    private static MockWebServer server;

    private LoginTestServer() {
    }

    /** [answer] gives the body for a path, or null to leave it to the token, profile and code 0 answers. */
    public static void start(final String accessToken, final String profile, final Function<String, String> answer)
            throws IOException {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                String body = answer.apply(path);
                if (body == null && path.startsWith("/v2/oauth2/token")) {
                    body = "{\"code\":0,\"access_token\":\"" + accessToken + "\",\"refresh_token\":\"r\",\"expires_in\":60}";
                } else if (body == null && path.startsWith("/v1/user/info")) {
                    body = profile;
                }
                return new MockResponse().setBody(body == null ? "{\"code\":0}" : body);
            }
        });
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
    }

    public static void stop() throws IOException {
        server.shutdown();
    }

    /** The login screen on a phone whose SIM (China Unicom) gives the one-tap login its number. */
    public static RegisterNewActivity openWithSim() throws InterruptedException {
        ActivityController<RegisterNewActivity> controller = Robolectric.buildActivity(RegisterNewActivity.class);
        TelephonyManager phone = controller.get().getSystemService(TelephonyManager.class);
        shadowOf(phone).setLine1Number("+8613900139000");
        shadowOf(phone).setSimOperator("46001");
        RegisterNewActivity activity = controller.setup().get();
        waitFor(() -> activity.findViewById(R.id.tvPhoneNum) != null);
        return activity;
    }

    /** Runs the main looper (and its delayed tasks) until done holds, for at most 5 s. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
