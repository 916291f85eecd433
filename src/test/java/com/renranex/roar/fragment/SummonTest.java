/*
 * Walks the one-key summon flow under Robolectric: the summon tab's price and waiting count, the
 * edit screen that starts a summon, the waiting screen that hears of replies over the room
 * WebSocket, and the list of replies. A MockWebServer dispatcher answers each summon endpoint from
 * static flags the tests set, and it opens a server WebSocket kept in roomSocket. Tests that
 * change a flag put it back in a finally block, since the flags are shared by the whole class.
 * await advances the main looper's clock as it polls, so countdowns and delayed posts can run.
 */
package com.renranex.roar.fragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.renranex.roar.ui.activity.OnekeyWattingReplyActivity;
import com.renranex.roar.ui.activity.SummonEditActivity;
import com.renranex.roar.ui.activity.SummonMsgListActivity;
import com.renranex.roar.ui.live.activity.RoomTestSupport;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.WebSocket;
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
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import unnamed.SocketManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SummonTest {

    private static MockWebServer server;

    /**
     * Each request as its path, a space and its body, so a request with no body is logged with a
     * trailing space.
     */
    private static final List<String> paths = new ArrayList<>();

    /** Whether the summon was started, after which the call state says so. */
    private static volatile boolean started;

    /** Whether the summon running got no reply in time, got a reply, or could not be started. */
    private static volatile boolean timedOut, replied, refused;

    /** The user who replied to the summon, as the server lists him. */
    private static volatile String responder = "{\"id\":21,\"nickname\":\"小二一\"}";

    /** The server's end of the room socket, once it is open. */
    private static final AtomicReference<WebSocket> roomSocket = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (paths) {
                    paths.add(path + " " + request.getBody().readUtf8());
                }
                // The room socket path gets the socket upgrade from RoomTestSupport instead of a
                // JSON body.
                if (path.startsWith("/ws/room")) {
                    return RoomTestSupport.roomSocket(roomSocket);
                }
                // Checked before the plain call-info case so the timed-out answer wins; it names
                // call c2 with no one replying.
                if (path.startsWith("/v1/summon/user-call-info") && timedOut) {
                    return json("{\"code\":0,\"calling\":true,\"responses_people\":0,\"responses_timeout\":true,\"call_id\":\"c2\"}");
                }
                if (path.startsWith("/v1/summon/user-call-info")) {
                    // Before a start it reports not calling, with prices and 12 waiting users;
                    // after it, calling c1 with 0 or 1 responders by the replied flag.
                    return json(started
                            ? "{\"code\":0,\"calling\":true,\"responses_people\":" + (replied ? 1 : 0) + ",\"call_id\":\"c1\"}"
                            : "{\"code\":0,\"calling\":false,\"price\":1000,\"discount_price\":990,\"wait_people_count\":12}");
                }
                if (path.startsWith("/v1/summon/contents")) {
                    return json("{\"code\":0,\"items\":[\"一起聊聊天吧\"]}");
                }
                // Checked before the normal start so a refusal wins; its msg is what the refused
                // test expects to see.
                if (path.startsWith("/v1/summon/start") && refused) {
                    return json("{\"code\":30001,\"msg\":\"今日召唤次数已用完\"}");
                }
                if (path.startsWith("/v1/summon/reset")) {
                    // A resend restarts the call with a 45 s countdown.
                    return json("{\"code\":0,\"calling\":true,\"timeout_countdown_second\":45,\"call_id\":\"c3\"}");
                }
                if (path.startsWith("/v1/summon/start")) {
                    // Marks the summon as running so later call-info asks report it.
                    started = true;
                    return json("{\"code\":0,\"calling\":true,\"timeout_countdown_second\":30,\"call_id\":\"c1\"}");
                }
                if (path.startsWith("/v1/summon/responses")) {
                    return json("{\"code\":0,\"items\":[{\"user\":" + responder + "}]}");
                }
                return json("{\"code\":0}");
            }
        });
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Checks once before sleeping, then up to 60 rounds of a 100 ms sleep and advancing the main
     * looper's clock by 100 ms, so delayed work and countdowns move with the wait.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        boolean met = condition.call();
        for (int i = 0; i < 60 && !met; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            met = condition.call();
        }
        assertTrue("timed out", met);
    }

    /**
     * Counts call-info requests under the log's lock, since server threads append to it.
     */
    private static int callInfoAsks() {
        synchronized (paths) {
            int asks = 0;
            for (String path : paths) {
                asks += path.startsWith("/v1/summon/user-call-info") ? 1 : 0;
            }
            return asks;
        }
    }

    @Test
    public void summonStartsWaitsAndListsTheReplies() throws Exception {
        final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SummonFragment summon = new SummonFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, summon).commitNow();
        final TextView waiting = summon.getView().findViewById(R.id.tvRealPrice);
        // The waiting text comes from wait_people_count 12.
        await(() -> "12位小姐姐正在等你召唤".equals(waiting.getText().toString()));
        // The discount_price of 990 shows as 9.9, so prices are read in hundredths.
        assertEquals("新用户限时 9.9 元", ((TextView) summon.getView().findViewById(R.id.tvPrice)).getText().toString());

        summon.getView().findViewById(R.id.summonLayout).performClick();
        final Intent[] next = new Intent[1];
        // Robolectric only records the started intent; the test builds each next screen itself
        // from it.
        await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(SummonEditActivity.class.getName(), next[0].getComponent().getClassName());

        final SummonEditActivity edit = Robolectric.buildActivity(SummonEditActivity.class, next[0]).setup().get();
        final TextView content = edit.findViewById(R.id.summonEditContent);
        await(() -> "一起聊聊天吧".equals(content.getText().toString()));
        // The start request marks the summon started and returns a 30 s countdown for call c1.
        edit.findViewById(R.id.summonEditStart).performClick();
        await(() -> (next[0] = shadowOf(edit).getNextStartedActivity()) != null);
        assertEquals(OnekeyWattingReplyActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(30, next[0].getIntExtra(OnekeyWattingReplyActivity.TIME_COUNTDOWN_SEC, 0));
        // The edit screen finishes itself after handing off to the waiting screen.
        assertTrue(edit.isFinishing());

        // Snapshot of call-info asks before the waiting screen opens, so the wait below sees its
        // own ask.
        final int asked = callInfoAsks();
        final OnekeyWattingReplyActivity wait = Robolectric.buildActivity(OnekeyWattingReplyActivity.class, next[0]).setup().get();
        await(() -> callInfoAsks() > asked);
        // From here the server reports one responder.
        replied = true;
        // A summon to answer (someone else's) leaves the waiting screen; the reply to this one opens the replies.
        SocketManager.getInstance().connectRoomSocket("1");
        try {
            await(() -> roomSocket.get() != null);
            roomSocket.get().send("{\"action\":\"user.summon\",\"data\":{}}");
            roomSocket.get().send("{\"action\":\"user.summon_reply\",\"data\":{\"user\":{\"id\":21}}}");
            await(() -> (next[0] = shadowOf(wait).getNextStartedActivity()) != null);
        } finally {
            SocketManager.getInstance().disconnRoomSocket();
        }
        assertEquals(SummonMsgListActivity.class.getName(), next[0].getComponent().getClassName());
        // Exactly one call-info ask since the snapshot: the waiting screen's first ask, with none
        // from the socket events.
        assertEquals(asked + 1, callInfoAsks());

        final SummonMsgListActivity replies = Robolectric.buildActivity(SummonMsgListActivity.class, next[0]).setup().get();
        await(() -> replies.getAdapter().getData().size() == 1);
        assertEquals("小二一", replies.getAdapter().getData().get(0).getUser().getNickname());
        synchronized (paths) {
            // The responses request carries the call id c1 from the start answer; the trailing
            // space is the empty body.
            assertTrue(paths.toString(), paths.contains("/v1/summon/responses?call_id=c1 "));
        }
    }

    @Test
    public void refusedSummonShowsTheServersMessage() throws Exception {
        // The flag is static, so it is cleared in finally even if the wait fails.
        refused = true;
        try {
            SummonEditActivity edit = Robolectric.buildActivity(SummonEditActivity.class).setup().get();
            edit.findViewById(R.id.summonEditStart).performClick();
            // The toast shows the msg field of the code 30001 answer.
            await(() -> "今日召唤次数已用完".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            refused = false;
        }
    }

    @Test
    public void summonWithNoReplyInTimeCanBeSentAgain() throws Exception {
        timedOut = true;
        try {
            // The TIME_OUT extra opens the waiting screen in its timed-out state, with the resend
            // button shown from the start.
            Intent intent = new Intent().putExtra(OnekeyWattingReplyActivity.TIME_OUT, true);
            final OnekeyWattingReplyActivity wait = Robolectric.buildActivity(OnekeyWattingReplyActivity.class, intent).setup().get();
            final android.view.View again = wait.findViewById(R.id.summonAgainBtn);
            assertEquals(android.view.View.VISIBLE, again.getVisibility());
            // Waits for the responses request for c2, the call the timed-out call-info names.
            await(() -> {
                synchronized (paths) {
                    return paths.contains("/v1/summon/responses?call_id=c2 ");
                }
            });
            // Resending posts call_id c2 to reset; the answer's 45 s countdown replaces the
            // waiting text and hides the button.
            again.performClick();
            await(() -> again.getVisibility() == android.view.View.GONE);
            assertEquals("正在等待回复… 45 秒", ((TextView) wait.findViewById(R.id.summonWaitingText)).getText().toString());
            synchronized (paths) {
                assertTrue(paths.toString(), paths.contains("/v1/summon/reset call_id=c2"));
            }
            // A resend starts no other screen.
            assertTrue(shadowOf(wait).getNextStartedActivity() == null);
        } finally {
            timedOut = false;
        }
    }

    /** A replier whose latest message to the user is a picture is still listed among the replies. */
    @Test
    public void aReplierWhoseLastMessageIsAPictureIsListed() throws Exception {
        // The responses list now names user 23.
        responder = "{\"id\":23,\"nickname\":\"小二三\"}";
        try {
            // A picture from user 23 arrives before the list opens, so that user's latest message
            // is an image.
            RongIM.getInstance().receive(Message.obtain("23", Conversation.ConversationType.PRIVATE, new ImageMessage()));
            final SummonMsgListActivity replies = Robolectric.buildActivity(SummonMsgListActivity.class).setup().get();
            await(() -> replies.getAdapter().getData().size() == 1);
            assertEquals("小二三", replies.getAdapter().getData().get(0).getUser().getNickname());
        } finally {
            responder = "{\"id\":21,\"nickname\":\"小二一\"}";
        }
    }
}
