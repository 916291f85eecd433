package com.renranex.roar.fragment;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.FriendData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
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
public class MessageTabTest {

    private static MockWebServer server;

    /** Requests the server got, as "METHOD path". */
    private static final List<String> requests = new ArrayList<>();

    /** Whether user 8 is still followed. */
    private static volatile boolean following8 = true;

    /** Whether fan 6 is followed back. */
    private static volatile boolean following6 = false;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                synchronized (requests) {
                    requests.add(request.getMethod() + " " + path);
                }
                if (path.startsWith("/v1/im/user-extra-info")) {
                    return json("{\"9\":{\"relation_type\":\"\",\"score\":12,\"official_user\":true}}");
                }
                if (path.startsWith("/v1/dynamic/interact-unread")) {
                    return json("{\"code\":0,\"total\":3,\"latest\":{\"nickname\":\"小鹿\","
                            + "\"interactLog\":{\"time\":\"2024-01-01 10:00:00\",\"eventType\":\"COMMENT\"}}}");
                }
                if (path.startsWith("/v1/meeting/say-hi/unread")) {
                    return json("{\"code\":0,\"total\":2}");
                }
                if (path.startsWith("/v1/follow/followings")) {
                    return json(following8 ? "{\"code\":0,\"items\":[{\"id\":8,\"nickname\":\"阿八\"},{\"id\":5,\"nickname\":\"小五\"}]}"
                            : "{\"code\":0,\"items\":[{\"id\":5,\"nickname\":\"小五\"}]}");
                }
                if (path.startsWith("/v1/follow/fans")) {
                    return json("{\"code\":0,\"items\":[{\"id\":6,\"nickname\":\"小六\",\"followed\":" + following6 + "}]}");
                }
                if (path.startsWith("/v1/follow/6") && request.getMethod().equals("POST")) {
                    following6 = true;
                    return json("{\"code\":0}");
                }
                if (path.startsWith("/v1/follow/8") && request.getMethod().equals("DELETE")) {
                    following8 = false;
                    return json("{\"code\":0}");
                }
                if (path.startsWith("/v1/follow/8")) {
                    return json("{\"code\":1}");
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

    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 60 && !condition.call(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }

    private static <T extends Fragment> T host(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void conversationListShowsTheImMessageAndTheMomentsRow() throws Exception {
        Message message = Message.obtain("9", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好呀"));
        message.setSenderUserId("1");
        RongIM.getInstance().sendMessage(message, null, null, null);
        final List<Object> unread = new ArrayList<>();
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_MAIN_UPDATE_UNREAD, new IssueObserver() {
            @Override
            public void onDataChanged(IssueKey key, Object data) {
                unread.add(data);
            }
        });

        MessageFragment tab = host(new MessageFragment());
        MsgRongIMFragment page = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof MsgRongIMFragment) page = (MsgRongIMFragment) f;
        }
        assertNotNull(page);
        final MsgRongIMFragment msgPage = page;
        await(() -> msgPage.getConversationListFragment() != null
                && msgPage.getConversationListFragment().mAdapter.getCount() == 4
                && unread.contains(5)
                && msgPage.getConversationListFragment().mAdapter.getItem(2).getRelationType() != null);

        List<UIConversation> rows = msgPage.getConversationListFragment().mAdapter.getItems();
        UIConversation chat = null;
        UIConversation moments = null;
        for (UIConversation row : rows) {
            if ("9".equals(row.getConversationTargetId())) chat = row;
            if (row.isDynamicItem()) moments = row;
        }
        assertNotNull(chat);
        assertEquals("你好呀", ((TextMessage) chat.getMessageContent()).getContent());
        assertEquals("官方", chat.getRelationType());
        assertEquals(12, chat.getFriendScore());
        assertNotNull(moments);
        assertEquals("评论了你的动态", ((TextMessage) moments.getMessageContent()).getContent());
        assertEquals(3, moments.getUnReadMessageCount());
        assertTrue(rows.get(0).isSayHiItem());
        assertTrue(rows.get(1).isLikeItem());
        assertEquals(chat, rows.get(2));

        // A long press hides the moments row until more interactions come than when it was hidden.
        final MsgConversationListFragment list = msgPage.getConversationListFragment();
        new ConversationLongClickListener(list).onItemLongClick(moments);
        assertEquals(3, list.mAdapter.getCount());
        final int asked = countRequests("/v1/dynamic/interact-unread");
        list.loadData();
        await(() -> countRequests("/v1/dynamic/interact-unread") > asked);
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (UIConversation row : list.mAdapter.getItems()) {
            assertTrue(!row.isDynamicItem());
        }
    }

    @Test
    public void followingAFanBackMarksTheRow() throws Exception {
        final FansFragment fans = host(new FansFragment());
        await(() -> fans.getMAdater().getData().size() == 1);
        RecyclerView list = fans.getView().findViewById(R.id.friendRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        final TextView button = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.followBtn);
        assertEquals("回关", button.getText().toString());
        button.performClick();
        await(() -> fans.getMAdater().getData().get(0).getFollowed());
        list.layout(0, 0, 480, 800);
        assertEquals("已关注", ((TextView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.followBtn)).getText().toString());
    }

    private static int countRequests(String prefix) {
        int n = 0;
        synchronized (requests) {
            for (String r : requests) {
                if (r.startsWith("GET " + prefix)) n++;
            }
        }
        return n;
    }

    @Test
    public void unfollowFromTheFollowListDropsTheRow() throws Exception {
        final FollowFragment follow = host(new FollowFragment());
        await(() -> follow.getMAdater().getData().size() == 2);
        RecyclerView list = follow.getView().findViewById(R.id.friendRecyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        ViewGroup first = (ViewGroup) list.getLayoutManager().findViewByPosition(0);
        first.findViewById(R.id.followBtn).performClick();

        await(() -> follow.getMAdater().getData().size() == 1);
        FriendData left = follow.getMAdater().getData().get(0);
        assertEquals(5, left.getId());
        synchronized (requests) {
            boolean deleted = false;
            for (String r : requests) deleted |= r.startsWith("DELETE /v1/follow/8");
            assertTrue(requests.toString(), deleted);
        }
    }
}
