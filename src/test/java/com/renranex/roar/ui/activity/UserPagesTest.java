package com.renranex.roar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckedTextView;

import com.lianlwl.erpang.R;
import com.renranex.roar.ui.rongyun.ConversationDynamicActivity;
import com.renranex.roar.utils.UserSession;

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
