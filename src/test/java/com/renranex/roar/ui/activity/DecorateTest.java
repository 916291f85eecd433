/*
 * Tests the dress-up screens against a MockWebServer whose dispatcher logs each request as "METHOD
 * path body" and picks its answer by path: the tool lists from tools, purchases from buyAnswer,
 * user info with a fixed balance, and code 0 for everything else. signIn resets the token, cached
 * user, log and both answers before each test, so a test only changes what it needs. Responses
 * arrive asynchronously, so the helpers poll the log and idle the main looper before each check.
 * Screens reach the bubble page either directly or through the profile screen's dress-up row.
 */
package com.renranex.roar.ui.activity;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.fragment.BubbleDecorationFragment;
import com.renranex.roar.fragment.FloatingScreenDecorationFragment;
import com.renranex.roar.fragment.HeaddressDecorationFragment;
import com.renranex.roar.result.UserInfoResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.utils.UserSession;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Dress-up against a server that lists two tools of each type (the second a bubble the user owns
 * and can buy more days of) and answers purchases with the code set by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class DecorateTest {

    /**
     * Started once for the class; roar.server points every service at it.
     */
    private static MockWebServer server;

    /**
     * Requests as "METHOD path body".
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * volatile because tests set it while the dispatch thread reads it; reset to success before
     * each test.
     */
    private static volatile String buyAnswer = "{\"code\":0}";

    /**
     * The second bubble, id 7, carries the sale info (price 100, num 7, unit) that the bubble page
     * shows and buys; each list but CAR starts with a default entry with id 1.
     */
    private static final String TOOLS = "{\"ROOM_SPEECH_BUBBLE\":[{\"id\":1,\"name\":\"默认\"},"
            + "{\"id\":7,\"name\":\"星星\",\"itemType_2\":102,\"saleInfo\":{\"sale\":true,\"price\":\"100\",\"num\":7,\"unit\":\"天\"}}],"
            + "\"HEAD_FRAME\":[{\"id\":1,\"name\":\"无\"},{\"id\":2,\"name\":\"花环\",\"saleInfo\":{\"sale\":true}}],"
            + "\"CAR\":[{\"id\":3,\"name\":\"跑车\",\"saleInfo\":{\"sale\":true}}],"
            + "\"HOME_FLOAT\":[{\"id\":1,\"name\":\"无\"},{\"id\":4,\"name\":\"烟花\",\"saleInfo\":{\"sale\":true}}]}";

    /**
     * The tool lists the server answers; TOOLS unless the test sets another.
     */
    private static volatile String tools = TOOLS;

    private ActivityController<DecorateActivity> decorateScreen;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body is read into the log, so form-encoded purchase and use bodies can be
                // matched by suffix; a GET leaves an empty body after the trailing space.
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                // startsWith because the path carries a query string after it.
                if (path.startsWith("/v1/tool/mine")) {
                    return new MockResponse().setBody(tools);
                }
                if (path.startsWith("/v1/dress/buy")) {
                    return new MockResponse().setBody(buyAnswer);
                }
                if (path.startsWith("/v1/user/info")) {
                    // This balance of 900 differs from the 1000 cached in signIn, so the 1000 the
                    // bubble page shows is the cached value.
                    return new MockResponse().setBody("{\"code\":0,\"id\":42,\"finance\":{\"balance\":900}}");
                }
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Before
    public void signIn() {
        UserSession.INSTANCE.setAccessToken("tok");
        // Cached user 42 with a balance of 1000, the value the coin label is expected to show.
        CacheStore.addUserInfoResult(new Gson().fromJson("{\"id\":42,\"finance\":{\"balance\":1000}}", UserInfoResult.class));
        requests.clear();
        buyAnswer = "{\"code\":0}";
        // Restored so that one test's tool lists do not leak into the next.
        tools = TOOLS;
    }

    /**
     * Returns once a request with the prefix is logged, after one more 100 ms pause and idle so
     * the answer's callback runs; after 50 rounds it returns silently, and the caller's asserts
     * then fail.
     */
    private static void waitFor(String prefix) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String request : requests) {
                if (request.startsWith(prefix)) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
            Thread.sleep(100);
        }
    }

    /**
     * Opens the dress-up screen (destroyed after the test) and runs the main looper until its five
     * pages have their tool lists.
     */
    private DecorateActivity openDecorateAndLoad() throws InterruptedException {
        decorateScreen = Robolectric.buildActivity(DecorateActivity.class).setup();
        // Waits up to 5 s until five tool-list requests, one per page, have arrived.
        for (int i = 0; i < 50 && requests.stream().filter(r -> r.startsWith("GET /v1/tool/mine")).count() < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Five more rounds let the answers be applied to the pages.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return decorateScreen.get();
    }

    @After
    public void closeDecorateScreen() {
        if (decorateScreen != null) {
            decorateScreen.destroy();
        }
    }

    /**
     * Returns the first logged request with the prefix, or an empty string so the endsWith checks
     * fail and print an empty message.
     */
    private static String request(String prefix) {
        for (String request : requests) {
            if (request.startsWith(prefix)) {
                return request;
            }
        }
        return "";
    }

    /**
     * Goes through the profile screen's dress-up row, builds the dress-up screen from the intent
     * it started, and waits up to 5 s for both bubbles; this screen is not stored in
     * decorateScreen, so closeDecorateScreen does not destroy it.
     */
    private static BubbleDecorationFragment openBubbles() throws InterruptedException {
        MyActivity mine = Robolectric.buildActivity(MyActivity.class).setup().get();
        mine.findViewById(R.id.myDecorateRow).performClick();
        DecorateActivity decorate = Robolectric.buildActivity(DecorateActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        // Page 0 is the bubble page.
        BubbleDecorationFragment bubbles = (BubbleDecorationFragment) decorate.getPages().get(0);
        for (int i = 0; i < 50 && bubbles.getItems().size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return bubbles;
    }

    @Test
    public void bubbleIsBoughtAndUsed() throws Exception {
        BubbleDecorationFragment bubbles = openBubbles();
        View page = bubbles.requireView();
        // The bubble selected on opening is id 7, the second entry, the one that has sale info.
        assertEquals(7, bubbles.getBubbleId());
        assertEquals("1000", ((TextView) page.findViewById(R.id.coinValue)).getText().toString());
        // The price label joins price 100, num 7 and the unit from saleInfo.
        assertEquals("100 分贝/ 7 天", ((TextView) page.findViewById(R.id.tv_value)).getText().toString());

        page.findViewById(R.id.mPurchaseBtn).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认购买？", ((TextView) confirm.findViewById(R.id.confirm_vice_content_text)).getText().toString());
        confirm.findViewById(R.id.confirm_positive_button).performClick();
        waitFor("POST /v1/dress/buy");
        // The purchase body must end with the tool type and id 7.
        assertTrue(request("POST /v1/dress/buy"), request("POST /v1/dress/buy").endsWith("type=ROOM_SPEECH_BUBBLE&id=7"));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());

        page.findViewById(R.id.mUseBtn).performClick();
        waitFor("PATCH /v1/dress/bubble");
        assertTrue(request("PATCH /v1/dress/bubble"), request("PATCH /v1/dress/bubble").endsWith("id=7"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The use button is hidden once the bubble is in use.
        assertEquals(View.GONE, page.findViewById(R.id.mUseBtn).getVisibility());
    }

    @Test
    public void purchaseTheBalanceCannotPayOffersRecharge() throws Exception {
        // A 402 purchase answer carrying the server's message.
        buyAnswer = "{\"code\":402,\"msg\":\"余额不足\"}";
        BubbleDecorationFragment bubbles = openBubbles();
        bubbles.requireView().findViewById(R.id.mPurchaseBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive_button).performClick();
        waitFor("POST /v1/dress/buy");

        // The latest dialog is now the recharge prompt showing the server's message, not the
        // purchase confirmation.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("余额不足", ((TextView) prompt.findViewById(R.id.confirm_content_text)).getText().toString());
    }

    /**
     * The dress-up screen opens for a user wearing no frame and no floating screen while the
     * server has none of either.
     */
    @Test
    public void dressUpOpensWithoutAnyFrameOrFloatingScreen() throws Exception {
        // Empty frame and floating lists; the other tool types are absent from the answer
        // altogether.
        tools = "{\"HEAD_FRAME\":[],\"HOME_FLOAT\":[]}";
        DecorateActivity decorate = openDecorateAndLoad();

        decorate.findViewById(R.id.tabHeaddress).performClick();
        // Page 1 is the head frame page and page 3 the floating screen page.
        HeaddressDecorationFragment frames = (HeaddressDecorationFragment) decorate.getPages().get(1);
        assertTrue(frames.isVisible());
        assertTrue(frames.getItems().isEmpty());
        decorate.findViewById(R.id.tabFloating).performClick();
        FloatingScreenDecorationFragment floats = (FloatingScreenDecorationFragment) decorate.getPages().get(3);
        assertTrue(floats.isVisible());
        assertTrue(floats.getItems().isEmpty());
    }

    /**
     * With no speech bubbles on the server, the bubble page stays up when the user's dress-up
     * changes.
     */
    @Test
    public void bubblePageWithoutBubblesSurvivesADressUpdate() throws Exception {
        // Keeps TOOLS from "HEAD_FRAME" on and replaces only the bubble list with an empty one.
        tools = "{\"ROOM_SPEECH_BUBBLE\":[]," + TOOLS.substring(TOOLS.indexOf("\"HEAD_FRAME\""));
        DecorateActivity decorate = openDecorateAndLoad();
        BubbleDecorationFragment bubbles = (BubbleDecorationFragment) decorate.getPages().get(0);

        // A dress-update notice with no value; the bubble page must still be visible and empty
        // once the looper idles.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_PERSONAL_DRESS_UPDATE);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bubbles.isVisible());
        assertTrue(bubbles.getItems().isEmpty());
    }
}
