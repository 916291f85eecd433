/*
 * Exercises the message screens under Robolectric: the list of received say-hi greetings, which
 * loads from a class-wide MockWebServer, and a private chat that is fed and read through RongIM.
 * The server's address goes into the roar.server property before any screen is built. The server
 * answers the say-hi path with two users and every other path with code 0. The await helper sleeps
 * and drains due main-looper tasks until a condition holds, and fails with "timed out" after about
 * 6 s.
 */
package com.renranex.roar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.renranex.roar.fragment.MsgConversationListFragment;
import com.renranex.roar.ui.adapter.MeetingRecvSayHiPersonListAdapter;
import com.renranex.roar.ui.rongyun.ConversationDynamicActivity;
import com.renranex.roar.utils.UserSession;

import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessagePagesTest {

    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/meeting/say-hi/received")) {
                    // The list holds two users, ids 31 and 32. Only the first row has a time
                    // field, and the row test opens user 32.
                    return new MockResponse().setBody("{\"code\":0,\"items\":["
                            + "{\"user\":{\"id\":31,\"nickname\":\"小三一\",\"sex\":2},\"time\":\"2024-01-01 10:00:00\"},"
                            + "{\"user\":{\"id\":32,\"nickname\":\"小三二\",\"sex\":1}}]}");
                }
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        // Screens read the server address from roar.server, so the property must be set before the
        // first activity is built.
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * The condition is checked before each wait, so a condition that already holds costs no sleep;
     * 60 rounds of 100 ms come to about 6 s. Unlike idleFor, idle runs only the tasks already due.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 60 && !condition.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }

    @Test
    public void sayHiListFillsAndRowOpensTheUser() throws Exception {
        // The unread count goes in as the string "2" and comes out in the title as "(2)".
        Intent intent = new Intent().putExtra(MeetingRecvSayHiUserListActivity.getUNREAD_COUNT(), "2");
        MeetingRecvSayHiUserListActivity page = Robolectric.buildActivity(MeetingRecvSayHiUserListActivity.class, intent)
                .setup().get();
        assertEquals("收到的招呼 (2)", ((TextView) page.findViewById(R.id.activityTitle)).getText().toString());
        RecyclerView list = page.findViewById(R.id.recycleView);
        final MeetingRecvSayHiPersonListAdapter adapter = (MeetingRecvSayHiPersonListAdapter) list.getAdapter();
        await(() -> adapter.getData().size() == 2);
        assertEquals("小三一", adapter.getData().get(0).getUser().getNickname());

        // The list needs a measure and layout pass at 480 by 800 before its rows exist as views;
        // without it, findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Position 1 is the second user, id 32, whose page the click should open.
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.itemLayout).performClick();
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(MyQZoneActivity.class.getName(), started.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check.
        assertEquals(32, started.getIntExtra(MyQZoneActivity.EXTRA_USER_ID, 0));
    }

    /** Opens the chat with a user as UserSession.enterChat does. */
    private static ConversationDynamicActivity openChat(String userId, String name) {
        // A plain Activity is the starting point: the intent that enterChat starts from it is
        // taken from its shadow and used to build the chat.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.enterChat(from, userId, name);
        return Robolectric.buildActivity(ConversationDynamicActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void arrivingMessageShowsInTheOpenChat() throws Exception {
        ConversationDynamicActivity chat = openChat("8", "小八");
        TextMessage text = TextMessage.obtain("你好");
        text.setUserInfo(new UserInfo("8", "小八", null));
        // Hands RongIM a text message from user 8 as if it had arrived. The open chat with 8
        // should render it as "name: text".
        RongIM.getInstance().receive(Message.obtain("8", Conversation.ConversationType.PRIVATE, text));
        final TextView messages = chat.findViewById(R.id.conversationMessagesTv);
        await(() -> messages.getText().toString().equals("小八: 你好"));
    }

    @Test
    public void sentChatMessageShowsInTheChatAndTheConversationList() throws Exception {
        ConversationDynamicActivity chat = openChat("7", "小七");
        ((EditText) chat.findViewById(R.id.conversationInputEt)).setText("在吗");
        chat.findViewById(R.id.conversationSendBtn).performClick();
        final TextView messages = chat.findViewById(R.id.conversationMessagesTv);
        // A message sent from the chat shows under the label 我 rather than under the user's name.
        await(() -> messages.getText().toString().equals("我: 在吗"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MsgConversationListFragment list = new MsgConversationListFragment();
        // commitNow attaches the fragment at once, so its adapter exists when the polling starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The conversation row may come in after the fragment loads, so the test polls until a row
        // targets user 7.
        await(() -> {
            for (UIConversation row : list.mAdapter.getItems()) {
                if ("7".equals(row.getConversationTargetId())) return true;
            }
            return false;
        });
        UIConversation row = null;
        // If there are several rows for 7, the last one is kept.
        for (UIConversation r : list.mAdapter.getItems()) {
            if ("7".equals(r.getConversationTargetId())) row = r;
        }
        assertNotNull(row);
        // The title is the name that was passed to openChat, and the content is the text that was
        // just sent.
        assertEquals("小七", row.getConversationTitle());
        assertEquals("在吗", ((TextMessage) row.getMessageContent()).getContent());
    }
}
