/*
 * Runs repository and API calls against one shared MockWebServer and checks both sides: what
 * reached the server (method, path with its access_token query, JSON body) and how the canned
 * answer was parsed. Each test queues one response with answer, makes its call and then pulls the
 * recorded request with request(). The server hands out queued responses in order, so each test
 * queues exactly one before it calls.
 */
package com.renranex.roar.network.repository;

import com.renranex.roar.result.BaseResult;
import com.renranex.roar.result.RoomUserRankResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.utils.GiftUtil;
import com.renranex.roar.utils.RetrofitClient;
import com.renranex.roar.utils.UserSession;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import unnamed.LiveRoomApi;
import unnamed.LiveRoomApi2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Each repository reaches the server named by the roar.server setting with its path and
 * parameters, and its answer is parsed into the bean. The repositories keep their services for
 * the life of the process, so all of them share one server.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    /**
     * Static and created once per run, so every test in the class talks to the same server and
     * port.
     */
    private static MockWebServer server;

    @Before
    public void pointAtServer() throws Exception {
        // The server is started, and roar.server set, only on the first setup; later tests reuse
        // the URL already published.
        if (server == null) {
            server = new MockWebServer();
            server.start();
            System.setProperty("roar.server", server.url("/").toString());
        }
        // Set before every test because each expected path ends in access_token=tok.
        UserSession.INSTANCE.setAccessToken("tok");
    }

    private static void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    private static RecordedRequest request() throws InterruptedException {
        // Waits at most five seconds; a timeout returns null, which becomes an assertion failure
        // instead of a hang.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        return request;
    }

    @Test
    public void gameRepositoryKeepsServerErrorCodeAndMessage() throws Exception {
        answer("{\"code\":1174,\"msg\":\"busy\"}");
        // execute() is synchronous, so the request is already recorded and the body parsed when it
        // returns.
        BaseResult result = GameRepository.INSTANCE.spyGameOn(7).execute().body();
        RecordedRequest request = request();
        assertEquals("POST", request.getMethod());
        assertEquals("/v1/game/spy/7/on?access_token=tok", request.getPath());
        // A non-zero code in a 200 answer still parses into the body, keeping both code and
        // message.
        assertEquals(1174, result.getCode());
        assertEquals("busy", result.getServerMsg());
    }

    @Test
    public void publishRepositoryPostsMomentAsJson() throws Exception {
        answer("{\"code\":0}");
        BaseResult result = PublishRepository.INSTANCE.postDynamicInfo("hello", Arrays.asList("a.png", "b.png"), "v.aac").execute().body();
        JSONObject sent = new JSONObject(request().getBody().readUtf8());
        assertEquals("hello", sent.getString("content"));
        assertEquals(2, sent.getJSONArray("pic_urls").length());
        assertEquals(0, result.getCode());
    }

    @Test
    public void roomRepositoryGiftListReachesCache() throws Exception {
        answer("{\"code\":0,\"giftList\":[{\"id\":3,\"picUrl\":\"g.png\"}]}");
        // Starts the load without waiting; the gift list reaches the cache through callbacks on
        // the main looper.
        GiftUtil.getGiftListFromNet();
        assertEquals("/v1/gift/list", request().getPath());
        long deadline = System.currentTimeMillis() + 5000;
        // Polls every 20 ms for up to 5 s, idling the Robolectric main looper each time so posted
        // callbacks run.
        while (CacheStore.getAllGiftList() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(3, CacheStore.getAllGiftList().getGiftList().get(0).getId());
    }

    @Test
    public void liveRoomApiLoadsCharmRank() throws Exception {
        answer("{\"code\":0,\"list\":[{\"id\":4,\"nickname\":\"a\",\"total\":99}]}");
        // The API object wraps a Retrofit service created from the shared client, so it uses the
        // same server URL.
        LiveRoomApi api = LiveRoomApi.getInstance(RetrofitClient.getInstance().create(LiveRoomApi2.class));
        RoomUserRankResult result = api.getCharmRank("12", "tok").execute().body();
        assertEquals("/v1/room/12/charm-rank?access_token=tok", request().getPath());
        // The total of 99 in the canned list must come through the parsed result.
        assertEquals(99L, result.getList().get(0).getTotal());
    }

}
