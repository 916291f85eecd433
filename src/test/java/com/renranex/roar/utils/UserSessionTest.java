package com.renranex.roar.utils;

import com.google.gson.Gson;
import com.renranex.roar.result.AccessTokenResult;
import com.renranex.roar.result.UserInfoResult;
import com.renranex.roar.storage.cache.CacheStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The sign-in and the user that UserSession keeps come back when the app starts again. A start is
 * CacheStore.init, which the application calls as it starts: it replaces what memory holds with
 * what is on disk.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void signInComesBackAfterRestart() {
        assertFalse(UserSession.isAlreadyLogin());

        // What the start flow does with a new token (AccessTokenCallback), and what a loaded
        // profile leaves behind.
        AccessTokenResult token = new AccessTokenResult();
        token.setAccess_token("access-1");
        token.setRefresh_token("refresh-1");
        CacheStore.addAccessTokenResult(token);
        CacheStore.addUserInfoResult(new Gson().fromJson("{\"id\":42,\"nickname\":\"a\"}", UserInfoResult.class));

        CacheStore.init(RuntimeEnvironment.getApplication());

        assertTrue(UserSession.isAlreadyLogin());
        assertEquals("access-1", UserSession.getAccessToken());
        assertEquals("refresh-1", UserSession.INSTANCE.getRefreshToken());
        assertEquals(42, UserSession.getUserId());
        assertEquals("a", UserSession.getUserInfo().getNickname());
    }
}
