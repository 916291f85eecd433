package com.renranex.roar.network.api

import com.renranex.roar.entity.DrawLotteryResult
import com.renranex.roar.entity.EnterRoomInfo
import com.renranex.roar.entity.GiftLastModifyTimeResult
import com.renranex.roar.entity.HomeTabData
import com.renranex.roar.entity.LoveMatchData
import com.renranex.roar.entity.LoveUserData
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.entity.SameCityListResult
import com.renranex.roar.entity.SummoningListResult
import com.renranex.roar.entity.ToolBannerList
import com.renranex.roar.entity.UserCallInfoBean
import com.renranex.roar.entity.UserIMExtraInfo
import com.renranex.roar.result.ApplyAliCertifyResult
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.CDDataResult
import com.renranex.roar.result.CPCardDetailResult
import com.renranex.roar.result.CPReportResult
import com.renranex.roar.result.CPTaskDetailResult
import com.renranex.roar.result.ConsumeDetailListResult
import com.renranex.roar.result.CpIDSResult
import com.renranex.roar.result.CpOkUnReadListResult
import com.renranex.roar.result.CpRequestListResult
import com.renranex.roar.result.CpUserListResult
import com.renranex.roar.result.DeviceInfoResult
import com.renranex.roar.result.DynamicInteractUnreadInfoListResult
import com.renranex.roar.result.FavRoomListResult
import com.renranex.roar.result.FinanceInfoResult
import com.renranex.roar.result.FollowStatusResult
import com.renranex.roar.result.FrameListResult
import com.renranex.roar.result.GetEvaluateResult
import com.renranex.roar.result.HotRoomListResult
import com.renranex.roar.result.HudongRoomResult
import com.renranex.roar.result.LoveWallListResult
import com.renranex.roar.result.MeetingSayHiPersonListResult
import com.renranex.roar.result.MeetingSayHiUnReadListResult
import com.renranex.roar.result.MyFollowedListResult
import com.renranex.roar.result.OfficailRecommRoomListResult
import com.renranex.roar.result.RankListResult
import com.renranex.roar.result.RecommModuleMoreRoomsResult
import com.renranex.roar.result.RecommRoomForYouListResult
import com.renranex.roar.result.RecommRoomTopListResult
import com.renranex.roar.result.ShuMeiRetResult
import com.renranex.roar.result.SlotAwardResult
import com.renranex.roar.result.SlotStatusResult
import com.renranex.roar.result.SummonMsgListResult
import com.renranex.roar.result.SummonResponseResult
import com.renranex.roar.result.SwitchResult
import com.renranex.roar.result.UserCountResult
import com.renranex.roar.result.UserInfoResult
import com.renranex.roar.result.VipCardRoomListResult
import com.renranex.roar.result.WithdrawListResult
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
import retrofit2.http.Url

/**
 * @Description: 主业务接口（房间列表、关注、CP、遇见、召唤、装扮、钱包等），由 ApiRepository 使用。
 *
 * Paths are relative to the base URL of the shared RetrofitClient. As in AccountApi, the access
 * token goes in the query string as access_token; a null token (or any other null @Query/@Field
 * value) is left out of the request.
 */
interface MainService {

    // ---------------------------------------------------------------- 房间列表

    /**
     * 互动房间列表
     */
    @GET("v1/room/hudong-list")
    fun getHudongRooms(): Call<HudongRoomResult>

    /**
     * 娱乐房间列表
     */
    @GET("v1/room/yule-list")
    fun getYuleRooms(): Call<HudongRoomResult>

    /**
     * 官方推荐房间（顶部）
     */
    @GET("v2/room/official-recommend-top")
    fun getOfficialRecommRoomTop2(
        @Query("access_token") accessToken: String?
    ): Call<RecommRoomTopListResult>

    /**
     * 官方推荐房间列表
     */
    @GET("v1/room/official-recommend")
    fun getOfficialRecommRoomData(
        @Query("cursor") cursor: String?
    ): Call<OfficailRecommRoomListResult>

    /**
     * 分类房间列表（按游标翻页）
     */
    @GET("v1/room/category-list")
    fun getCategoryRoomList(
        @Query("page") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("cursor") cursor: String?,
        @Query("style") style: String,
        @Query("menu_id") menuId: String,
        @Query("access_token") accessToken: String?
    ): Call<RecommRoomForYouListResult>

