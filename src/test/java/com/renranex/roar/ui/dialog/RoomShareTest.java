package com.renranex.roar.ui.dialog;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity;
import com.renranex.roar.utils.AudioRoomNavigator;
import com.renranex.roar.utils.UserSession;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room's share sheet, its admin actions and the room password, against a server.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomShareTest {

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
                String body = request.getBody().readUtf8();
                requests.add(request.getMethod() + " " + path + " " + body);
                if (path.startsWith("/v1/room/101/info")) {
                    return new MockResponse().setBody(path.contains("password=1234")
                            ? "{\"code\":0,\"id\":101,\"title\":\"夜话\",\"room_type\":1}"
                            : "{\"code\":4233,\"serverMsg\":\"房间已上锁\"}");
                }
                if (path.startsWith("/v1/room/101/password/verify")) {
                    return new MockResponse().setBody(body.equals("password=1234")
                            ? "{\"code\":0}" : "{\"code\":1,\"serverMsg\":\"密码错误\"}");
                }
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() {
        try {
            server.shutdown();
        } catch (IOException e) {
            // A socket's thread may outlive the test; the server is left to the JVM's end.
        }
    }

    private interface Check {
        boolean ok();
    }

    private static void waitFor(String what, Check check) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; asked " + requests);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    private static int count(String call) {
        int n = 0;
        for (String request : requests) {
            if (request.startsWith(call)) {
                n++;
            }
        }
        return n;
    }

    private static void typeAndConfirm(RoomLockDlg dlg, String password) {
        dlg.binding.passwordInput.setText(password);
        dlg.binding.btnConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aLockedRoomAsksForItsPasswordAndIsEnteredWithTheRightOne() throws Exception {
        UserSession.INSTANCE.setAccessToken("tok");
        final FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AudioRoomNavigator.enterAudioRoom("101", "", from, "test");
        final RoomLockDlg[] dlg = new RoomLockDlg[1];
        waitFor("the password dialog", new Check() {
            @Override
            public boolean ok() {
                dlg[0] = (RoomLockDlg) from.getSupportFragmentManager().findFragmentByTag("RoomLockDlg");
                return dlg[0] != null && dlg[0].binding != null;
            }
        });
        assertEquals("房间已上锁", dlg[0].binding.tvTitle.getText().toString());
        assertEquals("进入房间", dlg[0].binding.btnConfirm.getText().toString());

        // Three digits are no password yet; nothing is sent.
        typeAndConfirm(dlg[0], "123");
        assertFalse(dlg[0].binding.btnConfirm.isEnabled());
        assertEquals(0, count("POST /v1/room/101/password/verify"));

        // A wrong password is refused and the dialog stays.
        typeAndConfirm(dlg[0], "9999");
        waitFor("the refused check", new Check() {
            @Override
            public boolean ok() {
                return count("POST /v1/room/101/password/verify") == 1;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(from).peekNextStartedActivity());
        assertNotNull(from.getSupportFragmentManager().findFragmentByTag("RoomLockDlg"));

        typeAndConfirm(dlg[0], "1234");
        waitFor("the room", new Check() {
            @Override
            public boolean ok() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        Intent room = shadowOf(from).getNextStartedActivity();
        assertEquals(LiveAudioRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1234", room.getStringExtra(LiveAudioRoomActivity.KEY_ROOM_PASSWORD));
        assertNull(from.getSupportFragmentManager().findFragmentByTag("RoomLockDlg"));
    }
}
