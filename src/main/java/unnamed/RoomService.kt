package unnamed

import com.renranex.roar.entity.GiftLastModifyTimeResult
import com.renranex.roar.entity.KoiDetailResult
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.CarAllListResult
import com.renranex.roar.result.GiftListResult
import com.renranex.roar.result.HeadFrameListResult
import com.renranex.roar.result.HotRoomListResult
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.result.MyMVPResult
import com.renranex.roar.result.OpenRoomResult
import com.renranex.roar.result.PreEnterRoomResult
import com.renranex.roar.result.RoomAdminsResult
import com.renranex.roar.result.RoomBlackListResult
import com.renranex.roar.result.UserOnlineInfoResult
import com.renranex.roar.result.VipCardsResult
import com.renranex.roar.utils.GiftUtil
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * @Description: 房间接口（开房、房间信息、礼物、踢人/禁言/黑名单、管理员、贵宾卡、关系邀请），由
 * RoomRepository 使用。
 *
 * The access token goes in the query string as access_token, as in AccountApi. The two gift lists
 * that take no argument are properties, so callers read them as allGiftList and priChatGiftList
 * (getAllGiftList() and getPriChatGiftList() on the JVM); each read builds a new Call.
 */
interface RoomService {

    /**
     * 全部礼物列表
     */
    @get:GET("v1/gift/list")
    val allGiftList: Call<GiftListResult>

    /**
     * 私聊礼物列表
     */
    @get:GET("v1/gift/private-chat-list")
    val priChatGiftList: Call<GiftListResult>

    /**
     * 背包礼物
     */
    @GET("v1/gift/bag")
    fun getBagGiftList(
        @Query("access_token") accessToken: String?
    ): Call<GiftListResult>

    /**
     * 礼物最后修改时间
     */
    @GET("v1/gift/last-modify")
    fun getGiftLastModifyTime(): Call<GiftLastModifyTimeResult>

