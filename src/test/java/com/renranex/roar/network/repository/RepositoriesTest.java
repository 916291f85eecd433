package com.renranex.roar.network.repository;

import com.renranex.roar.result.BaseResult;
import com.renranex.roar.result.FlintPublicResult;
import com.renranex.roar.result.MeetingSayHiPersonListResult;
import com.renranex.roar.result.RechargeConfigResult;
import com.renranex.roar.result.RoomUserRankResult;
import com.renranex.roar.result.UserInfoResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.utils.GiftUtil;
import com.renranex.roar.utils.RetrofitClient;
import com.renranex.roar.utils.UserSession;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

import unnamed.LiveRoomApi;
import unnamed.LiveRoomApi2;
import unnamed.SocialApiRepository;
import unnamed.UserApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Each repository reaches the server named by the roar.server setting with its path and
 * parameters, and its answer is parsed into the bean. The repositories keep their services for
 * the life of the process, so all of them share one server.
 */
@RunWith(RobolectricTestRunner.class)
public class RepositoriesTest {

    private static MockWebServer server;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            server = new MockWebServer();
            server.start();
            System.setProperty("roar.server", server.url("/").toString());
        }
        UserSession.INSTANCE.setAccessToken("tok");
    }

    private static void answer(String json) {
        server.enqueue(new MockResponse().setBody(json));
    }

    private static RecordedRequest request() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        return request;
    }

    @Test
    public void apiRepositorySendsPagingAndToken() throws Exception {
        answer("{\"code\":0,\"items\":[{\"time\":\"2026-12-01 10:00:00\",\"user\":{\"id\":9}}]}");
        Response<MeetingSayHiPersonListResult> response = ApiRepository.INSTANCE.getRecvSayHiUserList(2, 20).execute();
        assertEquals("/v1/meeting/say-hi/received?page=2&page_size=20&access_token=tok", request().getPath());
        assertEquals("2026-12-01 10:00:00", response.body().getItems().get(0).getTime());
    }

    @Test
    public void flintRepositoryReadsRemoteConfigUnderItsOwnBase() throws Exception {
        answer("{\"chat_level_limit\":5}");
        FlintPublicResult result = FlintRepository.INSTANCE.getFlintPublicList().execute().body();
        assertEquals("/flint/v1/flint/public", request().getPath());
        assertEquals(5, result.getChat_level_limit());
    }

    @Test
    public void gameRepositoryKeepsServerErrorCodeAndMessage() throws Exception {
        answer("{\"code\":1174,\"msg\":\"busy\"}");
        BaseResult result = GameRepository.INSTANCE.spyGameOn(7).execute().body();
        RecordedRequest request = request();
        assertEquals("POST", request.getMethod());
        assertEquals("/v1/game/spy/7/on?access_token=tok", request.getPath());
        assertEquals(1174, result.getCode());
        assertEquals("busy", result.getServerMsg());
    }

    @Test
    public void loginRepositoryLoadsUserInfo() throws Exception {
        answer("{\"code\":0,\"nickname\":\"小耳\"}");
        UserInfoResult result = LoginRepository.INSTANCE.getUserInfo("tok2").execute().body();
        assertEquals("/v1/user/info?access_token=tok2", request().getPath());
        assertEquals("小耳", result.getNickname());
    }

    @Test
    public void payRepositorySendsOrderWithDeviceId() throws Exception {
        answer("{\"orderInfo\":\"x\"}");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), "{\"amount\":6}");
        Response<?> response = PayRepository.INSTANCE.getAliOrder(body).execute();
        RecordedRequest request = request();
        assertTrue(request.getPath(), request.getPath().startsWith("/pay/"));
        assertNotNull(request.getHeader("x-att-deviceid"));
        assertEquals("{\"amount\":6}", request.getBody().readUtf8());
        assertTrue(response.isSuccessful());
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
        GiftUtil.getGiftListFromNet();
        assertEquals("/v1/gift/list", request().getPath());
        long deadline = System.currentTimeMillis() + 5000;
        while (CacheStore.getAllGiftList() == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(3, CacheStore.getAllGiftList().getGiftList().get(0).getId());
    }

    @Test
    public void userRepositoryAsksAndroidRechargeConfig() throws Exception {
        answer("{\"code\":0,\"charge\":{\"zfb\":50}}");
        RechargeConfigResult result = UserRepository.INSTANCE.getRechargeConfig().execute().body();
        assertEquals("/v2/recharge/config?platform=Android&access_token=tok", request().getPath());
        assertEquals(50.0, result.getCharge().getZfb(), 0.0);
    }

    @Test
    public void liveRoomApiLoadsCharmRank() throws Exception {
        answer("{\"code\":0,\"list\":[{\"id\":4,\"nickname\":\"a\",\"total\":99}]}");
        LiveRoomApi api = LiveRoomApi.getInstance(RetrofitClient.getInstance().create(LiveRoomApi2.class));
        RoomUserRankResult result = api.getCharmRank("12", "tok").execute().body();
        assertEquals("/v1/room/12/charm-rank?access_token=tok", request().getPath());
        assertEquals(99L, result.getList().get(0).getTotal());
    }

    @Test
    public void socialApiRepositoryFollowsUser() throws Exception {
        answer("{\"code\":0}");
        SocialApiRepository repository = SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi.class));
        assertEquals(0, repository.addFollowUser("33", "tok").execute().body().getCode());
        RecordedRequest request = request();
        assertEquals("POST", request.getMethod());
        assertEquals("/v1/user/follow/user/33?access_token=tok", request.getPath());
    }
}