    /**
     * 分类房间列表（连麦交友，按是否喜欢筛选）
     */
    @GET("v1/room/category-list")
    fun getCategoryRoomList(
        @Query("page") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("is_like") isLike: Boolean,
        @Query("style") style: String,
        @Query("menu_id") menuId: String,
        @Query("access_token") accessToken: String?
    ): Call<RecommRoomForYouListResult>

    /**
     * 为你推荐的房间
     */
    @GET("v1/room/recommend-for-you")
    fun getRecommDataRoomForYou(
        @Query("page") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("cursor") cursor: String?,
        @Query("access_token") accessToken: String?
    ): Call<RecommRoomForYouListResult>

    /**
     * 为你推荐的房间（不带 token）
     */
    @GET("v1/room/recommend-for-you")
    fun getRecommDataRoomForYou(
        @Query("page") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("cursor") cursor: String?
    ): Call<RecommRoomForYouListResult>

    /**
     * 热门房间
     */
    @GET("v1/room/hot-list")
    fun geHotRoomData(): Call<HotRoomListResult>

    /**
     * 推荐模块下的房间（新版）
     */
    @GET("v2/room/recommend-module/rooms")
    fun getNewRoomRecommModuleRooms(
        @Query("page") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("id") id: String?
    ): Call<RecommModuleMoreRoomsResult>

    /**
     * 推荐模块的更多房间
     */
    @GET("v1/room/recommend-module/{id}/rooms")
    fun getRecommModuleRooms(
        @Path("id") id: String,
        @Query("cursor") cursor: String?
    ): Call<RecommModuleMoreRoomsResult>

    /**
     * 贵宾卡房间
     */
    @GET("v1/room/vip-card-rooms")
    fun geVipCardRoomData(
        @Query("access_token") accessToken: String?
    ): Call<VipCardRoomListResult>

    /**
     * 寻爱墙
     */
    @GET("v1/love-wall/list")
    fun getLoveWallData(): Call<LoveWallListResult>

    /**
     * 邀请进房信息
     */
    @GET("v1/room/invite-enter")
    fun getInviteEnterRoomInfo(
        @Query("invite_code") inviteCode: String?
    ): Call<EnterRoomInfo>

    /**
     * 收藏的房间
     */
    @GET("v1/room/favorites")
    fun geFavRoomData(
        @Query("access_token") accessToken: String?
    ): Call<FavRoomListResult>

    /**
     * 首页栏目（菜单）列表
     */
    @GET("v1/menu/list")
    fun getMenuList(
        @Query("group_name") groupName: String,
        @Query("access_token") accessToken: String?
    ): Call<HomeTabData>

