/*
 * Runs the meet tab, its child pages, and the moment detail, publish and report screens in
 * Robolectric against one MockWebServer. The server answers by path and logs each request as
 * "METHOD path body". Tests act through views and adapters, then use waitFor to idle the main
 * looper until adapter data or the request log shows the expected result. Cached user info selects
 * which meet pages are built, and photo choices are delivered with receiveResult. A few paths
 * return refusals so the screens' handling of them can be checked. request() returns the first
 * logged match in arrival order.
 */
package com.renranex.roar.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lianlwl.erpang.R;
import com.google.gson.Gson;
import com.renranex.roar.entity.CommentBean;
import com.renranex.roar.entity.DynamicData;
import com.renranex.roar.entity.EscortItem;
import com.renranex.roar.result.UserInfoResult;
import com.renranex.roar.ui.activity.AccuseActivity;
import com.renranex.roar.ui.activity.PublishDynamicActivity;
import com.renranex.roar.ui.activity.TrendDetailActivity;
import com.renranex.roar.ui.adapter.CommentListAdapter;
import com.renranex.roar.ui.adapter.DynamicListAdapter;
import com.renranex.roar.ui.adapter.EscortListAdapter;
import com.renranex.roar.storage.cache.CacheStore;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The meet tab and the moment screens against a server of their own: each job from where the app
 * opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetTabTest {

    private static MockWebServer server;
    /** Method, path and body of each request the server got. */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // Reading the body consumes it. It is logged so tests can check form fields such
                // as order_id=5 or data_id=t1.
                String sent = request.getBody().readUtf8();
                requests.add(request.getMethod() + " " + path + " " + sent);
                String body = "{\"code\":0}";
                if (path.startsWith("/v2/user/new-list")) {
                    body = "{\"code\":0,\"page\":1,\"total_page\":1,\"items\":[{\"id\":5,\"nickname\":\"小新\"}]}";
                } else if (path.startsWith("/v2/escort/list")) {
                    body = "{\"code\":0,\"items\":[{\"id\":6,\"nickname\":\"小伴\"}]}";
                } else if (path.startsWith("/v2/escort/accost")) {
                    // accost answers with user_id 5, the same id as the new user the test chats
                    // up.
                    body = "{\"code\":0,\"user_id\":5}";
                } else if (path.startsWith("/v1/dynamic/list")) {
                    body = "{\"code\":0,\"page\":1,\"total_page\":1,\"total\":1,\"items\":[{\"id\":\"d1\",\"user_id\":9,"
                            + "\"nickname\":\"阿九\",\"content\":\"早安\",\"praise_cnt\":0,\"voice_info\":{\"voice_url\":\"http://v.test/a.mp3\",\"length\":2}}]}";
                } else if (path.matches("/v1/dynamic/t\\d/comments.*")) {
                    body = "{\"code\":0,\"page\":1,\"total_page\":1,\"items\":[]}";
                } else if (path.startsWith("/v1/dynamic/t2/comment?")) {
                    body = "{\"code\":21609}";
                } else if (path.startsWith("/v1/dynamic/comment/reply")) {
                    // Replies get id r1, which the later delete request must use.
                    body = "{\"code\":0,\"id\":\"r1\"}";
                } else if (path.startsWith("/v1/dynamic/t1/comment?")) {
                    body = "{\"code\":0,\"id\":\"c1\"}";
                } else if (path.matches("/v1/dynamic/t\\d\\?.*")) {
                    // "/v1/dynamic/" is 12 characters, so for "/v1/dynamic/t1?x" substring(12, 14)
                    // is "t1" and the answer echoes the trend id.
                    body = "{\"code\":0,\"id\":\"" + path.substring(12, 14) + "\",\"user_id\":9,\"content\":\"晚安\"}";
                } else if (path.startsWith("/v1/user/upload-pic") && sent.contains("bad.jpg")) {
                    // An upload whose body names bad.jpg gets status 201 instead of the default
                    // 200, and carries no url. The test expects nothing to be published after it.
                    return new MockResponse().setResponseCode(201).setBody("{\"code\":0}");
                } else if (path.startsWith("/v1/user/upload-pic")) {
                    body = "{\"code\":0,\"url\":\"http://img.test/p1.jpg\"}";
                }
                return new MockResponse().setBody(body);
            }
        });
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /** Runs the main looper until the condition holds (the server answers on its own threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits about five seconds at most. idleFor also advances the looper clock by 100 ms each
        // pass, so delayed posts run too.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails with the request log if the condition never held.
        assertTrue("timed out; requests: " + requests, condition.getAsBoolean());
    }

    private static String request(String start) {
        for (String r : requests) {
            if (r.startsWith(start)) return r;
        }
        return null;
    }

    private static MeetFragment openMeetTab() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeetFragment meet = new MeetFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, meet).commitNow();
        // The tab counts as ready once two child pages exist; the tests choose the pages through
        // the cached user info.
        waitFor(() -> meet.getChildFragmentManager().getFragments().size() == 2);
        return meet;
    }

    private static <T extends Fragment> T page(MeetFragment meet, Class<T> type) {
        for (Fragment f : meet.getChildFragmentManager().getFragments()) {
            // Returns the first child page of the given type, or fails naming the type.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void nonEscortUserSeesTheCompanionList() throws Exception {
        // Caches a user without the escort flag. The test expects the companion page and its POST
        // to /v2/escort/list.
        CacheStore.addUserInfoResult(new Gson().fromJson("{\"id\":1}", UserInfoResult.class));
        RecyclerView list = page(openMeetTab(), MakeFriendEscortFragment.class).requireView().findViewById(R.id.rvEscortList);
        waitFor(() -> ((EscortListAdapter) list.getAdapter()).getData().size() == 1);
        assertNotNull(request("POST /v2/escort/list"));
    }

    @Test
    public void newUserListFillsAndAChatUpIsSent() throws Exception {
        // With escort true, the test expects the new-user page instead, first loaded with page 1
        // and size 20.
        CacheStore.addUserInfoResult(new Gson().fromJson("{\"id\":1,\"escort\":true}", UserInfoResult.class));
        MeetFragment meet = openMeetTab();
        RecyclerView list = page(meet, MakeFriendNewUserFragment.class).requireView().findViewById(R.id.rvEscortList);
        EscortListAdapter adapter = (EscortListAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 1);
        assertTrue(request("GET /v2/user/new-list").contains("page=1&page_size=20"));

        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivChatUp).performClick();
        // The chat-up is done once the row is marked accosted. The request must carry the row's id
        // 5 as order_id.
        waitFor(() -> adapter.getData().get(0).getAccosted());
        assertTrue(request("POST /v2/escort/accost").contains("order_id=5"));
    }

    @Test
    public void feedLikeCountsOnTheRow() throws Exception {
        MeetFragment meet = openMeetTab();
        RecyclerView list = page(meet, DynamicFragment.class).requireView().findViewById(R.id.dynamicList);
        DynamicListAdapter adapter = (DynamicListAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == 1 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        row.findViewById(R.id.llLikeLayout).performClick();
        // The like is done once the row is praised, and its count must go from 0 to 1.
        waitFor(() -> adapter.getData().get(0).getPraised());
        assertNotNull(request("POST /v1/dynamic/d1/like"));
        assertEquals(1, adapter.getData().get(0).getPraiseCnt());
    }

    @Test
    public void voiceClipLabelShowsItsLengthAgainOnceItEnds() throws Exception {
        // Registers a 2000 ms clip for the voice URL in the feed answer so the shadow media player
        // can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://v.test/a.mp3"), new ShadowMediaPlayer.MediaInfo(2000, 0));
        RecyclerView list = page(openMeetTab(), DynamicFragment.class).requireView().findViewById(R.id.dynamicList);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.rlPlayAudio).performClick();
        // Three seconds of looper time outlast the two-second clip. After it, the label is
        // expected to show the length 2 from voice_info again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2'", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
    }

    private static TrendDetailActivity openDetail(String trendId) throws InterruptedException {
        // Clears the log so request() finds this detail's requests.
        requests.clear();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The detail screen is built from the intent that enterDynamicDetail starts from the plain
        // activity.
        TrendDetailActivity.Companion.enterDynamicDetail(from, "test", trendId, null);
        TrendDetailActivity detail = Robolectric.buildActivity(TrendDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        CommentListAdapter adapter = detail.getCommentAdapter();
        // Three rows mark the loaded detail before any comment is added.
        waitFor(() -> adapter.getData().size() == 3);
        return detail;
    }

    private static boolean hasComment(CommentListAdapter adapter) {
        for (Object item : adapter.getData()) {
            if (item instanceof CommentBean) return true;
        }
        return false;
    }

    @Test
    public void detailCommentAndItsReplyAreSentThenDeletedByTheirIds() throws Exception {
        TrendDetailActivity detail = openDetail("t1");
        CommentListAdapter adapter = detail.getCommentAdapter();
        detail.findViewById(R.id.llInputEdit).performClick();
        ((EditText) detail.findViewById(R.id.edit)).setText("写得好");
        detail.findViewById(R.id.sndMsg).performClick();
        waitFor(() -> hasComment(adapter));
        // The comment is sent to t1 and answered with id c1.
        assertTrue(request("POST /v1/dynamic/t1/comment").contains("写得好"));

        RecyclerView list = detail.findViewById(R.id.rvComment);
        waitFor(() -> list.findViewHolderForAdapterPosition(2) != null);
        // Clicking the comment's text at row 2 makes the next send a reply, which is expected at
        // row 3.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tvCommentContent).performClick();
        ((EditText) detail.findViewById(R.id.edit)).setText("同意");
        detail.findViewById(R.id.sndMsg).performClick();
        waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);
        // Deletes row 3, the reply, before row 2, its comment. Each long press opens a confirm
        // dialog, and the row count must return to three after each delete.
        for (int row = 3; row >= 2; row--) {
            list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tvCommentContent).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive_button).performClick();
            waitFor(() -> adapter.getData().size() == 3);
        }
        // Deletes must use the ids the server gave: r1 for the reply and c1 for the comment.
        assertNotNull(request("DELETE /v1/dynamic/comment/r1"));
        waitFor(() -> !hasComment(adapter));
        assertNotNull(request("DELETE /v1/dynamic/comment/c1"));
    }

    @Test
    public void momentIsPublishedWithAPhoto() throws Exception {
        MeetFragment meet = openMeetTab();
        meet.requireView().findViewById(R.id.tv_meet_publish).performClick();
        // The publish screen is built from the intent that the publish button started.
        Intent started = shadowOf(meet.requireActivity()).getNextStartedActivity();
        PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class, started).setup().get();

        publish.findViewById(R.id.publishAddPhoto).performClick();
        File photo = new File(publish.getCacheDir(), "p1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        ArrayList<Integer> sizes = new ArrayList<>();
        sizes.add(3);
        // Answers the picker that the add-photo click started, with the file's path and its size
        // of 3 bytes.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths).putIntegerArrayListExtra("select_result_size", sizes));

        ((EditText) publish.findViewById(R.id.publishContent)).setText("春天来了");
        publish.findViewById(R.id.publishBtn).performClick();
        waitFor(publish::isFinishing);
        // The upload must carry the check-flag string. The post must carry the text and the
        // returned URL, whose slashes appear JSON-escaped as "\/".
        assertTrue(request("POST /v1/user/upload-pic").contains("PIC_URL_WITH_SHUMEI_CHECK"));
        String post = request("POST /v1/dynamic?");
        assertTrue(post, post.contains("春天来了") && post.contains("http:\\/\\/img.test\\/p1.jpg"));
    }

    @Test
    public void reportIsSentFromTheDetailMenu() throws Exception {
        TrendDetailActivity detail = openDetail("t1");
        detail.findViewById(R.id.ivMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive_button).performClick();
        // Confirming in the more-menu dialog must start the report screen with the trend id t1.
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals("t1", started.getStringExtra(AccuseActivity.Companion.getDYNAMIC_INFO_ID()));
        AccuseActivity accuse = Robolectric.buildActivity(AccuseActivity.class, started).setup().get();

        accuse.findViewById(R.id.accuseBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With no reason chosen, tapping the report button must send nothing.
        assertEquals(null, request("POST /v1/dynamic/accuse"));

        accuse.findViewById(R.id.accuseReason1).performClick();
        accuse.findViewById(R.id.accuseBtn).performClick();
        // After a reason is chosen, the report is sent and the screen finishes.
        waitFor(accuse::isFinishing);
        String report = request("POST /v1/dynamic/accuse");
        assertTrue(report, report.contains("data_id=t1") && report.contains("type=DYNAMIC"));
    }

    @Test
    public void refusedCommentShowsTheNoticeAndAddsNothing() throws Exception {
        TrendDetailActivity detail = openDetail("t2");
        detail.findViewById(R.id.llInputEdit).performClick();
        ((EditText) detail.findViewById(R.id.edit)).setText("你好");
        detail.findViewById(R.id.sndMsg).performClick();
        // The t2 refusal is expected as a showing dialog with a notice, and no CommentBean may
        // reach the list.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.confirm_content_text);
        assertEquals("暂时无法评论", notice.getText().toString());
        assertFalse(hasComment(detail.getCommentAdapter()));
    }

    @Test
    public void refusedPhotoPublishesNothing() throws Exception {
        requests.clear();
        PublishDynamicActivity publish = Robolectric.buildActivity(PublishDynamicActivity.class).setup().get();
        publish.findViewById(R.id.publishAddPhoto).performClick();
        File photo = new File(publish.getCacheDir(), "bad.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // Only the path is passed here, with no sizes extra.
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        publish.findViewById(R.id.publishBtn).performClick();
        waitFor(() -> request("POST /v1/user/upload-pic") != null);
        // Extra wait after the upload answer, so a late publish request or finish would show up
        // before the checks.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(null, request("POST /v1/dynamic?"));
        assertFalse(publish.isFinishing());
    }

    @Test
    public void detailCommentWithAPhotoIsSentOnceUploaded() throws Exception {
        TrendDetailActivity detail = openDetail("t1");
        detail.findViewById(R.id.llInputEdit).performClick();
        detail.findViewById(R.id.iv_comment_photo).performClick();
        File photo = new File(detail.getCacheDir(), "p1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        ArrayList<Integer> sizes = new ArrayList<>();
        sizes.add(2);
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths).putIntegerArrayListExtra("select_result_size", sizes));
        // Choosing the photo alone is expected to send the comment, once the upload has answered.
        waitFor(() -> request("POST /v1/dynamic/t1/comment") != null);
        assertTrue(request("POST /v1/user/upload-pic").contains("PIC_URL_WITH_SHUMEI_CHECK"));
        assertTrue(request("POST /v1/dynamic/t1/comment").contains("http:\\/\\/img.test\\/p1.jpg"));
        // Row 2 holds the new comment, which must carry the uploaded URL unescaped.
        CommentBean sent = (CommentBean) detail.getCommentAdapter().getData().get(2);
        assertEquals("http://img.test/p1.jpg", sent.getPicUrls().get(0));
    }
}
