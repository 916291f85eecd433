/*
 * Opens a user's home page under Robolectric against a MockWebServer that returns user 42's two
 * gifts and two moments, then likes the first moment. startServer installs the dispatcher and
 * points roar.server at it. The test caches access token t1, opens MyQZoneActivity through
 * UserSession, and uses waitFor to pump the main looper until both tab adapters hold the server's
 * data. The like is handed to the trends adapter's child-click listener. The shared requests log
 * is then checked for the exact GET and POST lines, and the bound row is checked for the new
 * count.
 */
package com.renranex.roar.ui.activity;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renranex.roar.ui.adapter.TrendsAdapter;

import com.lianlwl.erpang.R;
import com.renranex.roar.fragment.HomepageAboutFragment;
import com.renranex.roar.fragment.HomepageTrendsFragment;
import com.renranex.roar.result.AccessTokenResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.utils.UserSession;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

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

import androidx.fragment.app.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserHomePageTest {

    private static MockWebServer server;

    /**
     * Each entry is "METHOD path" with its query string. The dispatcher appends from the server's
     * thread while the test reads, hence a copy-on-write list.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * User 42 received two gifts and posted two moments; the first has 3 likes.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path);
                // Matched by prefix because the path carries a query string, such as
                // ?page=1&page_size=40&sort=true&access_token=t1.
                if (path.startsWith("/v1/user/42/gift-list")) {
                    return new MockResponse().setBody("{\"code\":0,\"giftList\":[{\"id\":1,\"picUrl\":\"http://g/1.png\"},"
                            + "{\"id\":2,\"picUrl\":\"http://g/2.png\"}]}");
                }
                if (path.startsWith("/v1/user/42/trends")) {
                    return new MockResponse().setBody("{\"code\":0,\"items\":[{\"id\":\"t1\",\"user_id\":42,\"praise_cnt\":3},"
                            + "{\"id\":\"t2\",\"user_id\":42}]}");
                }
                // Any other request, including the like POST, gets a bare code 0 answer.
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        // Publishes the server's base URL as roar.server before any page is built, so the app's
        // requests reach this dispatcher.
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Checks first, then polls up to 50 times with 100 ms sleeps (about 5 s), idling the main
     * looper after each sleep so posted callbacks run. On timeout it returns silently, and the
     * asserts that follow fail instead.
     */
    private static void waitFor(Activity page, Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 50 && !done.call(); i++) {
            Thread.sleep(100);
            shadowOf(page.getMainLooper()).idle();
        }
    }

    @Test
    public void pageShowsTheGiftWallAndAMomentCanBeLiked() throws Exception {
        AccessTokenResult token = new AccessTokenResult();
        token.setAccess_token("t1");
        // The cached token t1 is why each expected request ends with access_token=t1.
        CacheStore.addAccessTokenResult(token);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.enterUserPage(from, 42, "test");
        MyQZoneActivity page = Robolectric.buildActivity(MyQZoneActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        HomepageAboutFragment about = null;
        HomepageTrendsFragment trends = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomepageAboutFragment) about = (HomepageAboutFragment) fragment;
            if (fragment instanceof HomepageTrendsFragment) trends = (HomepageTrendsFragment) fragment;
        }
        final HomepageAboutFragment aboutTab = about;
        final HomepageTrendsFragment trendsTab = trends;
        // Ready once the gift adapter counts the 2 gifts and the trends adapter holds both
        // moments, t1 and t2.
        waitFor(page, () -> aboutTab.getGiftAdapter().getItemCount() == 2
                && trendsTab.getTrendsAdapter().getData().size() == 2);
        assertEquals(2, aboutTab.getGiftAdapter().getItemCount());
        assertTrue(requests.toString(), requests.contains("GET /v1/user/42/gift-list?page=1&page_size=40&sort=true&access_token=t1"));

        RecyclerView list = trendsTab.getView().findViewById(R.id.trendList);
        TrendsAdapter adapter = trendsTab.getTrendsAdapter();
        // The row is created and bound by hand at position 0, which is moment t1 with praise_cnt
        // 3.
        BaseViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        View firstRow = row.itemView;
        // The row is not laid out in a window here, so its like button's click is handed to the
        // tab's child-click listener as the list would hand it.
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, firstRow.findViewById(R.id.llLikeLayout), 0);
        // Waits until moment t1 is marked praised after the like request returns.
        waitFor(page, () -> trendsTab.getTrendsAdapter().getData().get(0).getPraised());

        assertTrue(requests.toString(), requests.contains("POST /v1/dynamic/t1/like?access_token=t1"));
        assertTrue(trendsTab.getTrendsAdapter().getData().get(0).getPraised());
        // praise_cnt was 3 in the server answer, so one like makes it 4.
        assertEquals(4, trendsTab.getTrendsAdapter().getData().get(0).getPraiseCnt());
        // The row was bound before the click and now shows "4", so the like updates the bound view
        // as well as the data.
        assertEquals("4", ((android.widget.TextView) firstRow.findViewById(R.id.tvLikeCount)).getText().toString());
    }
}
