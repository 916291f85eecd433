/*
 * Drives BannerActivity and MiddleActivity under Robolectric and checks only what they answer and
 * which activities they start. openPage builds the banner page from a title and a click URL, and
 * the share tests then call its share JS object with JSON and inspect the chooser it starts. link
 * packs alternating key/value pairs into a LinkProperties placed under the "lmLinkProperties"
 * extra. MiddleActivity reads those pairs to pick the screen to start and then finishes.
 */
package com.renranex.roar.ui.activity;

import android.content.Intent;

import com.microquation.linkedme.android.util.LinkProperties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageAndLinkTest {

    /**
     * Serves both as the banner's click URL and as the text the share intent must carry, so the
     * tests compare against it as a plain string.
     */
    private static final String PAGE = "http://127.0.0.1:1/act/page_invite";

    private BannerActivity openPage() {
        Intent intent = new Intent();
        intent.putExtra(BannerActivity.EXTRA_TITLE, "邀请好友");
        intent.putExtra(BannerActivity.EXTRA_CLICK_URL, PAGE);
        // setup() drives the activity through create, start and resume, so each test acts on a
        // fully created page.
        return Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
    }

    @Test
    public void pageAsksToShareAndTheShareSheetOpens() {
        BannerActivity page = openPage();
        // The JSON's action field picks the behaviour: "open_share" answers code 1 and starts a
        // chooser.
        String answer = page.getShareJsObject().callNative("{\"action\":\"open_share\"}");
        assertEquals("{\"code\":1}", answer);
        // getNextStartedActivity removes the intent it returns, so a second call would give the
        // next one or null.
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, with PAGE as its text and the
        // page title as its subject.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("邀请好友", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void unknownOrBrokenCallsAreRefusedAndOpenNothing() {
        BannerActivity page = openPage();
        assertEquals("{\"code\":0}", page.getShareJsObject().callNative("{\"action\":\"fly\"}"));
        // An unknown action and input that is not JSON both answer code 0.
        assertEquals("{\"code\":0}", page.getShareJsObject().callNative("not json"));
        // Null here shows that neither refused call started any activity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /**
     * Arguments are read as key, value, key, value; an odd count throws on the last key. For
     * example, link("type", "user", "user_id", "42") stores type=user and user_id=42.
     */
    private static Intent link(String... params) {
        LinkProperties properties = new LinkProperties();
        for (int i = 0; i < params.length; i += 2) {
            properties.getControlParams().put(params[i], params[i + 1]);
        }
        Intent intent = new Intent();
        intent.putExtra("lmLinkProperties", properties);
        return intent;
    }

    @Test
    public void linkToAUserOpensTheirPage() {
        MiddleActivity relay = Robolectric.buildActivity(MiddleActivity.class, link("type", "user", "user_id", "42"))
                .setup().get();
        Intent started = shadowOf(relay).getNextStartedActivity();
        assertEquals(MyQZoneActivity.class.getName(), started.getComponent().getClassName());
        // The string "42" arrives as int extra 42; the default 0 would mean the id was missing.
        assertEquals(42, started.getIntExtra(MyQZoneActivity.EXTRA_USER_ID, 0));
        assertTrue(relay.isFinishing());
    }

    @Test
    public void linkToAWebPageOpensIt() {
        MiddleActivity relay = Robolectric.buildActivity(MiddleActivity.class, link("type", "h5", "h5_url", PAGE))
                .setup().get();
        Intent started = shadowOf(relay).getNextStartedActivity();
        assertEquals(BannerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(PAGE, started.getStringExtra(BannerActivity.EXTRA_CLICK_URL));
    }

    @Test
    public void linkWithoutItsIdOnlyClosesTheRelay() {
        MiddleActivity relay = Robolectric.buildActivity(MiddleActivity.class, link("type", "user")).setup().get();
        // With type=user but no user_id, nothing is started, yet the relay still finishes.
        assertNull(shadowOf(relay).getNextStartedActivity());
        assertTrue(relay.isFinishing());
    }
}
