/*
 * Tests the room password flow and the room's share sheet against a MockWebServer that logs each
 * request. The dispatcher treats room 102 as locked unless the path carries password=1234 and
 * accepts only that password at the verify endpoint. For room 101 it serves roomAnswer, which a
 * test may switch to a room with a game running. The lock test enters through AudioRoomNavigator
 * from a bare FragmentActivity. The other tests open room 101 via RoomTestSupport as user 7 with
 * admin state 1 and click share-sheet cells found by their labels. waitFor drives the main looper
 * between polls, and count tallies logged requests by prefix.
 */
package com.renranex.roar.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.result.FlintPublicResult;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity;
import com.renranex.roar.ui.live.activity.RoomTestSupport;
import com.renranex.roar.utils.AudioRoomNavigator;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.UserSession;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
                // The body is read once and reused, both for the log and for the password check
                // below.
                String body = request.getBody().readUtf8();
                requests.add(request.getMethod() + " " + path + " " + body);
                if (path.startsWith("/v1/room/102/info")) {
                    // Info for room 102 succeeds only when password=1234 is in the path; otherwise
                    // it returns code 4233, the locked answer that brings up the password dialog.
                    return new MockResponse().setBody(path.contains("password=1234")
                            ? "{\"code\":0,\"id\":102,\"title\":\"夜话\",\"room_type\":1}"
                            : "{\"code\":4233,\"serverMsg\":\"房间已上锁\"}");
                }
                if (path.startsWith("/v1/room/101/info")) {
                    return new MockResponse().setBody(roomAnswer);
                }
                if (path.startsWith("/v1/user/7/simple")) {
                    return new MockResponse().setBody("{\"code\":0,\"id\":7,\"room_info\":{\"identity\":\"OWNER\"}}");
                }
                if (path.startsWith("/v1/room/102/password/verify")) {
                    // Verification passes only when the whole body is "password=1234";
                    // "password=9999" gets code 1.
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
            // An IOException here is swallowed so that it does not fail the class after all tests
            // have passed.
            server.shutdown();
        } catch (IOException e) {
            // A socket's thread may outlive the test; the server is left to the JVM's end.
        }
    }

    private interface Check {
        boolean ok();
    }

    private static void waitFor(String what, Check check) throws Exception {
        // Five-second deadline; the timeout message lists every request asked so far.
        long end = System.currentTimeMillis() + 5000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; asked " + requests);
            }
            // The real sleep gives network threads time to answer, and the 100 ms of looper time
            // then runs their posted results and any short delays.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }

    private static int count(String call) {
        // Prefix match over "METHOD path body": "POST /v1/room/102/password/verify" matches the
        // wrong-password and the right-password attempts alike.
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
        // 300 ms of looper time lets the click's posted work run before the test checks.
        shadowOf(Looper.getMainLooper()).idleFor(300, TimeUnit.MILLISECONDS);
    }

    @Test
    public void aLockedRoomAsksForItsPasswordAndIsEnteredWithTheRightOne() throws Exception {
        // An access token is set first, so the navigator treats the user as logged in.
        UserSession.INSTANCE.setAccessToken("tok");
        final FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Entering room 102 with an empty password draws the locked answer, so the password dialog
        // is shown on the starting activity.
        AudioRoomNavigator.enterAudioRoom("102", "", from, "test");
        final RoomLockDlg[] dlg = new RoomLockDlg[1];
        waitFor("the password dialog", new Check() {
            @Override
            public boolean ok() {
                dlg[0] = (RoomLockDlg) from.getSupportFragmentManager().findFragmentByTag("RoomLockDlg");
                // binding is checked too, because the fragment exists before its views are
                // inflated.
                return dlg[0] != null && dlg[0].binding != null;
            }
        });
        assertEquals("房间已上锁", dlg[0].binding.tvTitle.getText().toString());
        assertEquals("进入房间", dlg[0].binding.btnConfirm.getText().toString());

        // Three digits are no password yet; nothing is sent.
        typeAndConfirm(dlg[0], "123");
        // Three digits leave the confirm button disabled, and the verify count stays 0.
        assertFalse(dlg[0].binding.btnConfirm.isEnabled());
        assertEquals(0, count("POST /v1/room/102/password/verify"));

        // A wrong password is refused and the dialog stays.
        typeAndConfirm(dlg[0], "9999");
        waitFor("the refused check", new Check() {
            @Override
            public boolean ok() {
                return count("POST /v1/room/102/password/verify") == 1;
            }
        });
        // Extra looper time gives any navigation after the refusal a chance to happen before the
        // test asserts that none did.
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(from).peekNextStartedActivity());
        assertNotNull(from.getSupportFragmentManager().findFragmentByTag("RoomLockDlg"));

        // "1234" passes verification, so the room starts with the password as an extra and the
        // dialog is removed.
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

    private RoomTestSupport room;

    /** Opens room 101 (of [roomJson]) as the app does, the room service bound; the user is 7, an admin. */
    private LiveAudioRoomActivity openRoom(String roomJson) {
        // The config enables locked rooms, and clearing the stored password keeps a previous
        // test's lock from leaking in.
        CacheStore.addFlintConfigResult(new Gson().fromJson("{\"open_lock_room\":true}", FlintPublicResult.class));
        RoomManager.INSTANCE.setRoomPass("");
        room = RoomTestSupport.open("{\"id\":7,\"nickname\":\"我\",\"notify_switch_data\":{}}", roomJson, null);
        // Admin state 1 makes user 7 an admin, so the sheet shows the lock and play-mode cells.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_RESPONSE_ROOM_ADMIN_STATE, 1);
        return room.activity();
    }

    /**
     * Tests derive variants of this answer by replacing "\"live\":true", so that substring must
     * stay in it.
     */
    private static final String ROOM = "{\"code\":0,\"id\":101,\"title\":\"夜话\",\"room_type\":1,\"live\":true,\"family_info\":{\"type\":0}}";

    /** What the server says of room 101; the seats reload it. */
    private static volatile String roomAnswer = ROOM;

    @After
    public void closeRoom() {
        if (room != null) {
            // room is nulled after closing, so a later test that never opens a room does not close
            // this one again.
            room.close();
            room = null;
        }
        roomAnswer = ROOM;
    }

    /** The share sheet, opened by the title bar's share button. */
    private static ShareRoomDialog openSheet(LiveAudioRoomActivity activity) {
        activity.findViewById(R.id.room_share_btn).performClick();
        // Idling lets the click show the dialog before the latest one is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareRoomDialog);
        return (ShareRoomDialog) sheet;
    }

    /** The grid cell labelled [label] under [view], or null. */
    private static View cell(View view, String label) {
        // A cell is any view whose optTxt child carries the label; the search is depth-first and
        // returns the first match.
        TextView optTxt = view.findViewById(R.id.optTxt);
        if (optTxt != null && label.equals(optTxt.getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cell(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View cellOf(Dialog dialog, String label) {
        // Idling first lets the grid bind its cells before the search.
        shadowOf(Looper.getMainLooper()).idle();
        View found = cell(dialog.getWindow().getDecorView(), label);
        assertNotNull("no cell " + label, found);
        return found;
    }

    @Test
    public void anAdminLocksTheRoomFromTheShareSheetAndUnlocksIt() throws Exception {
        final LiveAudioRoomActivity activity = openRoom(ROOM);
        ShareRoomDialog sheet = openSheet(activity);
        // The lock cell closes the sheet and opens RoomLockDlg with its confirm button labelled
        // "设置密码".
        cellOf(sheet, "锁房间").performClick();
        assertTrue(!sheet.isShowing());
        final RoomLockDlg[] dlg = new RoomLockDlg[1];
        waitFor("the password dialog", new Check() {
            @Override
            public boolean ok() {
                dlg[0] = (RoomLockDlg) activity.getSupportFragmentManager().findFragmentByTag("RoomLockDlg");
                return dlg[0] != null && dlg[0].binding != null;
            }
        });
        assertEquals("设置密码", dlg[0].binding.btnConfirm.getText().toString());
        typeAndConfirm(dlg[0], "1234");
        waitFor("the lock", new Check() {
            @Override
            public boolean ok() {
                // The lock counts as done once RoomManager holds the typed password.
                return "1234".equals(RoomManager.INSTANCE.getRoomPass());
            }
        });
        // The lock call is a POST carrying the token in its query and password=1234 as its body,
        // sent exactly once.
        assertEquals(1, count("POST /v1/room/101/password?access_token=tok password=1234"));

        // Reopened after the lock, the sheet offers unlock, which sends a DELETE on the password.
        cellOf(openSheet(activity), "解锁房间").performClick();
        waitFor("the unlock", new Check() {
            @Override
            public boolean ok() {
                return count("DELETE /v1/room/101/password") == 1;
            }
        });
    }

    @Test
    public void theSheetSharesTheRoomsLinkToWeChat() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing the package gives the share path an app to hand the link to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        LiveAudioRoomActivity activity = openRoom(ROOM);
        // A share domain with "domain" in it appears once in the link.
        CacheStore.addFlintConfigResult(new Gson().fromJson("{\"public\":{\"share_domain\":\"share.mydomain.cn\"}}", FlintPublicResult.class));
        openSheet(activity).findViewById(R.id.webchat_friend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share intent is started from the application, so it is read from the application's
        // shadow.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(sent);
        Bundle extras = sent.getExtras();
        String link = null;
        // Every String extra containing "share/room" is a candidate; if several match, the last
        // one seen wins.
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && ((String) value).contains("share/room")) {
                link = (String) value;
            }
        }
        // The link is built from the configured share domain, room 101 and user 7.
        assertEquals("http://share.mydomain.cn/share/room?room_id=101&user_id=7", link);
    }

    @Test
    public void thePlayModesCancelTheRunningPk() throws Exception {
        // The answer now reports a running PK game, and the same JSON opens the room, so the
        // play-mode dialog offers to cancel PK.
        roomAnswer = ROOM.replace("\"live\":true", "\"live\":true,\"roomGameData\":{\"game_type\":\"PK\"}");
        cellOf(openSheet(openRoom(roomAnswer)), "房间玩法").performClick();
        final Dialog modes = ShadowDialog.getLatestDialog();
        // The cancel item appears only after the room state loads, so the test waits for it.
        waitFor("the PK item", () -> cell(modes.getWindow().getDecorView(), "取消PK") != null);
        cellOf(modes, "取消PK").performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getPositiveButtonClickListener().onClick(null);
        // Confirming sends the PK cancel call exactly once.
        waitFor("the cancel", () -> count("POST /v1/room/101/pk/cancel") == 1);
    }

    @Test
    public void thePlayModesTurnDatingOnUnlessAnotherModeRuns() throws Exception {
        LiveAudioRoomActivity activity = openRoom(ROOM);
        cellOf(openSheet(activity), "房间玩法").performClick();
        Dialog modes = ShadowDialog.getLatestDialog();
        assertTrue(modes instanceof MoreActionDialog);
        // With no game running, the dating cell posts dating/on directly.
        cellOf(modes, "开启交友模式").performClick();
        waitFor("dating on", new Check() {
            @Override
            public boolean ok() {
                return count("POST /v1/room/101/dating/on") == 1;
            }
        });

        // From here the server reports an SPY game, so seat reloads agree with the info set below.
        roomAnswer = ROOM.replace("\"live\":true", "\"live\":true,\"roomGameData\":{\"game_type\":\"SPY\"}");
        // A seat reload asked before the change may still be on its way: it lands first.
        Thread.sleep(500);
        // Draining the looper after the wait lets an earlier reload land before setLiveRoomInfo,
        // so it cannot overwrite the SPY state.
        shadowOf(Looper.getMainLooper()).idle();
        // Sets the running game directly, so the next sheet sees it without waiting for a reload.
        RoomManager.INSTANCE.setLiveRoomInfo(new Gson().fromJson(roomAnswer, LiveRoomInfoResult.class));
        cellOf(openSheet(activity), "房间玩法").performClick();
        cellOf(ShadowDialog.getLatestDialog(), "开启交友模式").performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // With another mode running, the click shows a CommandDlg asking to close that mode first,
        // rather than posting anything.
        assertTrue(prompt instanceof CommandDlg);
        assertEquals("需要关闭当前玩法模式", ((TextView) prompt.findViewById(R.id.subTitle)).getText().toString());
        Thread.sleep(200);
        // Sleep and idle give any stray request time to arrive, so the count still being 1 proves
        // no second dating call was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, count("POST /v1/room/101/dating/on"));
    }
}
