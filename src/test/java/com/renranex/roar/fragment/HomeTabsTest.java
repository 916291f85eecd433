/*
 * Drives the home feed, category pages, the own-room tab, the leaderboard and search inside
 * Robolectric, against one MockWebServer whose dispatcher answers by path. Three volatile flags
 * switch some answers per test, and each request is logged as "METHOD path" so tests can assert
 * what a screen asked for. Answers arrive on server threads, so the wait helpers idle the main
 * looper and poll up to 50 times, 100 ms apart, then fail with the request log. Outcomes are read
 * from visible text, started intents, dialogs and toasts.
 */
package com.renranex.roar.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lianlwl.erpang.R;
import com.renranex.roar.entity.LoveMatchData;
import com.renranex.roar.entity.RoomData;
import com.renranex.roar.ui.activity.MoreRoomListActivity;
import com.renranex.roar.ui.activity.MyQZoneActivity;
import com.renranex.roar.ui.activity.RankActivity;
import com.renranex.roar.ui.activity.SearchActivity;
import com.renranex.roar.ui.dialog.ConfirmDialog;
import com.renranex.roar.ui.dialog.LoveMatchBottomDlg;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.TrackEvents;
import com.renranex.roar.utils.UserSession;

import unnamed.PreferenceHelper;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab (recommended feed and categories), the "我的" tab, the leaderboards and search,
 * each against the app's server played by one MockWebServer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    private static MockWebServer server;
    /**
     * Written by server threads and read by the test thread, hence a copy-on-write list. Entries
     * look like "GET /v1/rank/list?...".
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();
    /** Whether "v1/room/mine" answers with a room of mine. */
    private static volatile boolean hasOwnRoom;
    /** Whether the public config names a channel-promoted room. */
    private static volatile boolean channelRoom;
    /** Whether opening my room is refused. */
    private static volatile boolean openRefused;

    /**
     * Room-info answer body; %s takes the id cut from the requested path.
     */
    private static final String ROOM_INFO = "{\"code\":0,\"id\":%s,\"title\":\"房间\",\"live\":true}";

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                requests.add(request.getMethod() + " " + path);
                // Checked first, so while the flag is set the public config names room 12 before
                // any later rule can answer.
                if (channelRoom && path.startsWith("/flint/v1/flint/public")) {
                    return json("{\"code\":0,\"main_enter_room_by_channel\":[{\"id\":12}]}");
                }
                if (path.startsWith("/v2/room/official-recommend-top")) {
                    return json("{\"code\":0,\"top_recommends\":[{\"id\":5,\"title\":\"热门五号\",\"live\":true}],"
                            + "\"new_room_recommend\":{\"exist_more\":true,\"items\":[{\"id\":6,\"title\":\"新秀六号\"}]}}");
                }
                if (path.startsWith("/v1/room/recommend-for-you")) {
                    StringBuilder rooms = new StringBuilder();
                    // Builds eight live rooms with ids 101 to 108, titled 推荐1 to 推荐8; i=1 gives
                    // {"id":101,"title":"推荐1","live":true}.
                    for (int i = 1; i <= 8; i++) {
                        rooms.append(i > 1 ? "," : "").append("{\"id\":").append(100 + i)
                                .append(",\"title\":\"推荐").append(i).append("\",\"live\":true}");
                    }
                    return json("{\"code\":0,\"items\":[" + rooms + "]}");
                }
                // Must come before the "/v1/love-match/user" rule, whose prefix also matches this
                // path.
                if (path.startsWith("/v1/love-match/users")) {
                    return json("{\"code\":0,\"total\":37,\"users\":[{\"sex\":1},{\"sex\":2}]}");
                }
                if (path.startsWith("/v1/love-match/user")) {
                    // The single-user match is refused with code 1002 and a message, which the
                    // refusal test expects as its toast.
                    return json("{\"code\":1002,\"msg\":\"暂时没有合适的人\"}");
                }
                if (path.startsWith("/v1/menu/list")) {
                    return json("{\"code\":0,\"items\":[{\"id\":7,\"name\":\"全部\"}]}");
                }
                // A request carrying cursor=c2 is the second page. It is matched before the
                // general category rule, which is the one that hands out that cursor.
                if (path.startsWith("/v1/room/category-list") && path.contains("cursor=c2")) {
                    return json("{\"code\":0,\"items\":[{\"id\":10,\"title\":\"派对十号\"}]}");
                }
                if (path.startsWith("/v1/room/category-list")) {
                    return json("{\"code\":0,\"cursor\":\"c2\",\"items\":[{\"id\":9,\"title\":\"派对九号\",\"live\":true}]}");
                }
                if (path.startsWith("/v1/room/mine")) {
                    return json(hasOwnRoom
                            ? "{\"code\":0,\"dataList\":[{\"id\":3,\"title\":\"我的小屋\",\"live\":false,\"room_type\":1}]}"
                            : "{\"code\":0,\"dataList\":[]}");
                }
                // Sits before the generic room rules, so the open call for room 3 gets an error
                // code and message only while openRefused is set.
                if (openRefused && path.startsWith("/v1/room/3/open")) {
                    return json("{\"code\":1,\"msg\":\"房间已被封禁\"}");
                }
                if (path.matches("/v1/room/\\d+/info.*")) {
                    // Splitting "/v1/room/5/info" on "/" gives ["", "v1", "room", "5", "info"], so
                    // index 3 is the room id echoed back.
                    return json(String.format(ROOM_INFO, path.split("/")[3]));
                }
                if (path.startsWith("/v1/rank/list")) {
                    return json("{\"code\":0,\"items\":[{\"user_id\":1,\"nickname\":\"榜一\"},{\"user_id\":2,\"nickname\":\"榜二\"},"
                            + "{\"user_id\":3,\"nickname\":\"榜三\"},{\"user_id\":4,\"nickname\":\"第四名\",\"room_id\":44}]}");
                }
                if (path.startsWith("/v1/search") && path.contains("type=user")) {
                    return json("{\"code\":0,\"items\":[{\"id\":42,\"nickname\":\"小鹿\",\"is_follow\":false}]}");
                }
                // Any other path, such as the create, follow or sign calls, gets a bare success
                // body.
                return json("{\"code\":0}");
            }
        });
        server.start();
        // Set before any test builds a screen; the tests rely on the app taking its base URL from
        // this property.
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void clearRequests() {
        // Resets the log and two flags before each test. hasOwnRoom is not reset, so each test
        // that depends on it sets it itself.
        requests.clear();
        openRefused = false;
        channelRoom = false;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Lets the server answer and the main looper run until a view shows [text]. */
    private static TextView waitForText(AppCompatActivity activity, String text) throws Exception {
        // Fifty passes of 100 ms, about five seconds, before failing with the request log.
        for (int i = 0; i < 50; i++) {
            shadowOf(activity.getMainLooper()).idle();
            TextView found = findText(activity.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no view shows " + text + "; requests " + requests);
    }

    /**
     * Returns as soon as any logged request starts with prefix, for example "POST
     * /v1/room/3/open".
     */
    private static void waitForRequest(AppCompatActivity activity, String prefix) throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(activity.getMainLooper()).idle();
            for (String r : requests) {
                if (r.startsWith(prefix)) {
                    return;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no request " + prefix + " in " + requests);
    }

    private static Intent waitForStarted(AppCompatActivity activity) throws Exception {
        for (int i = 0; i < 50; i++) {
            shadowOf(activity.getMainLooper()).idle();
            // getNextStartedActivity consumes the intent, so each call yields the next activity
            // started after the last one returned.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("nothing started; requests " + requests);
    }

    private static TextView findText(View view, String text) {
        // EditText is skipped so text typed into a search box does not count as a result, and
        // isShown skips hidden views. The search is depth-first and the first match wins.
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void assertEntersRoom(Intent started, int roomId) {
        // A room entry is identified by the target class name and its "key_room_id" extra, read as
        // 0 when absent.
        assertEquals("com.renranex.roar.ui.live.activity.LiveAudioRoomActivity", started.getComponent().getClassName());
        assertEquals(roomId, started.getIntExtra("key_room_id", 0));
    }

    @Test
    public void feedShowsTheServersRoomsAndACardEntersItsRoom() throws Exception {
        MainRoomFragment home = new MainRoomFragment();
        AppCompatActivity activity = host(home);
        TextView hot = waitForText(activity, "热门五号");
        // Assumes the feed is the first child fragment of the home fragment.
        RecommandFragment feed = (RecommandFragment) home.getChildFragmentManager().getFragments().get(0);
        boolean forYou = false;
        // "推荐1" is the first of the eight recommend-for-you rooms, so finding it as a RoomData row
        // shows that answer reached the adapter.
        for (Object row : feed.getMRecommAdapter().getData()) {
            forYou |= row instanceof RoomData && "推荐1".equals(((RoomData) row).getTitle());
        }
        assertTrue(forYou);
        // A single one-digit hot room id is kept for the sign-in.
        assertEquals("5", RoomManager.INSTANCE.getHot_roomids());

        ((View) hot.getParent()).findViewById(R.id.aspectLayout).performClick();
        // The click goes to the aspectLayout inside the card holding the hot room's title. Room 5
        // is the only top recommendation.
        assertEntersRoom(waitForStarted(activity), 5);

        ((View) waitForText(activity, "查看更多").getParent()).performClick();
        // The server marks new_room_recommend with exist_more true. Clicking the parent of the
        // "查看更多" label is expected to open the room list for the new-room content type.
        Intent more = waitForStarted(activity);
        assertEquals(MoreRoomListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(RecommandFragment.NEW_ROOM_RECOMMEND, more.getIntExtra(MoreRoomListActivity.CONTENT_TYPE, 0));
    }

    @Test
    public void loveMatchButtonShowsTheServersWaitingUsers() throws Exception {
        AppCompatActivity activity = host(new RecommandFragment());
        waitForText(activity, "恋爱匹配").performClick();
        // The dialog is a fragment tagged "love_match" that appears only after the server answers,
        // so the loop polls for that tag before reading its views.
        for (int i = 0; i < 50 && activity.getSupportFragmentManager().findFragmentByTag("love_match") == null; i++) {
            Thread.sleep(100);
            shadowOf(activity.getMainLooper()).idle();
        }
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("love_match").getView();
        // The 37 and the two users come from the "/v1/love-match/users" answer.
        assertEquals("37 人正在等待速配", ((TextView) dialog.findViewById(R.id.loveMatchTotal)).getText().toString());
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) dialog.findViewById(R.id.loveMatchUsers)).getAdapter().getItemCount());
    }

    @Test
    public void refusedLoveMatchShowsTheServersMessageAndNoMatch() throws Exception {
        AppCompatActivity activity = host(new Fragment());
        // Opens the dialog directly with an empty LoveMatchData, so the total is expected to still
        // read 0 after the refusal.
        LoveMatchBottomDlg.showDlg(activity.getSupportFragmentManager(), new LoveMatchData(), false);
        shadowOf(activity.getMainLooper()).idle();
        View dialog = activity.getSupportFragmentManager().findFragmentByTag("love_match").getView();
        dialog.findViewById(R.id.loveMatchStart).performClick();
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(activity.getMainLooper()).idle();
        }
        assertEquals("暂时没有合适的人", ShadowToast.getTextOfLatestToast());
        assertEquals("0 人正在等待速配", ((TextView) dialog.findViewById(R.id.loveMatchTotal)).getText().toString());
    }

    @Test
    public void youngModeFeedShowsOnlyTheHotRooms() throws Exception {
        // The young-mode flag is a per-user preference whose key ends in the current user id.
        // commit writes it before the fragment is built.
        PreferenceHelper.edit().putBoolean("show_yong_mode_open" + UserSession.getUserId(), true).commit();
        AppCompatActivity activity = host(new RecommandFragment());
        waitForText(activity, "热门五号");
        assertEquals(null, findText(activity.getWindow().getDecorView(), "新秀六号"));
        // Only the hot rooms are expected: the new-room title is absent and recommend-for-you is
        // never requested.
        assertTrue(requests.toString(), !requests.toString().contains("recommend-for-you"));
    }

    @Test
    public void channelPromotedRoomIsEnteredFromTheFeed() throws Exception {
        // Makes the public config name room 12. The feed is expected to enter that room by itself
        // with the channel source, after a POST to /v2/sign.
        channelRoom = true;
        AppCompatActivity activity = host(new RecommandFragment());
        Intent started = waitForStarted(activity);
        assertEntersRoom(started, 12);
        assertEquals("推广渠道", started.getStringExtra("key_room_source"));
        assertTrue(requests.toString(), requests.toString().contains("POST /v2/sign"));
    }
    @Test
    public void categoryPageListsTheRoomsOfItsMenu() throws Exception {
        CategoryRoomFragment category = CategoryRoomFragment.getInstance(1, "MANY_PEOPLE");
        AppCompatActivity activity = host(category);
        waitForText(activity, "派对九号");
        // The category's group name is expected in the list query.
        assertTrue(requests.toString(), requests.toString().contains("group_name=MANY_PEOPLE"));
        // The test expects marking the page visible to set the enter-room source for this
        // category.
        category.setUserVisibleHint(true);
        assertEquals("多人派对", TrackEvents.getEnterRoomSource());
    }

    @Test
    public void categoryPageLoadsItsNextPageWithTheAnswersCursor() throws Exception {
        AppCompatActivity activity = host(CategoryRoomFragment.getInstance(1, "MANY_PEOPLE"));
        waitForText(activity, "派对十号");
        // The first page's answer carries cursor "c2", so the next request must send page 2, page
        // size 40 and that cursor. Only that answer contains 派对十号, so seeing it proves the second
        // page loaded.
        assertTrue(requests.toString(), requests.toString().matches(".*page=2&page_size=40&cursor=c2.*"));
    }

    @Test
    public void myTabWithoutOwnRoomOffersToCreateOne() throws Exception {
        // With the flag off, "v1/room/mine" returns an empty dataList.
        hasOwnRoom = false;
        AppCompatActivity activity = host(new FavFragment());
        waitForText(activity, "更多推荐");
        // At most six of the eight recommended rooms are shown.
        int recommended = 0;
        for (Object row : ((FavFragment) activity.getSupportFragmentManager().getFragments().get(0)).getRoomAdapter().getData()) {
            if (row instanceof RoomData && "更多推荐".equals(((RoomData) row).getCateName())) {
                recommended++;
            }
        }
        assertEquals(6, recommended);
        // Tapping 开房间 must send POST /v1/room/create. The bare success answer is expected to end
        // in a ConfirmDialog with the text below.
        waitForText(activity, "开房间").performClick();
        waitForRequest(activity, "POST /v1/room/create");
        // The dialog appears only after the create answer, so this polls ShadowDialog while idling
        // the looper.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(100);
            shadowOf(activity.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof ConfirmDialog);
        assertEquals("恭喜你已经拥有自己的房间啦~", ((ConfirmDialog) dialog).getContentText().toString());
    }

    @Test
    public void myTabWithOwnRoomOpensAndEntersIt() throws Exception {
        hasOwnRoom = true;
        AppCompatActivity activity = host(new FavFragment());
        TextView mine = waitForText(activity, "我的小屋");
        assertNotNull(mine);
        ((View) mine.getParent().getParent()).performClick();
        // The clickable row is the grandparent of the title. Room 3 is expected to be opened by a
        // POST before it is entered.
        waitForRequest(activity, "POST /v1/room/3/open");
        assertEntersRoom(waitForStarted(activity), 3);
    }

    @Test
    public void myRoomThatCannotBeOpenedShowsTheServersReason() throws Exception {
        hasOwnRoom = true;
        openRefused = true;
        AppCompatActivity activity = host(new FavFragment());
        ((View) waitForText(activity, "我的小屋").getParent().getParent()).performClick();
        waitForRequest(activity, "POST /v1/room/3/open");
        // openRefused makes the open call fail with a message. The test expects that message as a
        // toast, with no activity started.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(activity.getMainLooper()).idle();
        }
        assertEquals("房间已被封禁", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leaderboardShowsPodiumAndARowEntersTheRoomItsUserIsIn() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(RankActivity.class).setup().get();
        waitForText(activity, "榜一");
        // The leaderboard's first request is expected to ask for type GOT over the DAY cycle.
        assertTrue(requests.toString(), requests.toString().contains("type=GOT&cycle=DAY"));
        ((View) waitForText(activity, "第四名").getParent()).performClick();
        // The fourth user is outside the first three names, and is the only one with room_id 44,
        // so that row must enter room 44.
        assertEntersRoom(waitForStarted(activity), 44);
    }

    @Test
    public void searchedUserIsFollowedFromTheResult() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etSearch)).setText("小鹿");
        activity.findViewById(R.id.btnSearch).performClick();
        // findText skips the EditText still holding the query, so this finds the name in the
        // result row.
        View row = (View) waitForText(activity, "小鹿").getParent();
        row.findViewById(R.id.tvFollow).performClick();
        // 42 is the searched user's id from the "/v1/search" answer.
        waitForRequest(activity, "POST /v1/user/follow/user/42");

        // A plain click on the row, rather than on its follow button, opens that user's page.
        row.performClick();
        Intent page = waitForStarted(activity);
        assertEquals(MyQZoneActivity.class.getName(), page.getComponent().getClassName());
    }
}
