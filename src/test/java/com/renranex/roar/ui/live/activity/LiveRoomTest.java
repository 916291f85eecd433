/*
 * Runs the room screen and its service against a MockWebServer that records each request's method
 * and path in paths. Requests under /ws/room are upgraded to a WebSocket, and its server end is
 * kept in roomSocket so tests can push messages into the room. Room 101's info comes from
 * roomAnswer, which openRoom resets to ROOM and one test changes to move the online count. The
 * user's simple profile says shut up, and entering room 101 returns an agora token. Each test
 * opens the room through RoomTestSupport, waits through a Check until an asynchronous effect is
 * visible, and closes the room itself at the end. paths is not cleared here, so asked also matches
 * requests made by earlier tests of the class.
 */
package com.renranex.roar.ui.live.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.FloatData;
import com.renranex.roar.ui.activity.BannerActivity;
import com.renranex.roar.ui.live.activity.RoomTestSupport.Check;
import com.renranex.roar.ui.rongyun.ConversationDynamicActivity;
import com.renranex.roar.utils.AudioRoomConfig;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.UserSession;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The room screen with its service against a server: entering a room, its public screen fed by
 * the room socket, leaving it, and the private-message banner over it.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {

    /**
     * Room 101 of type 1, with a notice and a visiter_count of 12, which
     * theTitleBarShowsTheOnlineCountAndOpensTheNotice expects to see as the online text and the
     * announcement.
     */
    private static final String ROOM = "{\"code\":0,\"id\":101,\"title\":\"夜话\",\"room_type\":1,\"notice\":\"今晚八点开唱\",\"visiter_count\":12}";
    /**
     * User 7 with the slide switch on; passed to RoomTestSupport.open and returned for user info.
     */
    private static final String USER = "{\"code\":0,\"id\":7,\"nickname\":\"我\",\"notify_switch_data\":{\"enable_slide_switch_room\":true}}";

    /** What the server says of room 101; the seats reload it. */
    private static volatile String roomAnswer = ROOM;

    /**
     * Started once for the class; its URL is published as the "roar.server" property.
     */
    private static MockWebServer server;

    /** Paths the server was asked for, in order. */
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    /** The server's end of the room socket, once a room connected. */
    private static final AtomicReference<WebSocket> roomSocket = new AtomicReference<>();

    /**
     * Set from the server's listener thread when the client starts closing the socket;
     * backMinimisesTheRoomAndStoppingTheServiceLeavesIt waits for it.
     */
    private static volatile boolean roomSocketClosed;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(request.getMethod() + " " + path);
                // A prefix match, so the room_id query after the path still matches.
                if (path.startsWith("/ws/room")) {
                    return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                        @Override
                        public void onOpen(WebSocket webSocket, Response response) {
                            // Replaced each time a room connects, so a test sees the socket of the
                            // room it opened.
                            roomSocket.set(webSocket);
                        }

                        @Override
                        public void onClosing(WebSocket webSocket, int code, String reason) {
                            roomSocketClosed = true;
                        }
                    });
                }
                if (path.startsWith("/v1/room/101/info")) {
                    return new MockResponse().setBody(roomAnswer);
                }
                if (path.startsWith("/v1/user/info")) {
                    return new MockResponse().setBody(USER);
                }
                if (path.startsWith("/v1/user/7/simple")) {
                    // shutup true is what the mute test waits to see in UserSession.isShutUp.
                    return new MockResponse().setBody("{\"code\":0,\"id\":7,\"room_info\":{\"shutup\":true}}");
                }
                if (path.startsWith("/v1/room/303/info")) {
                    // Room 303 needs only a minimal answer for the room-link notice to start it.
                    return new MockResponse().setBody("{\"code\":0,\"id\":303}");
                }
                if (path.startsWith("/v1/room/101/enter")) {
                    // The token that the enter check compares with RoomManager's token.
                    return new MockResponse().setBody("{\"code\":0,\"agora_token\":\"agora-101\"}");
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
        // Delegates to RoomTestSupport.waitFor with null as the second argument and the given
        // Check.
        RoomTestSupport.waitFor(what, null, check);
    }

    /**
     * A linear scan that is true when any recorded line starts with call; for example "POST
     * /v1/room/101/enter" matches a recorded enter call whatever query followed it.
     */
    private static boolean asked(String call) {
        for (String path : paths) {
            if (path.startsWith(call)) {
                return true;
            }
        }
        return false;
    }

    private RoomTestSupport room;

    /**
     * Opens room 101 as AudioRoomNavigator does, with the room service running and bindable.
     */
    private LiveAudioRoomActivity openRoom() {
        // Reset because theTitleFollowsTheRefreshedOnlineCount changes roomAnswer for its own run.
        roomAnswer = ROOM;
        // Unlike the other room tests, this one passes a source string as the third argument.
        room = RoomTestSupport.open(USER, ROOM, "推荐_热门");
        return room.activity();
    }

    @Test
    public void enteringARoomBindsItsServiceConnectsTheSocketAndEnters() throws Exception {
        final LiveAudioRoomActivity activity = openRoom();

        assertNotNull("the room service was not bound", activity.mBinder);
        assertTrue(AudioRoomConfig.INSTANCE.isAlive());
        assertTrue(activity.mLiveRoomMsgListFragment.isAdded());
        // The service's message list and AudioRoomConfig's must be the same object, so the screen
        // and the service share one list.
        assertSame(activity.mBinder.getRoomMsgList(), AudioRoomConfig.INSTANCE.getRoomMsgList());
        assertEquals("夜话", ((TextView) activity.findViewById(R.id.room_title_tv)).getText().toString());

        // Entering happens asynchronously; the wait ends once RoomManager holds the token from the
        // enter answer.
        waitFor("the enter call", new Check() {
            @Override
            public boolean ok() {
                return "agora-101".equals(RoomManager.INSTANCE.getToken());
            }
        });
        assertTrue(asked("GET /v1/room/101/poll"));
        assertTrue(asked("GET /v1/room/slide-list"));
        assertTrue(asked("POST /v1/room/101/enter"));

        // Notices from the socket show on the public screen: a web link opens the page, a room link enters that room.
        roomSocket.get().send("{\"action\":\"room.msg.template\",\"data\":{\"type\":\"XXL\",\"source\":\"SYSTEM\","
                + "\"href\":\"http://localhost/act\",\"items\":[{\"text\":\"活动\"}]}}");
        roomSocket.get().send("{\"action\":\"room.msg.template\",\"data\":{\"type\":\"XXL\",\"source\":\"SYSTEM\","
                + "\"href\":\"#room#303\",\"items\":[{\"text\":\"快来303房间\"}]}}");
        final RecyclerView list = activity.findViewById(R.id.msg_recycler_view);
        waitFor("the notices", new Check() {
            @Override
            public boolean ok() {
                // Four items is the count expected once both notices have arrived.
                return list.getAdapter().getItemCount() == 4;
            }
        });
        // A RecyclerView creates its child views only when laid out, so a 1000 by 1000 pass is
        // needed before getChildAt can return rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);
        // The first row is expected to be the web-link notice; clicking it opens BannerActivity
        // with the link.
        list.getChildAt(0).findViewById(R.id.first_layout).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost/act", page.getStringExtra(BannerActivity.EXTRA_CLICK_URL));
        // The third row is expected to be the room-link notice.
        View notice = list.getChildAt(2).findViewById(R.id.first_layout);
        assertEquals("快来303房间", ((TextView) notice.findViewById(R.id.content)).getText().toString());
        notice.performClick();
        final AtomicReference<Intent> next = new AtomicReference<>();
        waitFor("room 303", new Check() {
            @Override
            public boolean ok() {
                // compareAndSet keeps the first intent seen, since getNextStartedActivity hands
                // each intent out only once.
                next.compareAndSet(null, shadowOf(activity).getNextStartedActivity());
                return next.get() != null;
            }
        });
        // The room link's number becomes the started room's id.
        assertEquals(303, next.get().getIntExtra(LiveAudioRoomActivity.KEY_ROOM_ID, 0));

        room.close();
    }

    @Test
    public void theTitleBarShowsTheOnlineCountAndOpensTheNotice() {
        LiveAudioRoomActivity activity = openRoom();
        assertEquals("在线 12", ((TextView) activity.findViewById(R.id.room_online_tv)).getText().toString());
        activity.findViewById(R.id.room_notice_btn).performClick();
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.announce_text);
        assertTrue(notice.getText().toString(), notice.getText().toString().startsWith("今晚八点开唱"));
        room.close();
    }

    @Test
    public void theTitleFollowsTheRefreshedOnlineCount() throws Exception {
        LiveAudioRoomActivity activity = openRoom();
        final TextView online = activity.findViewById(R.id.room_online_tv);
        // Raising visiter_count from 12 to 60 should turn the title into the online text for 60
        // once the seats reload the room.
        roomAnswer = ROOM.replace("\"visiter_count\":12", "\"visiter_count\":60");
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_MANUAL_REFRESH_MIC_SEAT);
        waitFor("the refreshed count", () -> "在线 60".equals(online.getText().toString()));
        room.close();
    }

    @Test
    public void aUserTheRoomProfileMutesSendsNothing() throws Exception {
        LiveAudioRoomActivity activity = openRoom();
        // The seats ask for the user's standing, and so for the room profile, a second after they are up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor("the user's room profile", new Check() {
            @Override
            public boolean ok() {
                // The wait ends once the room profile's shutup has reached the session.
                return UserSession.isShutUp();
            }
        });
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.INPUT_METHOD_OPENED, true);
        activity.binding.inputEdit.setText("大家好");
        activity.binding.sendButton.performClick();
        // Gives any send half a second and a looper pass before checking that no speak request was
        // made.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        UserSession.updateUserPrivage(null);
        assertTrue(!asked("POST /v1/room/speak"));
        room.close();
    }

    @Test
    public void backMinimisesTheRoomAndStoppingTheServiceLeavesIt() throws Exception {
        LiveAudioRoomActivity activity = openRoom();
        waitFor("the socket", new Check() {
            @Override
            public boolean ok() {
                return roomSocket.get() != null && asked("POST /v1/room/101/enter");
            }
        });
        final AtomicReference<FloatData> floatIcon = new AtomicReference<>();
        // Captures the float-icon data that back should publish.
        ObserverCenter.getInstance().addObserver(IssueKey.PUSH_LIVE_SHOW_FLOAT_ROOM_ICON, new IssueObserver() {
            @Override
            public void onDataChanged(IssueKey key, Object value) {
                floatIcon.set((FloatData) value);
            }
        });

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back both finishes the screen and asks for the floating room icon to be shown.
        assertTrue(floatIcon.get().isShow());

        // Stopping the service, not back, is what leaves the room: it makes the exit call, closes
        // the socket and empties the message list.
        AudioRoomConfig.INSTANCE.stopService();
        waitFor("the exit call and the socket closing", new Check() {
            @Override
            public boolean ok() {
                return asked("POST /v1/room/101/exit") && roomSocketClosed;
            }
        });
        assertTrue(AudioRoomConfig.INSTANCE.getRoomMsgList().isEmpty());
        room.close();
    }

    @Test
    public void aPrivateMessageRaisesTheBannerWhoseReplyOpensTheChat() {
        LiveAudioRoomActivity activity = openRoom();
        TextMessage text = TextMessage.obtain("在吗");
        text.setUserInfo(new UserInfo("8", "小鹿", Uri.parse("http://localhost/8.png")));
        Message message = new Message();
        message.setConversationType(Conversation.ConversationType.PRIVATE);
        message.setTargetId("8");
        message.setSenderUserId("8");
        message.setContent(text);

        // The banner is looked at before the main looper runs its slide-out.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_RC_MESSAGE_RECEIVE, message);

        // The banner is added to the window's decor view, not to the activity's content layout.
        View banner = activity.getWindow().getDecorView().findViewById(R.id.contentV);
        assertNotNull("no banner", banner);
        assertEquals("在吗", ((TextView) banner.findViewById(R.id.contentTv)).getText().toString());
        // The sender's nickname is shown followed by ": ".
        assertEquals("小鹿: ", ((TextView) banner.findViewById(R.id.nickNameTv)).getText().toString());

        banner.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConversationDynamicActivity.class.getName(), chat.getComponent().getClassName());
        // Replying opens the chat with the sender's id as its target.
        assertEquals("8", chat.getStringExtra(ConversationDynamicActivity.EXTRA_TARGET_ID));
        room.close();
    }
}
