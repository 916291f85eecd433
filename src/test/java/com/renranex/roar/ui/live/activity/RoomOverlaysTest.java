/*
 * Robolectric tests open room 101 through `RoomTestSupport` and check the overlays that events
 * raise over the room screen. The MockWebServer hands "/ws/room" requests to
 * `RoomTestSupport.roomSocket`, which fills `roomSocket` with the server's end of the socket. It
 * answers user info with user 7 and everything else with code 0. Events arrive either as socket
 * frames or by posting straight to `ObserverCenter`. The tests advance the main looper's clock to
 * check overlays that appear or leave after a delay, and `closeRoom` closes each opened room after
 * its test.
 */
package com.renranex.roar.ui.live.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.IntimacyGift;
import com.renranex.roar.fragment.RoomEntryHolder;
import com.renranex.roar.fragment.SignInfoVerifyCallback;
import com.renranex.roar.result.EnterRoomByChannelResult;
import com.renranex.roar.result.RelationshipResult;
import com.renranex.roar.result.SignInfoResultV2;
import com.renranex.roar.ui.activity.BannerActivity;
import com.renranex.roar.ui.dialog.DailyLoginDlg;
import com.renranex.roar.ui.dialog.IntimacyGiftDialog;
import com.renranex.roar.ui.dialog.RoomChangeGuideDialog;
import com.renranex.roar.ui.dialog.TipsDialog;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.entity.Message;
import com.renranex.roar.ui.live.activity.RoomTestSupport.Check;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The overlays over the room screen: the confession from the room socket, the H5 popup, the
 * daily sign-in dialog, the CP request banner, the intimacy gift dialogs, the swipe guide and the
 * web page.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomOverlaysTest {

    private static MockWebServer server;

    /** The server's end of the room socket, once a room connected. */
    private static final AtomicReference<WebSocket> roomSocket = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/ws/room")) {
                    // The reply is built by `RoomTestSupport` from the shared reference, so tests
                    // can send frames once a room has connected.
                    return RoomTestSupport.roomSocket(roomSocket);
                }
                if (request.getPath().startsWith("/v1/user/info")) {
                    return new MockResponse().setBody("{\"code\":0,\"id\":7,\"nickname\":\"我\",\"notify_switch_data\":{}}");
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
            // The room socket's thread may outlive the test; the server is left to the JVM's end.
        }
    }

    private static void waitFor(String what, Check check) throws Exception {
        // This class keeps no request log, so null is passed instead of one.
        RoomTestSupport.waitFor(what, null, check);
    }

    private RoomTestSupport room;

    /** Opens room 101 as the app does, with the room service bound; the user is 7. */
    private LiveAudioRoomActivity openRoom() {
        // The user JSON is user 7, and the room JSON gives room 101 its title and `room_type` 1.
        room = RoomTestSupport.open("{\"id\":7,\"nickname\":\"我\",\"notify_switch_data\":{}}", "{\"code\":0,\"id\":101,\"title\":\"夜话\",\"room_type\":1}", null);
        return room.activity();
    }

    @After
    public void closeRoom() {
        // Closes the room only if this test opened one.
        if (room != null) {
            room.close();
        }
    }

    @Test
    public void aConfessionFromTheRoomSocketShowsAfterItsDelay() throws Exception {
        openRoom();
        // Frames can only be sent after the room has connected its socket.
        waitFor("the room socket", new Check() {
            @Override
            public boolean ok() {
                return roomSocket.get() != null;
            }
        });
        final AtomicReference<Object> arrived = new AtomicReference<>();
        // This observer shows that the frame was parsed and reached `ObserverCenter` before any
        // clock time is spent on the delay.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_USER_RELATION_CONFESSION, new IssueObserver() {
            @Override
            public void onDataChanged(IssueKey key, Object value) {
                arrived.set(value);
            }
        });
        // The latest dialog before the frame is kept, so an unchanged reference proves nothing new
        // was shown yet.
        final Object before = ShadowDialog.getLatestDialog();
        roomSocket.get().send("{\"action\":\"room.relation_confession\",\"data\":{\"delaySecondShow\":3}}");
        waitFor("the confession to arrive", new Check() {
            @Override
            public boolean ok() {
                return arrived.get() != null;
            }
        });
        // Two of the three seconds in `delaySecondShow` pass with no new dialog. The third second
        // brings up the `TipsDialog`.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("shown before its delay", ShadowDialog.getLatestDialog() == before);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipsDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aCpRequestFromTheSocketRaisesItsBanner() throws Exception {
        final LiveAudioRoomActivity activity = openRoom();
        waitFor("the room socket", new Check() {
            @Override
            public boolean ok() {
                return roomSocket.get() != null;
            }
        });
        roomSocket.get().send("{\"action\":\"user.cp_request\",\"data\":{}}");
        waitFor("the CP request banner", new Check() {
            @Override
            public boolean ok() {
                // The banner is found by its tag on the activity's content view, not by an id.
                return activity.findViewById(android.R.id.content).findViewWithTag("cp_request_top") != null;
            }
        });
    }

    @Test
    public void theTeamFightDetailOpensTheH5PopupOverTheRoom() {
        openRoom();
        // The payload is JSON with the page URL and a height. `mActivityH5Windows` is static, so
        // it is dismissed and then nulled before the next case.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_OPEN_HIBRID_WINDOW,
                "{\"url\":\"" + server.url("/h5/team-fight") + "\",\"height\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LiveAudioRoomActivity.mActivityH5Windows.isShowing());
        LiveAudioRoomActivity.mActivityH5Windows.dismiss();

        // A payload without a URL opens nothing new.
        LiveAudioRoomActivity.mActivityH5Windows = null;
        // The field was nulled just before, so it still being null proves that a payload with no
        // URL opens no window.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_OPEN_HIBRID_WINDOW, "{\"height\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(LiveAudioRoomActivity.mActivityH5Windows);
    }

    @Test
    public void theChannelRoomsSignInShowsOnceTwoSecondsAfterEntry() {
        EnterRoomByChannelResult channelRoom = new EnterRoomByChannelResult();
        channelRoom.setId(101);
        // Gives the callback a successful sign-in reply for channel room 101 before entry. That
        // reply is what the room picks up and shows as `DailyLoginDlg` two seconds in.
        new SignInfoVerifyCallback(channelRoom, new RoomEntryHolder(new Fragment())).onResponse(null,
                retrofit2.Response.success(new Gson().fromJson("{\"code\":0}", SignInfoResultV2.class)));
        LiveAudioRoomActivity activity = openRoom();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("DailyLoginDlg"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("DailyLoginDlg"));
        // `getSignRet` is null once the dialog has shown, so a later entry would not show it
        // again.
        assertNull("shown only once", RoomManager.INSTANCE.getSignRet());
    }

    @Test
    public void eventsRaiseTheirOverlays() {
        LiveAudioRoomActivity activity = openRoom();

        // The CP request banner lies over the top and goes after its time.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_CP_REQUEST_NOTIFY, new Message.UserCPRequest());
        View content = activity.findViewById(android.R.id.content);
        assertNotNull(content.findViewWithTag("cp_request_top"));
        // Three seconds on the clock are enough for the banner to take itself down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(content.findViewWithTag("cp_request_top"));

        // An intimacy gift asked for, and a refused invitation.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SEND_INTIMACY_GIFT, new IntimacyGift());
        assertTrue(ShadowDialog.getLatestDialog() instanceof IntimacyGiftDialog);
        RelationshipResult refused = new Gson().fromJson("{\"user\":{\"id\":8}}", RelationshipResult.class);
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.MESSAGE_RELATION_REFUSE_INVITE, refused);
        // The refusal dialog puts its message as the first child of its content view.
        ViewGroup refusal = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("对方拒绝了你的邀请", ((TextView) refusal.getChildAt(0)).getText().toString());

        ObserverCenter.getInstance().notifyDataChanged(IssueKey.LIVE_ROOM_SHOW_ROOM_CHANGE_SVGA);
        assertTrue(ShadowDialog.getLatestDialog() instanceof RoomChangeGuideDialog);

        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_WEB_PAGE, "http://localhost/page");
        // The web page event starts `BannerActivity` with the URL in "click_url", and the room
        // stays open under it.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost/page", page.getStringExtra("click_url"));
        assertFalse(activity.isFinishing());
    }
}