    /**
     * 引导新用户进房
     */
    @FormUrlEncoded
    @POST("v1/room/guide-into")
    fun guideIntoRoom(
        @Field("welcome_user_id") welcomeUserId: String,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 踩（不喜欢）房间里的用户
     */
    @FormUrlEncoded
    @POST("v1/room/diss-user")
    fun dissUser(
        @Field("room_id") roomId: String,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    // ---------------------------------------------------------------- 钱包

    /**
     * 资产信息
     */
    @GET("v1/finance/info")
    fun getFinance(
        @Query("access_token") accessToken: String?
    ): Call<FinanceInfoResult>

    /**
     * 兑换
     */
    @FormUrlEncoded
    @POST("v1/finance/exchange")
    fun exchange(
        @Field("id") id: Long,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("v1/finance/withdraw")
    fun withdraw(
        @Field("amount") amount: Long,
        @Field("way") way: String,
        @Field("account") account: String,
        @Field("account_name") accountName: String,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 提现记录
     */
    @GET("v1/finance/withdraw-list")
    fun getWithDrawList(
        @Query("access_token") accessToken: String?,
        @Query("page") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): Call<WithdrawListResult>

    /**
     * 收支明细，type 为 BALANCE / GEM / INCOME
     */
    @GET("v1/finance/details")
    fun getFenbeiDetail(
        @Query("type") type: String,
        @Query("access_token") accessToken: String?,
        @Query("page") pageNum: Int,
        @Query("page_size") pageSize: Int
    ): Call<ConsumeDetailListResult>

    /**
     * 支付宝实名认证申请
     */
    @FormUrlEncoded
    @POST("v1/certify/alipay/{app_id}")
    fun applyAlipayCertify(
        @Path("app_id") appId: String,
        @Query("access_token") accessToken: String?,
        @Field("name") name: String,
        @Field("card_id") cardId: String,
        @Field("callback") callBack: String
    ): Call<ApplyAliCertifyResult>

    /**
     * 支付宝实名认证申请（可选人脸）
     */
    @FormUrlEncoded
    @POST("v2/certify/alipay/{app_id}")
    fun applyAlipayCertifyV2(
        @Path("app_id") appId: String,
        @Query("access_token") accessToken: String?,
        @Field("name") name: String,
        @Field("card_id") cardId: String,
        @Field("is_mf_enabled") isMfEnabled: Boolean,
        @Field("callback") callBack: String
    ): Call<ApplyAliCertifyResult>

    /**
     * 查询认证结果
     */
    @FormUrlEncoded
    @POST("v1/certify/query")
    fun doCertify(
        @Field("certify_id") certifyId: String,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 激活（实名、手机号与租户码）
     */
    @FormUrlEncoded
    @POST("v1/user/activation")
    fun requestActivation(
        @Field("name") name: String?,
        @Field("identify") identify: String?,
        @Field("phone") phone: String?,
        @Field("sms_code") smsCode: String?,
        @Field("tenant_code") tenantCode: String?
    ): Call<BaseResult>

    // ---------------------------------------------------------------- 排行榜

    /**
     * 房间实时榜
     */
    @GET("v1/rank/room-realtime")
    fun getRoomRealTimeRank(
        @Query("room_type") roomType: String,
        @Query("access_token") accessToken: String?
    ): Call<RankListResult>

    /**
     * 排行榜
     */
    @GET("v1/rank/list")
    fun getRank(
        @Query("type") type: String,
        @Query("cycle") cycle: String
    ): Call<RankListResult>

    // ---------------------------------------------------------------- 关注

    /**
     * 关注用户
     */
    @POST("v1/follow/{user_id}")
    fun addFollow(
        @Path("user_id") userId: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 取消关注用户
     */
    @DELETE("v1/follow/{user_id}")
    fun deleteFollow(
        @Path("user_id") userId: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 是否已关注
     */
    @GET("v1/follow/status")
    fun getFollowStatus(
        @Query("user_id") userId: String,
        @Query("access_token") accessToken: String?
    ): Call<FollowStatusResult>

    /**
     * 我关注的人
     */
    @GET("v1/follow/followings")
    fun getMyFollowed(
        @Query("page") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("access_token") accessToken: String?
    ): Call<MyFollowedListResult>

    /**
     * 最近在线的好友
     */
    @GET("v1/follow/online-friends")
    fun geOnlineFriends(
        @Query("access_token") accessToken: String?
    ): Call<MyFollowedListResult>

    /**
     * 我的粉丝
     */
    @GET("v1/follow/fans")
    fun getMyFans(
        @Query("page") pageNum: Int,
        @Query("page_size") pageSize: Int,
        @Query("access_token") accessToken: String?
    ): Call<MyFollowedListResult>

    // ---------------------------------------------------------------- CP

    /**
     * CP 任务详情
     */
    @GET("v1/cp/task-detail")
    fun getCPTaskDetail(
        @Query("user_id") userId: String,
        @Query("access_token") accessToken: String?
    ): Call<CPTaskDetailResult>

    /**
     * CP 打卡详情
     */
    @GET("v1/cp/card-detail")
    fun getCPCardDetail(
        @Query("task_id") taskId: String,
        @Query("access_token") accessToken: String?
    ): Call<CPCardDetailResult>

    /**
     * CP 打卡
     */
    @FormUrlEncoded
    @POST("v1/cp/card")
    fun doCard(
        @Field("task_id") taskId: String,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * CP 报告
     */
    @GET("v1/cp/report")
    fun getCPReport(
        @Query("task_id") taskId: String,
        @Query("access_token") accessToken: String?
    ): Call<CPReportResult>

    /**
     * 用户的 CP 列表（自己的）
     */
    @GET("v1/cp/users")
    fun getUserCp(
        @Query("access_token") accessToken: String?,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Call<CpUserListResult>

    /**
     * 用户的 CP 列表（指定用户）
     */
    @GET("v1/cp/users")
    fun getUserCp(
        @Query("access_token") accessToken: String?,
        @Query("user_id") userId: Int?,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Call<CpUserListResult>

    /**
     * 我的 CP 信息
     */
    @GET("v1/cp/mine")
    fun getMyCpInfo(
        @Query("access_token") accessToken: String?
    ): Call<UserInfoResult>

    /**
     * CP 用户 id 列表
     */
    @GET("v1/cp/user-ids")
    fun requestCPUserIDS(
        @Query("access_token") accessToken: String?
    ): Call<CpIDSResult>

    /**
     * 收到的 CP 请求
     */
    @GET("v1/cp/requests")
    fun getCpRequestList(
        @Query("access_token") accessToken: String?,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?
    ): Call<CpRequestListResult>

    /**
     * 未读的 CP 请求
     */
    @GET("v1/cp/requests/unread")
    fun getCpUnReadList(
        @Query("access_token") accessToken: String?
    ): Call<CpRequestListResult>

    /**
     * 发出 CP 请求
     */
    @FormUrlEncoded
    @POST("v1/cp/requests")
    fun requestCp(
        @Field("user_id") userCpId: String?,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 同意 CP 请求
     */
    @FormUrlEncoded
    @POST("v1/cp/requests/agree")
    fun agreeCpRequest(
        @Field("user_id") userId: String?,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 忽略一条 CP 请求
     */
    @FormUrlEncoded
    @POST("v1/cp/requests/ignore")
    fun userCpRequestIgonre(
        @Field("user_id") userCpId: String?,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 忽略全部 CP 请求
     */
    @POST("v1/cp/requests/ignore-all")
    fun userCpRequestIgonreAll(
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 匹配成功的未读列表
     */
    @GET("v1/cp/match-ok/unread")
    fun requestOkUnreadList(
        @Query("access_token") accessToken: String?
    ): Call<CpOkUnReadListResult>

    /**
     * 清除与某用户的 CP 未读
     */
    @DELETE("v1/cp/unread")
    fun clearUserCpUnRead(
        @Query("user_id") userId: String?,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 建立一日 CP
     */
    @FormUrlEncoded
    @POST("v1/cp/one-day")
    fun oneDayCpBuild(
        @Field("from") from: String?,
        @Field("to") to: String?
    ): Call<BaseResult>

    /**
     * 发布 CP 小纸条
     */
    @FormUrlEncoded
    @POST("v1/cp/paper")
    fun publishLittlePaper(
        @Query("access_token") accessToken: String?,
        @Field("content") content: String?
    ): Call<BaseResult>

    /**
     * 删除 CP 小纸条
     */
    @DELETE("v1/cp/paper")
    fun deleteCpPaper(
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * CP 邀请弹窗开关
     */
    @GET("v1/cp/dialog-switch")
    fun getCPDlgSwitch(
        @Query("access_token") accessToken: String?
    ): Call<SwitchResult>

    /**
     * 设置 CP 邀请弹窗开关
     */
    @FormUrlEncoded
    @PATCH("v1/cp/dialog-switch")
    fun setCPDlgSwitch(
        @Field("open") open: Boolean,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 心动匹配的用户
     */
    @GET("v1/love-match/user")
    fun getLoveMatchUser(
        @Query("access_token") accessToken: String?
    ): Call<LoveUserData>

    /**
     * 心动匹配的用户列表
     */
    @GET("v1/love-match/users")
    fun getLoveMatchUsers(
        @Query("access_token") accessToken: String?
    ): Call<LoveMatchData>

    // ---------------------------------------------------------------- 动态

    /**
     * 动态互动未读信息
     */
    @GET("v1/dynamic/interact-unread")
    fun getDynamicInteractUnReadInfo(
        @Query("access_token") accessToken: String?
    ): Call<DynamicInteractUnreadInfoListResult>

    /**
     * 举报动态
     */
    @FormUrlEncoded
    @POST("v1/dynamic/accuse")
    fun accuseDynamicInfo(
        @Field("data_id") dataId: String?,
        @Field("type") type: String?,
        @Field("content") content: String?
    ): Call<BaseResult>

    /**
     * 删除动态
     */
    @DELETE("v1/dynamic/{id}")
    fun deleteDynamicInfo(
        @Path("id") dynamicInfoId: String,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    // ---------------------------------------------------------------- 道具与装扮

    /**
     * 道具商城 banner
     */
    @GET("v1/tool/banner")
    fun loadToolBanner(
        @Query("access_token") accessToken: String?
    ): Call<ToolBannerList>

    /**
     * 全部道具，按类型分组
     */
    @GET("v1/tool/all")
    fun loadAllToolList(
        @Query("access_token") accessToken: String?
    ): Call<Map<String, List<MyToolItem>>>

    /**
     * 我的道具，按类型分组；type 为空时返回全部
     */
    @GET("v1/tool/mine")
    fun loadMyToolList(
        @Query("type") type: String?,
        @Query("access_token") accessToken: String?
    ): Call<Map<String, List<MyToolItem>>>

    /**
     * 全部头像框
     */
    @GET("v1/frame/list")
    fun getAllFrames(): Call<FrameListResult>

    /**
     * 装扮最后修改时间
     */
    @GET("v1/dress/last-modify")
    fun personalDressLastModify(
        @Query("access_token") accessToken: String?
    ): Call<GiftLastModifyTimeResult>

    /**
     * 购买装扮
     */
    @FormUrlEncoded
    @POST("v1/dress/buy")
    fun personalDressBuyType(
        @Field("type") type: String,
        @Field("id") id: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 更换头像框
     */
    @FormUrlEncoded
    @PATCH("v1/dress/frame")
    fun changeFrame(
        @Field("id") id: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 更换飘屏
     */
    @FormUrlEncoded
    @PATCH("v1/dress/floating-screen")
    fun changeFloatingScreen(
        @Field("id") id: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 更换聊天气泡
     */
    @FormUrlEncoded
    @PATCH("v1/dress/bubble")
    fun changeBubble(
        @Field("id") id: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 更换座驾
     */
    @FormUrlEncoded
    @PATCH("v1/dress/car")
    fun changeCar(
        @Field("id") id: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 领取新手礼包
     */
    @GET("v1/gift/novice")
    fun getNoviceGift(
        @Query("show") show: Boolean,
        @Query("type") type: String?
    ): Call<BaseResult>

    // ---------------------------------------------------------------- 遇见 / 同城

    /**
     * 打招呼
     */
    @FormUrlEncoded
    @POST("v1/meeting/say-hi")
    fun meetingSayHi(
        @Field("user_id") userId: Int,
        @Field("message") message: String,
        @Query("access_token") accessToken: String?
    ): Call<CDDataResult>

    /**
     * 回复打招呼
     */
    @FormUrlEncoded
    @POST("v1/meeting/say-hi/reply")
    fun meetingReplySayHi(
        @Field("user_id") userId: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 我喜欢的人
     */
    @GET("v1/meeting/my-like")
    fun getMyLikePersonList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("access_token") accessToken: String?
    ): Call<MeetingSayHiPersonListResult>

    /**
     * 向我打招呼的人
     */
    @GET("v1/meeting/say-hi/received")
    fun getRecvSayHiUserList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("access_token") accessToken: String?
    ): Call<MeetingSayHiPersonListResult>

    /**
     * 打招呼未读数
     */
    @GET("v1/meeting/say-hi/unread")
    fun meetingSayHiUnReadTotal(
        @Query("access_token") accessToken: String?
    ): Call<MeetingSayHiUnReadListResult>

    /**
     * 同城推荐
     */
    @GET("v1/same-city/recommend")
    fun getRecomSameCityList(
        @Query("access_token") accessToken: String?
    ): Call<SameCityListResult>

    /**
     * 同城列表，body 为已展示用户的 id 列表
     */
    @POST("v1/same-city/list")
    fun getSameCityList(
        @Query("province") province: String,
        @Query("dimen") dimen: String,
        @Query("page") page: Int,
        @Body ids: RequestBody,
        @Query("access_token") accessToken: String?
    ): Call<SameCityListResult>

    /**
     * 在线用户数
     */
    @GET("v1/user/count")
    fun requestUserCount(
        @Query("access_token") accessToken: String?
    ): Call<UserCountResult>

    // ---------------------------------------------------------------- 召唤

    /**
     * 正在召唤的列表
     */
    @GET("v1/summon/list")
    fun getSummoningList(
        @Query("access_token") accessToken: String?
    ): Call<SummoningListResult>

    /**
     * 取消召唤
     */
    @FormUrlEncoded
    @POST("v1/summon/cancel")
    fun cancelSummon(
        @Field("call_id") callId: String?
    ): Call<UserCallInfoBean>

    /**
     * 重新召唤
     */
    @FormUrlEncoded
    @POST("v1/summon/reset")
    fun resetSummon(
        @Field("call_id") callId: String?
    ): Call<UserCallInfoBean>

    /**
     * 响应召唤
     */
    @FormUrlEncoded
    @POST("v1/summon/respond")
    fun getResponsesSummon(
        @Field("call_id") callId: String?,
        @Field("cp_user_id") cpUserId: String?
    ): Call<SummonResponseResult>

    /**
     * 召唤的响应列表
     */
    @GET("v1/summon/responses")
    fun getUserCallResponsesInfoList(
        @Query("call_id") callId: String?
    ): Call<SummonMsgListResult>

    /**
     * 回复召唤
     */
    @FormUrlEncoded
    @POST("v1/summon/reply")
    fun getReplySummon(
        @Field("call_id") callId: String?,
        @Field("cp_user_id") cpUserId: String?
    ): Call<BaseResult>

    /**
     * 召唤评价
     */
    @FormUrlEncoded
    @POST("v1/summon/evaluate")
    fun submitEvaluate(
        @Query("access_token") accessToken: String?,
        @Field("call_id") callId: String,
        @Field("good") goodValue: Boolean,
        @Field("rating") rating: Int
    ): Call<BaseResult>

    /**
     * 待评价信息
     */
    @GET("v1/summon/evaluate")
    fun getEvaluate(
        @Query("access_token") accessToken: String?
    ): Call<GetEvaluateResult>

    /**
     * 早安叫醒
     */
    @GET("v1/summon/morning-call")
    fun getMorningCall(
        @Query("access_token") accessToken: String?
    ): Call<GetEvaluateResult>

    // ---------------------------------------------------------------- 私聊 / IM

    /**
     * 发起私聊
     */
    @FormUrlEncoded
    @POST("v1/chat/send")
    fun sendChat(
        @Field("user_id") userId: String,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 私聊状态上报
     */
    @FormUrlEncoded
    @POST("v1/chat/private-state")
    fun privateChatState(
        @Field("receiver_id") receiverId: Int,
        @Field("state") state: Int,
        @Field("sender_id") senderId: String?
    ): Call<Any>

    /**
     * IM 用户扩展信息，ids 以逗号分隔
     */
    @GET("v1/im/user-extra-info")
    fun requestIMExtraUserInfoByIDS(
        @Query("access_token") accessToken: String?,
        @Query("ids") ids: String
    ): Call<Map<String, UserIMExtraInfo>>

    // ---------------------------------------------------------------- 设置与设备

    /**
     * 设备信息（含 IP）
     */
    @GET("v1/device/info")
    fun requestDeviceInfo(
        @Query("access_token") accessToken: String?
    ): Call<DeviceInfoResult>

    /**
     * 通知开关
     */
    @FormUrlEncoded
    @PATCH("v1/user/notify-switch")
    fun nofySwtich(
        @Field("type") type: String,
        @Field("value") value: Boolean,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 师徒通知开关
     */
    @FormUrlEncoded
    @PATCH("v1/apprentice/notify-switch")
    fun nofySwtichApprentice(
        @Field("type") type: String,
        @Field("value") value: Boolean,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 关系展示开关
     */
    @FormUrlEncoded
    @PATCH("v1/user/relationship-switch")
    fun showRelationshipSwitch(
        @Field("is_close") isClose: Boolean,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    // ---------------------------------------------------------------- 抽奖

    /**
     * 抽奖状态
     */
    @GET("v1/slot/status")
    fun getSlotStatus(
        @Query("access_token") accessToken: String?
    ): Call<SlotStatusResult>

    /**
     * 抽奖心跳
     */
    @POST("v1/slot/heartbeat")
    fun getSlotHeartbeat(
        @Query("access_token") accessToken: String?
    ): Call<SlotStatusResult>

    /**
     * 奖品列表
     */
    @GET("v1/slot/awards")
    fun getSlotAwards(
        @Query("access_token") accessToken: String?
    ): Call<SlotAwardResult>

    /**
     * 抽奖
     */
    @POST("v1/slot/draw")
    fun getSlotRet(
        @Query("access_token") accessToken: String?
    ): Call<DrawLotteryResult>

    // ---------------------------------------------------------------- 数美审核

    /**
     * 数美文本/图片审核；url 为完整地址（文本与图片各一个），body 为 JSON
     */
    @POST
    fun checkTextFromShuMei(
        @Url url: String,
        @Body body: RequestBody
    ): Call<ShuMeiRetResult>
}
