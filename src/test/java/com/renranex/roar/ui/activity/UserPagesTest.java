package com.renranex.roar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.lianlwl.erpang.R;
import com.renranex.roar.ui.rongyun.ConversationDynamicActivity;
import com.renranex.roar.utils.UserSession;

import java.util.ArrayList;
import java.util.List;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserPagesTest {

    @Test
    public void userPageOpensForTheUserAsked() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.enterUserPage(from, 42, "test");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(MyQZoneActivity.class.getName(), started.getComponent().getClassName());

        MyQZoneActivity page = Robolectric.buildActivity(MyQZoneActivity.class, started).setup().get();
        assertEquals(42, page.getIntent().getIntExtra(MyQZoneActivity.EXTRA_USER_ID, 0));
        assertFalse(page.isFinishing());
    }

    private static MockWebServer server;

    /**
     * One server for the class, as the repositories keep the address of their first use. It
     * answers user 42's page with a nickname and signature, and everything else with code 0.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/v1/user/42/page")) {
                    return new MockResponse().setBody(
                            "{\"code\":0,\"id\":42,\"nickname\":\"小鹿\",\"sex\":1,\"sign\":\"今天也要开心\"}");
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
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.enterUserPage(from, 42, "test");
        MyQZoneActivity page = Robolectric.buildActivity(MyQZoneActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 50 && !texts.contains("今天也要开心"); i++) {
            Thread.sleep(100);
            shadowOf(page.getMainLooper()).idle();
            texts.clear();
            collectTexts(page.getWindow().getDecorView(), texts);
        }
        assertTrue(texts.toString(), texts.contains("小鹿"));
        assertTrue(texts.toString(), texts.contains("今天也要开心"));
    }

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
        assertEquals(7, started.getIntExtra(MyIntimacyActivity.EXTRA_USER_ID, 0));
    }

    @Test
    public void chatFromLiveRoomIsMarkedSo() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.enterChatFromLive(from, "9", "a");
        Intent started = shadowOf(from).getNextStartedActivity();
        ConversationDynamicActivity chat = Robolectric.buildActivity(ConversationDynamicActivity.class, started).setup().get();
        assertTrue(chat.isFromLive());
        assertEquals("9", started.getStringExtra(ConversationDynamicActivity.EXTRA_TARGET_ID));
    }
}
