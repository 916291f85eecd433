/*
 * Checks the navigation helpers in UserSession, and the user page they open, under Robolectric
 * with a MockWebServer. Each helper is called from a plain started Activity. The recorded next
 * started Intent is then either inspected or built into the target activity. The page tests share
 * openPage, which opens user 42's MyQZoneActivity, and a dispatcher that logs every request into
 * asked and answers the page, the follow status and everything else. Text checks walk the window's
 * view tree with collectTexts while pumping the main looper.
 */
package com.renranex.roar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.lianlwl.erpang.R;
import com.renranex.roar.ui.live.activity.RoomTestSupport;
import com.renranex.roar.ui.rongyun.ConversationDynamicActivity;
import com.renranex.roar.utils.UserSession;

import java.util.ArrayList;
import java.util.List;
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
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {

    @Test
    public void userPageOpensForTheUserAsked() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The launched Intent is read from the shadow of the launching activity instead of being
        // started for real.
        UserSession.enterUserPage(from, 42, "test");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MyQZoneActivity.class.getName(), started.getComponent().getClassName());

        MyQZoneActivity page = Robolectric.buildActivity(MyQZoneActivity.class, started).setup().get();
        // The user id travels as the EXTRA_USER_ID int extra; the default 0 would show it was
        // missing.
        assertEquals(42, page.getIntent().getIntExtra(MyQZoneActivity.EXTRA_USER_ID, 0));
        assertFalse(page.isFinishing());
    }

    private static MockWebServer server;

    /**
     * Holds "METHOD path" lines, appended on the server thread and read by the test and by
     * RoomTestSupport, hence copy-on-write.
     */
    private static final List<String> asked = new CopyOnWriteArrayList<>();

    /**
     * One server for the class, as the repositories keep the address of their first use. It
     * answers user 42's page with a nickname, signature and room 5, the follow state as followed, and
     * everything else with code 0.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getMethod() + " " + request.getPath());
                // room_id 5 here is the room the find-him button later asks for.
                if (request.getPath().startsWith("/v1/user/42/page")) {
                    return new MockResponse().setBody(
                            "{\"code\":0,\"id\":42,\"nickname\":\"小鹿\",\"sex\":1,\"sign\":\"今天也要开心\",\"room_id\":5}");
                }
                // followed:true is what the follow label is expected to reflect as 已关注.
                if (request.getPath().startsWith("/v1/follow/status")) {
                    return new MockResponse().setBody("{\"code\":0,\"followed\":true}");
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

    @Test
    public void userPageShowsWhatTheServerSent() throws Exception {
        MyQZoneActivity page = openPage();

        List<String> texts = new ArrayList<>();
        // Loops up to 50 times, 100 ms apart, idling the looper and recollecting every text in the
        // window until the signature appears. The asserts then report the last collected list.
        for (int i = 0; i < 50 && !texts.contains("今天也要开心"); i++) {
            Thread.sleep(100);
            shadowOf(page.getMainLooper()).idle();
            // Cleared on each pass so the list holds only the current tree's texts.
            texts.clear();
            collectTexts(page.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.contains("小鹿"));
        assertTrue(texts.toString(), texts.contains("今天也要开心"));
    }

    private static MyQZoneActivity openPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.enterUserPage(from, 42, "test");
        // Builds the page from the Intent that enterUserPage started, so it gets the same extras
        // as a real launch.
        return Robolectric.buildActivity(MyQZoneActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void followedUserShowsFollowedAndUnfollows() throws Exception {
        MyQZoneActivity page = openPage();
        TextView follow = page.findViewById(R.id.tvAddFollow);
        // Waits for the followed label, which comes from the follow-status answer, before
        // clicking, so the click acts on a followed user.
        RoomTestSupport.waitFor("已关注", asked, () -> "已关注".equals(follow.getText().toString()));
        page.findViewById(R.id.addFollow).performClick();
        // The unfollow is expected only after the confirmation dialog's positive button is
        // clicked, and is then looked for as DELETE /v1/user/follow/user/42.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_positive_button).performClick();
        RoomTestSupport.waitFor("unfollow", asked, () -> RoomTestSupport.asked(asked, "DELETE /v1/user/follow/user/42") != null);
    }

    @Test
    public void findHimEntersTheUsersRoom() throws Exception {
        MyQZoneActivity page = openPage();
        View findHim = page.findViewById(R.id.findHerBtn);
        // The button is expected to become visible once user 42's page, with room_id 5, has
        // loaded.
        RoomTestSupport.waitFor("找他", asked, () -> findHim.getVisibility() == View.VISIBLE);
        findHim.performClick();
        RoomTestSupport.waitFor("room 5", asked, () -> RoomTestSupport.asked(asked, "GET /v1/room/5/info") != null);
    }

    /**
     * Depth-first walk that adds the text of every TextView, shown or hidden, in tree order.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @Test
    public void rechargeKeepsOneAmountChecked() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.enterRecharge(from, "test");
        Intent started = shadowOf(from).getNextStartedActivity();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started).setup().get();

        CheckedTextView first = pay.findViewById(R.id.rechargeBtn1);
        CheckedTextView second = pay.findViewById(R.id.rechargeBtn2);
        // Checking the second amount must uncheck the first, so one amount stays selected.
        second.performClick();
        assertTrue(second.isChecked());
        assertFalse(first.isChecked());
    }

    @Test
    public void intimacyPageOpensWithTheOtherUser() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.intimacyHelper.enterMyIntimacyPage(from, 7, "小耳");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MyIntimacyActivity.class.getName(), started.getComponent().getClassName());
        // The other user's id 7 is carried as EXTRA_USER_ID; 0 would mean it was missing.
        assertEquals(7, started.getIntExtra(MyIntimacyActivity.EXTRA_USER_ID, 0));
    }

    @Test
    public void chatFromLiveRoomIsMarkedSo() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.enterChatFromLive(from, "9", "a");
        Intent started = shadowOf(from).getNextStartedActivity();
        ConversationDynamicActivity chat = Robolectric.buildActivity(ConversationDynamicActivity.class, started).setup().get();
        // Opening the chat from a live room sets the from-live flag and passes target id "9" as
        // EXTRA_TARGET_ID.
        assertTrue(chat.isFromLive());
        assertEquals("9", started.getStringExtra(ConversationDynamicActivity.EXTRA_TARGET_ID));
    }
}
