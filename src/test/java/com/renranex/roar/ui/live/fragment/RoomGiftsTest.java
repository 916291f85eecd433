/*
 * Opens room 101 through RoomTestSupport against a MockWebServer whose dispatcher logs each
 * request and answers by path prefix. The room socket gets upgraded, and room info, user info,
 * interaction menus, gift sends, the koi result and the extension lengths get canned bodies;
 * anything else gets code 0. Each test seeds the gift cache, opens the room and drives it by
 * clicks, ObserverCenter notifications or messages pushed from the server end of the socket. It
 * then polls with waitFor until the screen shows the result and inspects the request log with
 * find. closeRoom resets the static log, sendAnswer and socket after every test.
 */
package com.renranex.roar.ui.live.fragment;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lianlwl.erpang.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.GiftPanelBean;
import com.renranex.roar.result.GiftListResult;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.result.SimpleUserResult;
import com.renranex.roar.entity.KoiDetailResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.ui.dialog.IncreaseTimeDialog;
import com.renranex.roar.ui.dialog.KoiComeDetailDialog;
import com.renranex.roar.ui.dialog.GiftDialog;
import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity;
import com.renranex.roar.ui.live.activity.RoomTestSupport;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.widget.RoomSelectTargetUserView;
import com.renranex.roar.ui.live.activity.RoomTestSupport.Check;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Unit;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.WebSocket;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Gifts and effects of the room: the gift panel sends the chosen gift to its target, and the gifts
 * the room socket reports run as combo stripes.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomGiftsTest {

    /**
     * Started once for the class; its URL reaches the app through the roar.server property before
     * any room is opened.
     */
    private static MockWebServer server;

    /** Method, path and body of each request, in order. */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * Set by RoomTestSupport.roomSocket when the app's socket opens; tests push server messages
     * through it and wait for it to be non-null first.
     */
    private static final AtomicReference<WebSocket> roomSocket = new AtomicReference<>();

    /**
     * Volatile because the test thread changes it and the dispatcher thread reads it; closeRoom
     * restores code 0.
     */
    private static volatile String sendAnswer = "{\"code\":0}";

    /**
     * Room 101 is owned by user 5 and has one unmuted HOST seat, number 1, held by user 8 (阿木).
     */
    private static final String ROOM = "{\"code\":0,\"id\":101,\"title\":\"夜话\",\"room_type\":1,\"owner\":{\"id\":5},"
            + "\"seat_list\":[{\"type\":\"HOST\",\"no\":1,\"status\":\"OCCUPIED\",\"setting\":{\"mute\":false},"
            + "\"chat_info\":{\"user_id\":8,\"nickname\":\"阿木\"}}]}";

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body is read once here, so each entry is "METHOD path body" and find can
                // match on method and path prefixes.
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                // The socket upgrade is checked first; its answer keeps the server end in
                // roomSocket.
                if (path.startsWith("/ws/room")) {
                    return RoomTestSupport.roomSocket(roomSocket);
                }
                if (path.startsWith("/v1/room/101/info")) {
                    return new MockResponse().setBody(ROOM);
                }
                if (path.startsWith("/v1/user/info")) {
                    return new MockResponse().setBody("{\"code\":0,\"id\":7,\"nickname\":\"我\",\"finance\":{\"balance\":600},\"notify_switch_data\":{\"enable_slide_switch_room\":true}}");
                }
                if (path.startsWith("/v1/room/101/interactive-menus")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":[{\"id\":\"hug\",\"name\":\"抱抱\"}]}");
                }
                // Gift sends get sendAnswer, so a test can make the server refuse a gift.
                if (path.startsWith("/v2/gift/send")) {
                    return new MockResponse().setBody(sendAnswer);
                }
                // A finished koi round: a total of 900, and 小雨 as the winner with a reward of 500.
                if (path.startsWith("/v1/room/101/koi")) {
                    return new MockResponse().setBody("{\"code\":0,\"request_id\":3,\"is_ending\":true,\"total_amount\":900,"
                            + "\"trigger_user\":{\"nickname\":\"阿木\"},\"jin_li_user\":{\"nickname\":\"小雨\",\"reward_desc\":\"10倍返奖\","
                            + "\"reward_amount\":500}}");
                }
                // Only the GET lists lengths (5 and 10 minutes); the POST of the chosen extension
                // falls through to the plain code-0 answer.
                if (request.getMethod().equals("GET") && path.startsWith("/v1/room/group-battle/101/increase-time")) {
                    return new MockResponse().setBody("{\"code\":0,\"add_time_list\":[{\"minutes\":5},{\"minutes\":10}]}");
                }
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
    }

    /**
     * Passes the shared log so a timeout also prints every request made so far.
     */
    private static void waitFor(String what, Check check) throws Exception {
        RoomTestSupport.waitFor(what, requests, check);
    }

    /**
     * Returns the first logged entry starting with the prefix, or null when there is none.
     */
    private static String find(String request) {
        return RoomTestSupport.asked(requests, request);
    }

    private RoomTestSupport room;

    private LiveAudioRoomActivity openRoom() {
        // The cache order fixes the panel indexes: 玫瑰 (id 31, price 10) is child 0 and 跑车 (id 32,
        // price 520) is child 1.
        CacheStore.addAllGiftList(new Gson().fromJson("{\"giftList\":[{\"id\":31,\"name\":\"玫瑰\",\"price\":10},{\"id\":32,\"name\":\"跑车\",\"price\":520}]}", GiftListResult.class));
        // The signed-in user 7 has a balance of 600, which the panel shows; a null source leaves
        // the room-source extra unset.
        room = RoomTestSupport.open("{\"id\":7,\"nickname\":\"我\",\"finance\":{\"balance\":600},\"notify_switch_data\":{\"enable_slide_switch_room\":true}}", ROOM, null);
        return room.activity();
    }

    @After
    public void closeRoom() {
        // Resets all static state so the next test's log, send answer and socket wait start empty.
        room.close();
        requests.clear();
        sendAnswer = "{\"code\":0}";
        roomSocket.set(null);
    }

    /** Chooses the gift at index in the open panel and presses send. */
    private static void sendGift(Dialog panel, int index) {
        ((ViewGroup) panel.findViewById(R.id.gift_list)).getChildAt(index).performClick();
        // Pressed after the gift cell is clicked, so send acts on that selection.
        panel.findViewById(R.id.gift_send_button).performClick();
    }

    /** Opens the room and its gift panel for 小雨 (id 9) on the given tab. */
    private Dialog openPanelForXiaoyu(int tab) {
        openRoom();
        SimpleUserResult user = new Gson().fromJson("{\"id\":9,\"nickname\":\"小雨\"}", SimpleUserResult.class);
        // Publishes the open-panel event for user 9 on the given tab; the panel is the newest
        // dialog once the looper is idled.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_OPEN_GIFT_PANEL, new GiftPanelBean(user, tab, false, 0L, 0));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aGiftPanelOpenedForAUserSendsTheChosenGiftToThatUser() throws Exception {
        final Dialog panel = openPanelForXiaoyu(RoomSelectTargetUserView.getTAB_GIFT());
        assertTrue(panel instanceof GiftDialog && panel.isShowing());
        assertEquals("小雨", ((TextView) panel.findViewById(R.id.gift_target_name)).getText().toString());
        View car = ((ViewGroup) panel.findViewById(R.id.gift_list)).getChildAt(1);
        assertEquals("跑车", ((TextView) car.findViewById(R.id.gift_name)).getText().toString());
        // The price is shown with the unit 分贝, so 520 reads "520 分贝".
        assertEquals("520 分贝", ((TextView) car.findViewById(R.id.gift_price)).getText().toString());
        assertEquals("余额：600 分贝", ((TextView) panel.findViewById(R.id.gift_balance)).getText().toString());
        // Child 1 is 跑车, so the send must carry gift_id=32.
        sendGift(panel, 1);
        waitFor("the gift", new Check() {
            @Override
            public boolean ok() {
                // A successful send closes the panel, so its closing marks the server's answer.
                return !panel.isShowing();
            }
        });
        String sent = find("POST /v2/gift/send");
        // The send body names the room scene, recipient 9, room 101 and gift 32.
        assertTrue(sent, sent.contains("scene=ROOM") && sent.contains("anchor_id=9") && sent.contains("room_id=101")
                && sent.contains("gift_id=32"));
    }

    @Test
    public void theGiftButtonSendsToTheOwnerAndARefusedGiftKeepsThePanel() throws Exception {
        LiveAudioRoomActivity activity = openRoom();
        // Every send in this test is refused with code 1 and the message 余额不足.
        sendAnswer = "{\"code\":1,\"msg\":\"余额不足\"}";
        // The bottom bar's gift button opens the panel with no user chosen, and it targets the
        // owner, shown as 房主.
        activity.findViewById(R.id.bottom_oper_layout).findViewById(R.id.gift_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final Dialog panel = ShadowDialog.getLatestDialog();
        assertEquals("房主", ((TextView) panel.findViewById(R.id.gift_target_name)).getText().toString());

        // Nothing is sent before a gift is chosen.
        panel.findViewById(R.id.gift_send_button).performClick();
        // Pressing send with no gift chosen only toasts, and the assertion after it proves nothing
        // was sent.
        assertEquals("请选择礼物", ShadowToast.getTextOfLatestToast());
        assertNull(find("POST /v2/gift/send"));

        sendGift(panel, 0);
        waitFor("the refusal", new Check() {
            @Override
            public boolean ok() {
                return "余额不足".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // anchor_id=5 is the owner id from ROOM, not the host seated at seat 1.
        assertTrue(find("POST /v2/gift/send").contains("anchor_id=5"));
        // After the refusal the panel stays open.
        assertTrue(panel.isShowing());
    }

    @Test
    public void theInteractionTabStartsTheChosenInteractionForEveryoneOnTheSeats() throws Exception {
        final Dialog panel = openPanelForXiaoyu(RoomSelectTargetUserView.getTAB_HUDONG());
        final ViewGroup list = panel.findViewById(R.id.gift_list);
        waitFor("the interactions", new Check() {
            @Override
            public boolean ok() {
                // The menu answer holds one interaction, hug, so the list waits for one child.
                return list.getChildCount() == 1;
            }
        });
        // The panel's user, the others on the seats, and everyone on the seats.
        ViewGroup targets = panel.findViewById(R.id.gift_target_list);
        // Three targets: user 9, seat holder 8 (阿木) as child 1, and the everyone entry as child 2.
        assertEquals(3, targets.getChildCount());
        assertEquals("阿木", ((TextView) targets.getChildAt(1)).getText().toString());
        targets.getChildAt(2).performClick();
        assertEquals("全麦", ((TextView) panel.findViewById(R.id.gift_target_name)).getText().toString());
        sendGift(panel, 0);
        waitFor("the interaction", new Check() {
            @Override
            public boolean ok() {
                return !panel.isShowing();
            }
        });
        // Picking the everyone entry sends target=SEAT_ALL_USER with menu_id=hug.
        assertEquals("POST /v1/room/101/interactive?access_token=tok menu_id=hug&target=SEAT_ALL_USER",
                find("POST /v1/room/101/interactive"));

        // Gifts go to one user: the gift tab offers no "everyone".
        panel.findViewById(R.id.gift_tab_gift).performClick();
        // The gift tab drops the everyone entry, leaving 2 targets.
        assertEquals(2, targets.getChildCount());
    }

    @Test
    public void socketGiftsRunAsStripesThatCountCombosAndGo() throws Exception {
        LiveAudioRoomActivity activity = openRoom();
        waitFor("the room socket", new Check() {
            @Override
            public boolean ok() {
                return roomSocket.get() != null;
            }
        });
        ViewGroup effects = null;
        // The stripes live in the view of the LiveRoomGiftEffectFragment attached to the activity.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveRoomGiftEffectFragment) {
                effects = (ViewGroup) fragment.getView();
            }
        }
        final ViewGroup stripes = effects;
        // User 7 sends ten of gift 31 to user 9; sent twice, it becomes a combo.
        String combo = "{\"action\":\"gift.notify\",\"data\":{\"from\":{\"id\":7,\"nickname\":\"我\"},"
                + "\"to\":{\"id\":9,\"nickname\":\"小雨\"},\"gift\":{\"id\":31},\"count\":10}}";
        roomSocket.get().send(combo);
        waitFor("the first stripe", new Check() {
            @Override
            public boolean ok() {
                return stripes.getChildCount() == 1;
            }
        });
        final View stripe = stripes.getChildAt(0);
        assertEquals("我", ((TextView) stripe.findViewById(R.id.fromTv)).getText().toString());
        assertEquals("小雨", ((TextView) stripe.findViewById(R.id.toTv)).getText().toString());
        // The first stripe shows the message's count as "x10".
        assertEquals("x10", ((TextView) stripe.findViewById(R.id.liansongTv)).getText().toString());

        // The same gift again is counted on the same stripe; another sender gets a second one.
        roomSocket.get().send(combo);
        // A different sender (8) gives gift 32 once to all seats, so it needs its own stripe.
        roomSocket.get().send("{\"action\":\"gift.notify\",\"data\":{\"target\":\"SEAT_ALL_USER\",\"from\":{\"id\":8,\"nickname\":\"阿木\"},"
                + "\"to\":{\"id\":0},\"gift\":{\"id\":32},\"count\":1}}");
        waitFor("the second stripe and the combo", new Check() {
            @Override
            public boolean ok() {
                // The repeat of the first message adds no stripe; it makes the first stripe's
                // combo digit read 2.
                return stripes.getChildCount() == 2 && "2".equals(digits(stripe, R.id.digitLayoutV));
            }
        });
        View all = stripes.getChildAt(1);
        // The all-seats stripe shows its all-gift marker and the count x1 in its own digit layout.
        assertEquals(View.VISIBLE, all.findViewById(R.id.allGiftV).getVisibility());
        assertEquals("x1", digits(all, R.id.digitLayoutV1));

        // Two seconds without a repeat, and the stripes give way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.INVISIBLE, stripe.getVisibility());
        assertEquals(View.INVISIBLE, all.getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theKoiCountdownEndsInTheRoundsWinnerOnce() throws Exception {
        openRoom();
        // The countdown starts at 2 seconds for round 3, triggered by 阿木.
        final KoiComeDetailDialog koi = new KoiComeDetailDialog(room.activity());
        koi.showKoiDetail(new Gson().fromJson("{\"request_id\":3,\"countdown_second\":2,\"gift_name\":\"锦鲤\","
                + "\"trigger_user\":{\"nickname\":\"阿木\"}}", KoiDetailResult.class));
        koi.show();
        shadowOf(Looper.getMainLooper()).idle();
        final TextView time = koi.findViewById(R.id.dialog_koi_come_tv_time);
        assertEquals("阿木", ((TextView) koi.findViewById(R.id.dialog_koi_chufa_tv_name)).getText().toString());

        // Each koi-fish notification ticks the countdown once: after one tick the time ends in 01,
        // and after the second it reads 本次中奖.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_KOI_DETAIL_DIALOG_KOI_FISH);
        assertTrue(time.getText().toString(), time.getText().toString().endsWith("01"));
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_KOI_DETAIL_DIALOG_KOI_FISH);
        assertEquals("本次中奖", time.getText().toString());
        // The round's own end event asks no second time.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_KOI_FISH_STATUS_END);

        // The looper clock moves 2 s before polling, until the round result shows 小雨 and the total
        // of 900.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor("the winner", new Check() {
            @Override
            public boolean ok() {
                return "小雨".equals(((TextView) koi.findViewById(R.id.dialog_koi_koi_tv_name)).getText().toString());
            }
        });
        assertEquals("900 分贝", ((TextView) koi.findViewById(R.id.dialog_koi_come_tv_fenbei)).getText().toString());
        // Counts the koi result GETs; exactly one shows that the end event did not fetch again.
        int asked = 0;
        for (String sent : requests) {
            if (sent.startsWith("GET /v1/room/101/koi")) {
                asked++;
            }
        }
        assertEquals(1, asked);
    }

    @Test
    public void theHostExtendsTheTeamFightByTheChosenLengthButNotInItsPunishment() throws Exception {
        openRoom();
        final AtomicBoolean increased = new AtomicBoolean();
        // The callback is a Kotlin function type, so the lambda must return Unit.INSTANCE.
        final IncreaseTimeDialog dialog = new IncreaseTimeDialog(room.activity(), () -> {
            increased.set(true);
            return Unit.INSTANCE;
        });
        // showDialog first fetches the lengths, so the test waits for the dialog to show.
        dialog.showDialog();
        waitFor("the lengths", new Check() {
            @Override
            public boolean ok() {
                return dialog.isShowing();
            }
        });
        android.widget.RadioGroup lengths = dialog.findViewById(R.id.increase_time_group);
        // One option each for 5 and 10 minutes; child 1 chooses 10.
        assertEquals(2, lengths.getChildCount());
        lengths.getChildAt(1).performClick();
        dialog.findViewById(R.id.increase_time_confirm).performClick();
        waitFor("the extension", new Check() {
            @Override
            public boolean ok() {
                return increased.get();
            }
        });
        // The extension POST carries the chosen 10 minutes as duration=10.
        assertTrue(find("POST /v1/room/group-battle/101/increase-time").contains("duration=10"));
        assertFalse(dialog.isShowing());

        // Team-fight data with status 2, which the dialog treats as the punishment stage and
        // refuses.
        RoomManager.INSTANCE.setLiveRoomInfo(new Gson().fromJson("{\"id\":101,\"roomGameData\":{\"game_type\":\"TEAM_FIGHT\","
                + "\"data\":{\"status\":2}}}", LiveRoomInfoResult.class));
        // Cleared so that the null find below proves this confirm sent nothing.
        requests.clear();
        dialog.show();
        dialog.findViewById(R.id.increase_time_confirm).performClick();
        assertEquals("已进入惩罚阶段，无法加时", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // Gives a stray request time to reach the server log before asserting its absence.
        Thread.sleep(200);
        assertNull(find("POST /v1/room/group-battle"));
    }

    @Test
    public void aDatingMatchShowsItsNamesUntilItsAnimationEnds() throws Exception {
        final LiveAudioRoomActivity activity = openRoom();
        waitFor("the room socket", new Check() {
            @Override
            public boolean ok() {
                return roomSocket.get() != null;
            }
        });
        // A hand-in-hand success message for users 7 and 9.
        roomSocket.get().send("{\"action\":\"room_dating.hand_success\",\"data\":{\"userInfo1\":{\"id\":7,\"nickname\":\"我\"},"
                + "\"userInfo2\":{\"id\":9,\"nickname\":\"小雨\"}}}");
        final TextView title = activity.findViewById(R.id.handSucTitleTv);
        waitFor("the match", new Check() {
            @Override
            public boolean ok() {
                // The title names both nicknames in the form "A 和 B 牵手成功".
                return "我 和 小雨 牵手成功".equals(title.getText().toString());
            }
        });
        // The stand-in player ends a single play at once, and the layer goes with it.
        shadowOf(Looper.getMainLooper()).idle();
        // Once its animation ends, the whole match layer is GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.handSucMainLayout).getVisibility());
    }

    @Test
    public void theTeamFightStartPlaysOnceOverTheRoom() throws Exception {
        LiveAudioRoomActivity activity = openRoom();
        // The first child of svga_layout is the overlay that plays room effects and is hidden at
        // rest.
        SVGAImageView layer = (SVGAImageView) ((ViewGroup) activity.findViewById(R.id.svga_layout)).getChildAt(0);
        assertEquals(View.GONE, layer.getVisibility());
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_PLAY_SVGA, "svga/team_fight_start.svga");
        shadowOf(Looper.getMainLooper()).idle();
        // The effect is loaded to play once; when that play ends, the layer is hidden again.
        assertTrue(layer.getDrawable() != null && layer.getLoops() == 1);
        assertEquals(View.GONE, layer.getVisibility());
    }

    /**
     * Reads the first digit TextView of a stripe's digit layout, as text such as "2" or "x1".
     */
    private static String digits(View stripe, int layoutId) {
        ViewGroup layout = stripe.findViewById(layoutId);
        return ((TextView) layout.getChildAt(0)).getText().toString();
    }
}
