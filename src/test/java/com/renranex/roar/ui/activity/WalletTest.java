/*
 * Drives the wallet, the recharge screen and withdrawals under Robolectric against a
 * MockWebServer. Each test can swap the recharge answer through the volatile rechargeConfig. The
 * dispatcher logs each request's path and then its body as two separate entries in paths, which
 * tests search for exact queries, form bodies and JSON orders. Before each test, signIn restores
 * token tok, a cached user 42 with balance 1234, an empty log and the default config. waitForText
 * and findText see only shown TextViews, so text on a hidden tab neither ends a wait nor gets
 * clicked.
 */
package com.renranex.roar.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.result.UserInfoResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.utils.UserSession;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet, the recharge screen and withdraw, against a server that answers the user's finance,
 * ledgers, recharge config (Alipay threshold 100) and pay orders.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private static MockWebServer server;

    /**
     * Two entries per request, the path and then the body, appended from the server thread; a GET
     * adds an empty string.
     */
    private static final List<String> paths = new CopyOnWriteArrayList<>();

    /**
     * Three amounts, 6, 30 and 198, with an Alipay threshold zfb of 100, so 198 is the only one at
     * or above it.
     */
    private static final String RECHARGE_CONFIG =
            "{\"code\":0,\"charge\":{\"zfb\":100,\"list\":[{\"amount\":6},{\"amount\":30},{\"amount\":198}]}}";

    /**
     * The recharge config the server answers; RECHARGE_CONFIG unless the test sets another.
     */
    private static volatile String rechargeConfig = RECHARGE_CONFIG;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                paths.add(path);
                paths.add(request.getBody().readUtf8());
                if (path.startsWith("/v1/finance/info")) {
                    // Balance 1234, gem 56 and income 500 are the numbers the wallet tabs are
                    // expected to show.
                    return json("{\"code\":0,\"balance\":1234,\"gem\":56,\"income\":500,\"today_income\":20}");
                }
                if (path.startsWith("/v1/finance/details")) {
                    // An outgoing -10 and an incoming 600, which the ledger is expected to render
                    // as -10 and +600.
                    return json("{\"code\":0,\"list\":[{\"title\":\"送礼\",\"amount\":-10,\"create_time\":\"12-01\"},"
                            + "{\"title\":\"充值\",\"amount\":600,\"create_time\":\"12-02\"}]}");
                }
                if (path.startsWith("/v1/finance/withdraw-list")) {
                    return json("{\"code\":0,\"list\":[{\"amount\":300,\"status\":\"提现成功\",\"create_time\":\"11-30\"}]}");
                }
                if (path.startsWith("/v2/recharge/config")) {
                    return json(rechargeConfig);
                }
                if (path.startsWith("/pay/v1/pay/alipay")) {
                    // An order answer with code 0; tests check only that the order was requested.
                    return json("{\"code\":0,\"orderid\":\"o1\",\"orderInfo\":\"app_id=1&biz=6\"}");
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

    @Before
    public void signIn() {
        UserSession.INSTANCE.setAccessToken("tok");
        // Cached balance 1234 is what the unpaid-order test expects to find unchanged. No
        // real_name_info is set, so withdraw asks for a real name.
        CacheStore.addUserInfoResult(new Gson().fromJson("{\"id\":42,\"finance\":{\"balance\":1234}}", UserInfoResult.class));
        paths.clear();
        // Reset because aFractionalAmountIsOrderedExactly swaps the config.
        rechargeConfig = RECHARGE_CONFIG;
    }

    /**
     * Runs the main looper until [text] shows under [root], or 5 s have passed.
     */
    private static List<String> waitForText(View root, String... text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // Idles first, then collects, and stops once every wanted text is present. Otherwise it
        // returns the last pass after about 5 s without failing, so callers assert on the list it
        // returns.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            texts.clear();
            collectTexts(root, texts);
            if (texts.containsAll(Arrays.asList(text))) {
                break;
            }
            Thread.sleep(100);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown also requires every ancestor to be visible, so texts on hidden tabs are left
        // out.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static View findText(View view, String text) {
        // Only a visible match is returned, so a label on a hidden tab is never clicked.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void walletShowsBalanceAndLedger() throws Exception {
        MyActivity mine = Robolectric.buildActivity(MyActivity.class).setup().get();
        // Clicking the wallet row is expected to start NewWalletActivity; that Intent is built
        // into the activity here.
        mine.findViewById(R.id.myWalletRow).performClick();
        NewWalletActivity wallet = Robolectric.buildActivity(NewWalletActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        View root = wallet.getWindow().getDecorView();
        // Waits for +600, the incoming ledger row, then checks balance 1234 and the -10 gift row
        // from the same pass.
        List<String> texts = waitForText(root, "+600");
        assertTrue(texts.toString(), texts.contains("1234"));
        assertTrue(texts.toString(), texts.contains("送礼"));
        assertTrue(texts.toString(), texts.contains("-10"));
        // The balance ledger is fetched as page 1 with 20 per page, using token tok.
        assertTrue(paths.toString(), paths.contains("/v1/finance/details?type=BALANCE&access_token=tok&page=1&page_size=20"));

        wallet.findViewById(R.id.tabGem).performClick();
        // The gem tab shows the 56 from the finance answer.
        texts = waitForText(root, "56");
        assertTrue(texts.toString(), texts.contains("56"));

        wallet.findViewById(R.id.backBtn).performClick();
        assertTrue(wallet.isFinishing());
    }

    /**
     * Amounts at or above the config's zfb threshold can be paid by WeChat only.
     */
    @Test
    public void alipayIsOfferedOnlyBelowTheThreshold() throws Exception {
        NewWalletActivity wallet = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        View root = wallet.getWindow().getDecorView();
        // Waits for ¥198 so the tiles are in place before one is clicked.
        waitForText(root, "¥198");

        findText(root, "¥6").performClick();
        Dialog small = ShadowDialog.getLatestDialog();
        // 6 is below the zfb threshold of 100, so the Alipay option is visible.
        assertEquals(View.VISIBLE, small.findViewById(R.id.aliPayLayout).getVisibility());
        // Dismissed so that the next latest dialog is the one opened for 198.
        small.dismiss();

        findText(root, "¥198").performClick();
        Dialog large = ShadowDialog.getLatestDialog();
        // 198 is at or above 100, so the Alipay option is gone.
        assertEquals(View.GONE, large.findViewById(R.id.aliPayLayout).getVisibility());
    }

    @Test
    public void youngModeStopsTheRechargeScreensOrder() throws Exception {
        // Replaces the cached user with a teen_model user for this test only; signIn restores it.
        CacheStore.addUserInfoResult(new Gson().fromJson("{\"id\":42,\"teen_model\":true}", UserInfoResult.class));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        // Amounts render as yuan plus a coin count at 100 per yuan, so 6 gives 600.
        waitForText(pay.getWindow().getDecorView(), "6元 (600分贝)");
        pay.findViewById(R.id.aliPayBtn).performClick();
        // In young mode, paying shows a ConfirmDialog in place of an order.
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.renranex.roar.ui.dialog.ConfirmDialog);
    }

    @Test
    public void rechargeShowsServerAmountsAndAnUnpaidOrderKeepsTheBalance() throws Exception {
        PayActivity pay = Robolectric.buildActivity(PayActivity.class).setup().get();
        // At 100 coins per yuan, 30 gives 3000 and 198 gives 19800.
        List<String> texts = waitForText(pay.getWindow().getDecorView(), "30元 (3000分贝)");
        assertTrue(texts.toString(), texts.contains("6元 (600分贝)"));
        assertTrue(texts.toString(), texts.contains("198元 (19800分贝)"));

        final List<IssueKey> told = new CopyOnWriteArrayList<>();
        IssueObserver observer = (key, value) -> told.add(key);
        // One observer on both the fail key and the success key, so the first outcome of either
        // kind is recorded.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_CHARGE_FAIL, observer);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_CHARGE_SUCCESS, observer);
        ((CheckedTextView) pay.findViewById(R.id.rechargeBtn2)).performClick();
        pay.findViewById(R.id.aliPayBtn).performClick();
        // Polls up to 50 times at 100 ms, idling the looper, until either outcome arrives.
        for (int i = 0; i < 50 && told.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Removed before the asserts so the global center keeps no observer from this test.
        ObserverCenter.getInstance().removeObserver(observer);

        // The first outcome must be a failure, with no payment completed.
        assertEquals(told.toString(), IssueKey.ISSUE_CHARGE_FAIL, told.get(0));
        String order = null;
        // Keeps the last logged alipay order path, which shows the order reached the server.
        for (String path : paths) {
            if (path.startsWith("/pay/v1/pay/alipay")) {
                order = path;
            }
        }
        assertTrue(paths.toString(), order != null);
        // After the failed order, the cached balance is still the 1234 set in signIn.
        assertEquals(1234, UserSession.getUserInfo().getFinance().getBalance());
    }

    @Test
    public void withdrawAsksForRealNameFirst() throws Exception {
        NewWalletActivity wallet = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        wallet.findViewById(R.id.tabTrueLove).performClick();
        // Waits for income 500 on the true-love tab before pressing withdraw.
        waitForText(wallet.getWindow().getDecorView(), "500");
        wallet.findViewById(R.id.loveWithdrawBtn).performClick();

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("暂未实名认证", ((TextView) prompt.findViewById(R.id.confirm_content_text)).getText().toString());
        // No real_name_info is cached, so a prompt shows and no activity is started.
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    @Test
    public void withdrawWithRealNameShowsTheRecords() throws Exception {
        // An id_card under real_name_info lets withdraw open WithDrawLoveActivity directly.
        CacheStore.addUserInfoResult(new Gson().fromJson("{\"id\":42,\"real_name_info\":{\"id_card\":\"x\"}}", UserInfoResult.class));
        NewWalletActivity wallet = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        wallet.findViewById(R.id.withdrawBtn).performClick();
        Intent started = shadowOf(wallet).getNextStartedActivity();
        assertEquals(WithDrawLoveActivity.class.getName(), started.getComponent().getClassName());

        WithDrawLoveActivity withdraw = Robolectric.buildActivity(WithDrawLoveActivity.class, started).setup().get();
        // Waits for the record's status text and for 500, which matches the income in the finance
        // answer.
        List<String> texts = waitForText(withdraw.getWindow().getDecorView(), "提现成功", "500");
        assertTrue(texts.toString(), texts.contains("提现成功"));
        assertTrue(texts.toString(), texts.contains("500"));
    }

    @Test
    public void withdrawalReachesTheServer() throws Exception {
        WithDrawLoveActivity withdraw = Robolectric.buildActivity(WithDrawLoveActivity.class).setup().get();
        ((TextView) withdraw.findViewById(R.id.withdrawAmountEt)).setText("300");
        ((TextView) withdraw.findViewById(R.id.withdrawAccountEt)).setText("a@b.cn");
        ((TextView) withdraw.findViewById(R.id.withdrawNameEt)).setText("张三");
        withdraw.findViewById(R.id.withdrawSubmitBtn).performClick();
        // The form body is percent-encoded, so the account's @ and the non-ASCII name appear
        // escaped, while amount 300 and way=alipay stay plain.
        String sent = "amount=300&way=alipay&account=a%40b.cn&account_name=%E5%BC%A0%E4%B8%89";
        // Sleeps between checks, up to 50 times at 100 ms, until that exact body is among the
        // logged entries.
        for (int i = 0; i < 50 && !paths.contains(sent); i++) {
            Thread.sleep(100);
        }
        assertTrue(paths.toString(), paths.contains(sent));
    }

    /**
     * A fractional amount of the config is ordered as exactly that amount.
     */
    @Test
    public void aFractionalAmountIsOrderedExactly() throws Exception {
        // A single fractional amount, 6.6, with the same threshold of 100.
        rechargeConfig = "{\"code\":0,\"charge\":{\"zfb\":100,\"list\":[{\"amount\":6.6}]}}";
        NewWalletActivity wallet = Robolectric.buildActivity(NewWalletActivity.class).setup().get();
        View root = wallet.getWindow().getDecorView();
        // The 6.6 tile is waited for and found by its ¥6 label.
        waitForText(root, "¥6");

        findText(root, "¥6").performClick();
        // 6.6 is below 100, so the chooser offers Alipay, and that option is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.aliPay).performClick();
        String order = null;
        for (int i = 0; i < 50 && order == null; i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            for (String sent : paths) {
                // Keeps a logged body that holds a recharge_type field, which is the JSON order
                // sent for the recharge.
                order = sent.contains("\"recharge_type\"") ? sent : order;
            }
        }
        // The order must contain 6.6 followed by a comma, so a rounded 6 or 7 would not match.
        assertTrue(String.valueOf(order), order != null && order.contains("\"amount\":6.6,"));
    }
}
