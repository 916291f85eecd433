package com.renranex.roar.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckedTextView;

import com.lianlwl.erpang.R;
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
}
