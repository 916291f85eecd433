/*
 * Runs the user-set screens under Robolectric against a MockWebServer. Every request is logged as
 * "METHOD path body" in requests. Before each test, signIn caches token t1 and user 42 and clears
 * that log; asked searches it by prefix, and waitFor pumps the main looper until a condition
 * holds. The relation-list answer changes once a custom-nickname POST has been logged, so the
 * intimacy test sees a saved nickname come back. The young-mode tests set state through a
 * preference, the cached user and the flint config; the daily-notice test undoes its observer and
 * config in finally.
 */
package com.renranex.roar.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.fragment.HomepageAboutFragment;
import com.renranex.roar.result.FlintPublicResult;
import com.renranex.roar.result.UserInfoResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.ui.dialog.ConfirmDialog;
import com.renranex.roar.utils.UserSession;
import com.renranex.roar.utils.YoungModeManager;

import java.util.List;
import java.util.concurrent.Callable;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.PreferenceHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user set: VIP cards on the profile tab, the intimacy page, young mode.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSetTest {

    private static MockWebServer server;

    /**
     * Each entry joins method, path with query, and body with single spaces, so one prefix can
     * cover the body too, as in "POST ... room_id=7&card_id=9".
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body is read and logged here. GET requests leave an empty body after the
                // trailing space, which prefix matching ignores.
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                if (path.startsWith("/v1/user/42/page")) {
                    // One card: room 7, card id 9, 3 days remaining and 100 coins to send, all of
                    // which the card row renders as text.
                    return new MockResponse().setBody("{\"code\":0,\"id\":42,\"nickname\":\"Ann\",\"vip_cards\":[{\"room_id\":7,"
                            + "\"room_title\":\"Cafe\",\"remain_duration\":3,\"duration_unit\":\"天\",\"send_coins\":100,"
                            + "\"card_info\":{\"id\":9,\"font_color\":\"#FFFFFF\",\"user_font_color\":\"#FFFFFF\",\"room_font_color\":\"#FFFFFF\"}}]}");
                }
                if (path.startsWith("/v1/user/42/relation-list")) {
                    // Answers nickname 小波 once any custom-nickname POST has been logged, and Bo
                    // before that, so a refetch after saving shows the new name.
                    String name = asked("POST /v1/user/custom-nickname") ? "小波" : "Bo";
                    return new MockResponse().setBody("{\"code\":0,\"items\":[{\"user\":{\"id\":5,\"nickname\":\"" + name + "\"}}]}");
                }
                // User 5 is in room 3, the room the intimacy page's gift button is expected to
                // open.
                if (path.startsWith("/v1/user/5/page")) {
                    return new MockResponse().setBody("{\"code\":0,\"id\":5,\"room_id\":3}");
                }
                if (path.startsWith("/v2/recharge/config")) {
                    // A single amount of 6, shown as ¥6 in the wallet.
                    return new MockResponse().setBody("{\"code\":0,\"charge\":{\"list\":[{\"amount\":6}]}}");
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
        // Set before each test because the expected queries carry access_token=t1 and the
        // young-mode preference key ends in 42.
        UserSession.INSTANCE.setAccessToken("t1");
        CacheStore.addUserInfoResult(new Gson().fromJson("{\"id\":42}", UserInfoResult.class));
        // Cleared so that asked sees only the current test's requests.
        requests.clear();
    }

    /**
     * Checks, then runs up to 50 rounds of a 100 ms sleep and a main-looper idle. It gives up
     * silently after about 5 s.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 50 && !done.call(); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /**
     * Prefix match over the log, so any query or body after the given text still counts; returns
     * false on an empty log.
     */
    private static boolean asked(String request) {
        for (String r : requests) {
            if (r.startsWith(request)) return true;
        }
        return false;
    }

    @Test
    public void ownPageShowsItsVipCardAndReturnsIt() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.enterUserPage(from, 42, "test");
        MyQZoneActivity page = Robolectric.buildActivity(MyQZoneActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        HomepageAboutFragment about = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomepageAboutFragment) about = (HomepageAboutFragment) fragment;
        }
        RecyclerView cards = about.getView().findViewById(R.id.vipCardList);
        // The adapter is checked for null before counting because the list may have none until the
        // page answer arrives; ready at 1 card.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter adapter = cards.getAdapter();
        // View type 0 is passed directly, and the row is bound by hand because the list is not
        // laid out.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(cards, 0);
        adapter.onBindViewHolder(row, 0);
        // Built from nickname Ann and id 42.
        assertEquals("Ann (耳旁号: 42)", ((TextView) row.itemView.findViewById(R.id.nickName)).getText().toString());
        // Built from remain_duration 3, duration_unit and send_coins 100.
        assertEquals("3 天内再赠送 100 分贝的礼物可保留", ((TextView) row.itemView.findViewById(R.id.tv_card_time)).getText().toString());

        // Cleared so the page reload checked below is the one that follows returning the card.
        requests.clear();
        row.itemView.findViewById(R.id.backVipCard).performClick();
        waitFor(() -> asked("GET /v1/user/42/page"));
        // The return request carries the card's room 7 and card 9 as its form body.
        assertTrue(requests.toString(), asked("POST /v1/room/vip-card/return?access_token=t1 room_id=7&card_id=9"));
        assertTrue(requests.toString(), asked("GET /v1/user/42/page"));
    }

    @Test
    public void intimacyPageShowsASavedNicknameAndSendsGiftsInTheUsersRoom() throws Exception {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), MyIntimacyActivity.class)
                .putExtra(MyIntimacyActivity.EXTRA_USER_ID, 5);
        MyIntimacyActivity page = Robolectric.buildActivity(MyIntimacyActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.relationList);
        // The list is expected to fill with the single relation, user 5, from relation-list.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertEquals("Bo", ((TextView) row.itemView.findViewById(R.id.relationNickName)).getText().toString());

        // Both the level and the nickname are clicked. The waits below look for the
        // custom-intimacy query for page 1 with size 16 and the custom-nickname lookup for target
        // 5.
        row.itemView.findViewById(R.id.relationLevel).performClick();
        row.itemView.findViewById(R.id.relationNickName).performClick();
        waitFor(() -> asked("GET /v1/user/custom-nickname")
                && asked("GET /v1/user/custom-intimacy?user_id=5&access_token=t1&page=1&page_size=16"));
        assertTrue(requests.toString(), asked("GET /v1/user/custom-intimacy?user_id=5&access_token=t1&page=1&page_size=16"));
        assertTrue(requests.toString(), asked("GET /v1/user/custom-nickname?target_user_id=5"));

        // Waits for the latest dialog to be a NickDialog before editing it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.renranex.roar.ui.dialog.NickDialog);
        Dialog nick = ShadowDialog.getLatestDialog();
        ((TextView) nick.findViewById(R.id.mEditNickTv)).setText("小波");
        nick.findViewById(R.id.nickConfirm).performClick();
        TextView name = row.itemView.findViewById(R.id.relationNickName);
        // Rebinds row 0 on each poll, so the label reflects the adapter's current data after the
        // save and the refetch.
        waitFor(() -> {
            adapter.onBindViewHolder(row, 0);
            return "小波".equals(name.getText().toString());
        });
        assertEquals("小波", name.getText().toString());

        // User 5's page gives room 3, so sending gifts is expected to ask for room 3's info.
        page.findViewById(R.id.goSndGift).performClick();
        waitFor(() -> asked("GET /v1/room/3/info"));
        assertTrue(requests.toString(), asked("GET /v1/room/3/info"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text, hidden or not;
     * returns null if there is none.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void ownYoungModeStopsRechargeUntilClosed() throws Exception {
        // Marks young mode as open for user 42 through a preference key that ends in the signed-in
        // id.
        PreferenceHelper.edit().putBoolean("show_yong_mode_open42", true).commit();
        NewWalletActivity wallet = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        View root = wallet.getWindow().getDecorView();
        waitFor(() -> findText(root, "¥6") != null);

        // With young mode on, picking an amount shows the young-mode warning instead of the
        // payment chooser.
        findText(root, "¥6").performClick();
        Dialog warn = ShadowDialog.getLatestDialog();
        assertTrue(warn.isShowing());
        // Closing young mode from the warning dismisses it and clears the current young-mode
        // state.
        warn.findViewById(R.id.closeYong).performClick();
        assertFalse(warn.isShowing());
        assertFalse(YoungModeManager.isCurYoungMode());

        findText(root, "¥6").performClick();
        // With young mode off, the same amount opens a different dialog, one that holds the Alipay
        // option.
        assertNotSame(warn, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.aliPayLayout) != null);
    }

    @Test
    public void platformTeenGoesToRealName() {
        // teen_model on the cached user makes checkIfIsYoungMode report true and show a
        // ConfirmDialog.
        CacheStore.addUserInfoResult(new Gson().fromJson("{\"id\":42,\"teen_model\":true}", UserInfoResult.class));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(YoungModeManager.checkIfIsYoungMode(activity));
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.confirm_positive_button).performClick();
        // Confirming that dialog leads to the real-name verification screen.
        assertEquals(VerifyIDWithNoActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dailyNoticeShowsOnceADay() {
        // A flint config with young mode open, cached so that checkYoungMode sees it.
        FlintPublicResult flint = new Gson().fromJson("{\"young_mode\":{\"open\":true}}", FlintPublicResult.class);
        CacheStore.addFlintConfigResult(flint);
        Robolectric.buildActivity(Activity.class).setup();
        List<IssueKey> told = new CopyOnWriteArrayList<>();
        // Records each key it is told about; it is registered only for the young-mode-complete
        // key.
        IssueObserver observer = (key, value) -> told.add(key);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_YOUNG_MODE_COMPLETE, observer);
        try {
            YoungModeManager.checkYoungMode();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Dialog notice = ShadowDialog.getLatestDialog();
            assertTrue(notice.isShowing());
            // No completion is reported while the daily notice is still open.
            assertTrue(told.isEmpty());
            notice.findViewById(R.id.iKnow).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // Tapping the acknowledge button reports completion once.
            assertEquals(1, told.size());

            YoungModeManager.checkYoungMode();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // A second check on the same day shows no new dialog but still reports completion,
            // which takes the count to 2.
            assertSame(notice, ShadowDialog.getLatestDialog());
            assertEquals(2, told.size());
        } finally {
            // The observer center and the cached config are global, so both are reset here even
            // when an assert fails.
            ObserverCenter.getInstance().removeObserver(observer);
            CacheStore.addFlintConfigResult(null);
        }
    }
}
