/*
 * Covers the privacy switches, the about screen and the drawer links under Robolectric. A
 * class-wide server reports user 5 with the PK switch on and the slide switch off. It logs every
 * notify-switch body and answers code 0 only when the body names type=room_pk, and code 1 "no"
 * otherwise. signIn caches token t5 before each test. The local waitFor polls for about 5 s but
 * asserts nothing, so each test checks the outcome itself after waiting.
 */
package com.renranex.roar.ui.activity;

import android.widget.Switch;

import com.lianlwl.erpang.R;
import com.renranex.roar.result.AccessTokenResult;
import com.renranex.roar.storage.cache.CacheStore;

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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static MockWebServer server;

    /**
     * Form bodies such as type=room_pk&value=false, in arrival order across all tests.
     */
    private static final List<String> switchBodies = new CopyOnWriteArrayList<>();

    /**
     * The signed-in user 5 receives room PK invitations and does not slide between rooms; the
     * server sets the PK switch and refuses any other.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/v1/user/info")) {
                    return new MockResponse().setBody("{\"code\":0,\"id\":5,\"notify_switch_data\":"
                            + "{\"room_pk\":true,\"enable_slide_switch_room\":false}}");
                }
                if (path.startsWith("/v1/user/notify-switch")) {
                    String body = request.getBody().readUtf8();
                    switchBodies.add(body);
                    // Only a room_pk change succeeds, so any other switch gets the failure answer.
                    return new MockResponse().setBody(body.contains("type=room_pk")
                            ? "{\"code\":0}" : "{\"code\":1,\"msg\":\"no\"}");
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

    @Before
    public void signIn() {
        AccessTokenResult token = new AccessTokenResult();
        token.setAccess_token("t5");
        CacheStore.addAccessTokenResult(token);
    }

    /**
     * Sleeps and then idles only the tasks that are due. When it runs out of time it returns
     * quietly instead of failing.
     */
    private static void waitFor(PrivacyActivity page, java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 50 && !done.call(); i++) {
            Thread.sleep(100);
            shadowOf(page.getMainLooper()).idle();
        }
    }

    @Test
    public void switchSetIsSentAndConfirmed() throws Exception {
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Switch pk = page.findViewById(R.id.pkSwitchV);
        // The PK switch turns on only once the profile has loaded, so waiting for it means the
        // saved settings are in place.
        waitFor(page, pk::isChecked);

        // Turning PK off sends value=false, and the server's code 0 should produce the success
        // toast.
        pk.performClick();
        waitFor(page, () -> "设置成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(switchBodies.toString(), switchBodies.contains("type=room_pk&value=false"));
    }

    @Test
    public void refusedSlideSwitchGoesBackToTheSavedState() throws Exception {
        PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        Switch pk = page.findViewById(R.id.pkSwitchV);
        waitFor(page, pk::isChecked);
        Switch slide = page.findViewById(R.id.slideSwitchV);

        slide.performClick();
        // The switch flips at once on the click, before the server answers.
        assertTrue(slide.isChecked());
        waitFor(page, () -> "设置失败!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("设置失败!", ShadowToast.getTextOfLatestToast());
        // After the refusal, the switch goes back to the saved off state.
        assertFalse(slide.isChecked());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about screen shows the version as V1.0.
        assertEquals("V1.0", ((android.widget.TextView) about.findViewById(R.id.versionNum)).getText().toString());
    }

    @Test
    public void drawerOffersTheSettingsScreens() {
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        androidx.drawerlayout.widget.DrawerLayout drawer = new androidx.drawerlayout.widget.DrawerLayout(screen);
        android.widget.FrameLayout panel = new android.widget.FrameLayout(screen);
        // The panel is empty when it is added, so the drawer item ids found after setView must
        // come from what setView puts into it.
        drawer.addView(panel, new androidx.drawerlayout.widget.DrawerLayout.LayoutParams(300, -1, android.view.Gravity.START));
        screen.setContentView(drawer);

        com.renranex.roar.utils.DrawerController.INSTANCE.setView(drawer);
        panel.findViewById(R.id.drawerMine).performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // privacy screen.
        assertEquals(MyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        panel.findViewById(R.id.drawerPrivacy).performClick();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