    /**
     * 送礼；gift_ids 为逗号分隔的多个礼物 id，gift_id 为空时不发送
     */
    @FormUrlEncoded
    @POST("v2/gift/send")
    fun sendGiftV2(
        @Field("scene") scene: GiftUtil.SendGiftScene,
        @Field("anchor_id") anchorId: Int,
        @Field("room_id") roomId: String?,
        @Field("gift_ids") giftIds: String,
        @Field("gift_id") giftId: Int?,
        @Field("multi_query") multiQuery: Boolean,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 全部座驾
     */
    @GET("v1/car/list")
    fun getCarAll(): Call<CarAllListResult>

    /**
     * 头像框列表
     */
    @GET("v1/frame/head-list")
    fun getHeadFrameList(): Call<HeadFrameListResult>

    /**
     * 贵宾卡列表
     */
    @GET("v1/vip-card/list")
    fun getVipCardsList(
        @Query("access_token") accessToken: String?
    ): Call<VipCardsResult>

    /**
     * 创建房间
     */
    @POST("v1/room/create")
    fun createRoom(
        @Query("access_token") accessToken: String?
    ): Call<OpenRoomResult>

    /**
     * 开启房间
     */
    @POST("v1/room/{id}/open")
    fun openRoom(
        @Path("id") id: Int,
        @Query("access_token") accessToken: String?
    ): Call<OpenRoomResult>

    /**
     * 开启房间并设置话题，body 为 JSON
     */
    @POST("v1/room/{id}/open")
    fun openRoomWithTopic(
        @Path("id") id: Int,
        @Query("access_token") accessToken: String?,
        @Body body: RequestBody
    ): Call<OpenRoomResult>

    /**
     * 我的房间
     */
    @GET("v1/room/mine")
    fun getRoomList(
        @Query("access_token") accessToken: String?
    ): Call<HotRoomListResult>

    /**
     * 随机房间
     */
    @GET("v1/room/random")
    fun getRandomRoom(
        @Query("is_following") isFollowing: Int,
        @Query("access_token") accessToken: String?
    ): Call<PreEnterRoomResult>

    /**
     * 进房前检查
     */
    @GET("v1/room/{id}/pre-enter")
    fun getPreEnterRoom(
        @Path("id") id: Int,
        @Query("type") type: String,
        @Query("access_token") accessToken: String?
    ): Call<PreEnterRoomResult>

    /**
     * 房间信息
     */
    @GET("v1/room/{id}")
    fun getRoomInfo(
        @Path("id") id: Int,
        @Query("password") password: String,
        @Query("access_token") accessToken: String?
    ): Call<LiveRoomInfoResult>

    /**
     * 修改房间信息，body 为 JSON
     */
    @PATCH("v1/room/{room_id}")
    fun modifyRoomInfo(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String?,
        @Query("password") password: String,
        @Body body: RequestBody
    ): Call<BaseResult>

    /**
     * 房间管理员
     */
    @GET("v1/room/{id}/managers")
    fun getManagers(
        @Path("id") id: Int
    ): Call<RoomAdminsResult>

    /**
     * 我在房间的 MVP 信息
     */
    @GET("v1/room/{room_id}/my-mvp")
    fun getMyMVP(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String?
    ): Call<MyMVPResult>

    /**
     * 锦鲤礼物详情
     */
    @GET("v1/room/{room_id}/koi")
    fun getGiftJinLiCome(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String?
    ): Call<KoiDetailResult>

    /**
     * 用户在线信息
     */
    @GET("v1/user/{id}/online-info")
    fun getUserOnlineInfo(
        @Path("id") id: Int,
        @Query("access_token") accessToken: String?
    ): Call<UserOnlineInfoResult>

    /**
     * 发起互动（全体麦上用户）
     */
    @FormUrlEncoded
    @POST("v1/room/{id}/interactive")
    fun startInteractive(
        @Path("id") id: Int,
        @Field("menu_id") menuId: String,
        @Field("target") target: String,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 发起互动（指定用户）
     */
    @FormUrlEncoded
    @POST("v1/room/{id}/interactive")
    fun startInteractive(
        @Path("id") id: Int,
        @Field("menu_id") menuId: String,
        @Field("target") target: String,
        @Field("another_id") anotherId: String?,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    // ---------------------------------------------------------------- 踢人 / 禁言 / 黑名单

    /**
     * 拉黑（踢出并禁止进房），time 为时长
     */
    @FormUrlEncoded
    @POST("v1/room/{id}/blacklist")
    fun getFuckOff(
        @Path("id") id: Int,
        @Field("user_id") userId: Int,
        @Field("time") time: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 移出黑名单
     */
    @DELETE("v1/room/{id}/blacklist")
    fun getUnFuckOff(
        @Path("id") id: Int,
        @Query("user_id") userId: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 黑名单
     */
    @GET("v1/room/{anchor_id}/blacklist")
    fun getFuckOffList(
        @Path("anchor_id") anchorId: Int,
        @Query("access_token") accessToken: String?
    ): Call<List<RoomBlackListResult.BlackItem>>

    /**
     * 踢出房间，time 为时长
     */
    @FormUrlEncoded
    @POST("v1/room/{id}/kick")
    fun getKick(
        @Path("id") id: Int,
        @Field("user_id") userId: Int,
        @Field("time") time: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 移出踢人名单
     */
    @DELETE("v1/room/{room_id}/kick")
    fun getUnKick(
        @Path("room_id") roomId: Int,
        @Query("user_id") userId: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 踢人名单
     */
    @GET("v1/room/{room_id}/kick")
    fun getRoomKickList(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String?
    ): Call<List<RoomBlackListResult.BlackItem>>

    /**
     * 禁言，time 为时长
     */
    @FormUrlEncoded
    @POST("v1/room/{id}/shutup")
    fun getShutup(
        @Path("id") id: Int,
        @Field("user_id") userId: Int,
        @Field("time") time: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 解除禁言
     */
    @DELETE("v1/room/{room_id}/shutup")
    fun getUnShutup(
        @Path("room_id") roomId: Int,
        @Query("user_id") userId: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 禁言名单
     */
    @GET("v1/room/{anchor_id}/shutup")
    fun getShutupList(
        @Path("anchor_id") anchorId: Int,
        @Query("access_token") accessToken: String?
    ): Call<List<RoomBlackListResult.BlackItem>>

    // ---------------------------------------------------------------- 关系邀请

    /**
     * 同意关系邀请
     */
    @POST("v1/relation/invite/{invite}/agree")
    fun agreeRelationInvite(
        @Path("invite") invite: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 拒绝关系邀请
     */
    @POST("v1/relation/invite/{invite}/refuse")
    fun refuseRelationInvite(
        @Path("invite") invite: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>
}
