/*
 * Drives the launcher activity under Robolectric against a MockWebServer, publishing its base URL
 * as the "roar.server" system property, and checks which screen the launcher opens from a saved
 * sign-in. The dispatcher answers the token path with whatever tokenAnswer the test set, keeping
 * that request's body in tokenRequest. It answers the user-info path with userInfo and
 * userInfoStatus, and any other path with a bare code 0 body. Each test may save a sign-in through
 * CacheStore and set those answers, then calls start, which runs the main looper until an activity
 * has been started. Because the answer fields are static and shared by every test, a test that
 * changes userInfo or userInfoStatus puts it back after start.
 */
package com.renranex.roar.ui.launch;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.renranex.roar.result.AccessTokenResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.ui.activity.NewRegisterInformationPerfectionActivity;
import com.renranex.roar.ui.activity.RegisterNewActivity;
import com.renranex.roar.ui.main.MainActivity;
import com.renranex.roar.utils.UserSession;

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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher renews a saved sign-in: the main screen when the server accepts it, else login. */
@RunWith(RobolectricTestRunner.class)
public class EntryActivityTest {

    /**
     * Started once before all tests of the class and shut down after them.
     */
    private static MockWebServer server;
    /**
     * Read on the server's dispatcher thread while the test thread writes it, hence volatile; it
     * stays null until a test with a saved sign-in sets it.
     */
    private static volatile MockResponse tokenAnswer;
    /**
     * Lets acceptedSignInOpensTheMainScreen check that the renewal sent the saved refresh token.
     */
    private static volatile String tokenRequest;
    /**
     * By default the profile counts as complete; unfinishedAccountGetsTheProfileCompletion swaps
     * it for a run and restores it.
     */
    private static volatile String userInfo = "{\"code\":0,\"has_perfected\":true}";
    /**
     * 500 in failedProfileRequestOpensTheMainScreen, which sets it back to 200 afterwards.
     */
    private static volatile int userInfoStatus = 200;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // A prefix match, so a query string after the path still matches.
                if (request.getPath().startsWith("/v2/oauth2/token")) {
                    // The body can be read only once, so it is kept here for the later assertion.
                    tokenRequest = request.getBody().readUtf8();
                    return tokenAnswer;
                }
                if (request.getPath().startsWith("/v1/user/info")) return new MockResponse().setResponseCode(userInfoStatus).setBody(userInfo);
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        // Set before any test builds the launcher.
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * The two values are checked later: "old-refresh" must appear in the renewal request, and
     * "old-access" must still be the session token after a refused renewal.
     */
    private static void saveSignIn() {
        AccessTokenResult token = new AccessTokenResult();
        token.setAccess_token("old-access");
        token.setRefresh_token("old-refresh");
        CacheStore.addAccessTokenResult(token);
    }

    /** Starts the launcher and waits for the screen it opens. */
    static Intent start() throws InterruptedException {
        // setup() runs the activity through create, start and resume.
        Activity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // Up to 50 rounds with a 100 ms sleep, about five seconds. The server answers on another
        // thread, so each round idles the main looper to run posted results. It returns null if
        // nothing was started by then.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(entry).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void withoutSignInTheLoginOpens() throws Exception {
        int before = server.getRequestCount();
        Intent next = start();
        assertNotNull(next);
        assertEquals(RegisterNewActivity.class.getName(), next.getComponent().getClassName());
        // An unchanged request count shows that, with no saved sign-in, login opens without asking
        // the server.
        assertEquals(before, server.getRequestCount());
    }

    @Test
    public void acceptedSignInOpensTheMainScreen() throws Exception {
        saveSignIn();
        tokenAnswer = new MockResponse().setBody(
                "{\"code\":0,\"access_token\":\"new-access\",\"refresh_token\":\"new-refresh\",\"expires_in\":60}");
        Intent next = start();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The renewed access token from the answer has replaced the saved one in the session.
        assertEquals("new-access", UserSession.getAccessToken());
        // The body is the assertion message, so a failure prints what was actually sent.
        assertTrue(tokenRequest, tokenRequest.contains("refresh_token=old-refresh"));
    }

    @Test
    public void unfinishedAccountGetsTheProfileCompletion() throws Exception {
        saveSignIn();
        tokenAnswer = new MockResponse().setBody("{\"code\":0,\"access_token\":\"a\",\"refresh_token\":\"r\"}");
        // The profile says the account is unfinished, which should send the launcher to profile
        // completion instead of the main screen.
        userInfo = "{\"code\":0,\"has_perfected\":false}";
        Intent next = start();
        userInfo = "{\"code\":0,\"has_perfected\":true}";
        assertEquals(NewRegisterInformationPerfectionActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedProfileRequestOpensTheMainScreen() throws Exception {
        saveSignIn();
        tokenAnswer = new MockResponse().setBody("{\"code\":0,\"access_token\":\"a\",\"refresh_token\":\"r\"}");
        // The token renewal succeeds but the profile request fails with 500; the launcher still
        // opens the main screen.
        userInfoStatus = 500;
        Intent next = start();
        userInfoStatus = 200;
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void refusedSignInGoesToLogin() throws Exception {
        saveSignIn();
        // First refusal: an HTTP 401 status.
        tokenAnswer = new MockResponse().setResponseCode(401);
        Intent next = start();
        assertEquals(RegisterNewActivity.class.getName(), next.getComponent().getClassName());

        // The sign-in is saved again so the second launch starts from the same state as the first.
        saveSignIn();
        // Second refusal: status 200 with code 401 in the body, which must also lead to login.
        tokenAnswer = new MockResponse().setBody("{\"code\":401}");
        next = start();
        assertEquals(RegisterNewActivity.class.getName(), next.getComponent().getClassName());
        // After a refused renewal the session still holds the access token that was saved.
        assertEquals("old-access", UserSession.getAccessToken());
    }
}
