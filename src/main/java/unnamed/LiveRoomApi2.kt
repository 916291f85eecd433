package unnamed

import com.renranex.roar.entity.ApplyMicListResult
import com.renranex.roar.entity.ApplyMicStateResult
import com.renranex.roar.entity.GroupBattleIncreaseTimeInfo
import com.renranex.roar.entity.GroupInfoResult
import com.renranex.roar.entity.HandHatAndEffectResult
import com.renranex.roar.entity.RoomOnMicUserResult
import com.renranex.roar.entity.RoomRealTimeRankResult
import com.renranex.roar.entity.UserEnterResponse
import com.renranex.roar.entity.UserTrafficGuideResult
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.InteractiveMenuListResult
import com.renranex.roar.result.LianmaiJiaoyouAudiencesResult
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.result.MenuManagerListResult
import com.renranex.roar.result.PkPreCheckResult
import com.renranex.roar.result.PkRankResult
import com.renranex.roar.result.RegressionUserResult
import com.renranex.roar.result.RoomChangeListResult
import com.renranex.roar.result.RoomHistoryResult
import com.renranex.roar.result.RoomPKInfoResult
import com.renranex.roar.result.RoomPassVerifyResult
import com.renranex.roar.result.RoomPkHistoryResult
import com.renranex.roar.result.RoomPollResult
import com.renranex.roar.result.RoomTopicsResult
import com.renranex.roar.result.RoomUserOnlineResult
import com.renranex.roar.result.RoomUserRankResult
import com.renranex.roar.result.RoomVipGroupListResult
import com.renranex.roar.result.RuotaVipCardsResult
import com.renranex.roar.result.SignInfoResult
import com.renranex.roar.result.SignInfoResultV2
import com.renranex.roar.result.SignResult
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * @Description: live room API, behind LiveRoomApi.
 *
 * Parameters are in the order LiveRoomApi passes them. LiveRoomApi's own parameter names often say
 * something else than what its callers put in them: most callers pass the room id first and the
 * access token last, into parameters called user_id, room_id or by_user_id. Each parameter here is
 * named and sent for what the callers put in it; where no caller is present, by that same pattern.
 */
interface LiveRoomApi2 {

    /**
     * 魅力榜
     */
    @GET("v1/room/{room_id}/charm-rank")
    fun getCharmRank(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<RoomUserRankResult>

    /**
     * 贡献榜
     */
    @GET("v1/room/{room_id}/rank")
    fun getRoomRank(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<RoomUserRankResult>

    /**
     * 贡献榜 of a day, week or month
     */
    @GET("v1/room/{room_id}/rank")
    fun getRoomRank(
        @Path("room_id") roomId: String,
        @Query("period") period: String,
        @Query("access_token") accessToken: String
    ): Call<RoomUserRankResult>

    /**
     * 魅力榜 of a day, week or month
     */
    @GET("v1/room/{room_id}/charm-rank")
    fun getCharmRank(
        @Path("room_id") roomId: String,
        @Query("period") period: String,
        @Query("access_token") accessToken: String
    ): Call<RoomUserRankResult>

    /**
     * 设置房间密码（锁房间）
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/password")
    fun setRoomPassword(
        @Path("room_id") roomId: String,
        @Field("password") password: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 取消房间密码
     */
    @DELETE("v1/room/{room_id}/password")
    fun unsetRoomPassword(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 开启房间
     */
    @POST("v1/room/{room_id}/open")
    fun openRoom(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<LiveRoomInfoResult>

    /**
     * 关闭房间
     */
    @POST("v1/room/{room_id}/close")
    fun closeRoom(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 最近发言
     */
    @GET("v1/room/lately-speak")
    fun getLatelySpeakJsonString(
        @Query("type") type: Int,
        @Query("access_token") accessToken: String
    ): Call<RoomHistoryResult>

    /**
     * 房间贵宾席
     */
    @GET("v2/room/{room_id}/vip-users")
    fun getRoomVipUsersV2(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<RoomVipGroupListResult>

    /**
     * 麦上用户
     */
    @GET("v1/room/{room_id}/on-mic-users")
    fun getRoomOnMicUsers(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<RoomOnMicUserResult>

    /**
     * 房间话题
     */
    @GET("v1/room/topics")
    fun getRoomTopics(
        @Query("category_id") categoryId: Int,
        @Query("access_token") accessToken: String
    ): Call<RoomTopicsResult>

    /**
     * PK 信息
     */
    @GET("v1/room/{room_id}/pk")
    fun getRoomPkInfo(
        @Path("room_id") roomId: String,
        @Query("detail") detail: Boolean,
        @Query("access_token") accessToken: String
    ): Call<RoomPKInfoResult>

    /**
     * 发起 PK
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/pk/start")
    fun startRoomPk(
        @Path("room_id") roomId: String,
        @Field("punish_rule_id") punishRuleId: Int,
        @Field("pk_time") pkTime: Int,
        @Field("pk_user_id") pkUserId: String,
        @Field("rank_rule_id") rankRuleId: Int,
        @Field("immediately") immediately: Boolean,
        @Field("confirm") confirm: Boolean,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * PK 状态检查
     */
    @GET("v1/room/{room_id}/pk/state")
    fun checkPkState(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<PkPreCheckResult>

    /**
     * PK 历史
     */
    @GET("v1/room/pk/history")
    fun getPkHistory(
        @Query("limit") limit: Int,
        @Query("skip") skip: Int,
        @Query("room_id") roomId: String
    ): Call<RoomPkHistoryResult>

    /**
     * 验证房间密码
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/password/verify")
    fun verifyPassword(
        @Path("room_id") roomId: String,
        @Field("password") password: String,
        @Query("access_token") accessToken: String
    ): Call<RoomPassVerifyResult>

    /**
     * 撒狗粮
     */
    @FormUrlEncoded
    @POST("v1/room/dog-food")
    fun getDogFood(
        @Field("receiver_name") receiverName: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 房间轮询
     */
    @GET("v1/room/{room_id}/poll")
    fun roomPoll(
        @Path("room_id") roomId: String,
        @Query("password") password: String,
        @Query("access_token") accessToken: String
    ): Call<RoomPollResult>

    /**
     * 房间在线用户
     */
    @GET("v1/room/{room_id}/online-users")
    fun getRoomUserOnline(
        @Path("room_id") roomId: String,
        @Query("all") all: Boolean
    ): Call<RoomUserOnlineResult>

    /**
     * 上下滑动切换的房间列表
     */
    @GET("v1/room/slide-list")
    fun getRoomSlideList(
        @Query("access_token") accessToken: String
    ): Call<RoomChangeListResult>

    /**
     * 解锁麦位
     */
    @POST("v1/room/{room_id}/seat/{seat_index}/unlock")
    fun roomUnLock(
        @Path("room_id") roomId: String,
        @Path("seat_index") seatIndex: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 锁麦位
     */
    @POST("v1/room/{room_id}/seat/{seat_index}/lock")
    fun roomLock(
        @Path("room_id") roomId: String,
        @Path("seat_index") seatIndex: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 欢迎 TA
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/welcome")
    fun welcomeTa(
        @Path("room_id") roomId: String,
        @Field("receiver_id") receiverId: Int,
        @Field("receiver_name") receiverName: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 团战信息
     */
    @GET("v1/room/group-battle/info")
    fun getGroupBattleInfo(
        @Query("mic_index") micIndex: Int,
        @Query("access_token") accessToken: String
    ): Call<GroupInfoResult>

    /**
     * 抱用户上指定麦位
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/mic/invite")
    fun inviteJoinMicWithSeatNo(
        @Path("room_id") roomId: String,
        @Field("mic_index") micIndex: String,
        @Field("seat_no") seatNo: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 邀请用户上麦
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/mic/invite")
    fun inviteJoinMic(
        @Path("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 团战排麦状态
     */
    @GET("v1/room/group-battle/apply-mic/state")
    fun battleApplyMicState(
        @Query("index") index: Int,
        @Query("access_token") accessToken: String
    ): Call<ApplyMicStateResult>

    /**
     * 回归用户奖励
     */
    @GET("v1/user/regression-reward")
    fun getReward(
        @Query("access_token") accessToken: String
    ): Call<RegressionUserResult>

    /**
     * 连麦交友观众
     */
    @GET("v1/room/{room_id}/lianmai-jiaoyou/audiences")
    fun getLianmaiJiayouAudiences(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<LianmaiJiaoyouAudiencesResult>

    /**
     * 团战申请上麦
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/group-battle/apply-mic")
    fun battleApplyMic(
        @Field("index") index: Int,
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 团战取消申请上麦
     */
    @FormUrlEncoded
    @POST("v1/room/group-battle/apply-mic/cancel")
    fun cancelApplyMic(
        @Field("index") index: Int,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 同意申请上麦
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/group-battle/apply-mic/allow")
    fun allowApplyMic(
        @Path("room_id") roomId: Int,
        @Field("user_id") userId: Int,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 拒绝申请上麦
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/group-battle/apply-mic/reject")
    fun rejectApplyMic(
        @Path("room_id") roomId: Int,
        @Field("user_id") userId: Int,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 房间贵宾卡
     */
    @GET("v1/room/{room_id}/ruota-vip-cards")
    fun getRoomRuotaVipCards(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<RuotaVipCardsResult>

    /**
     * 排麦申请列表
     */
    @GET("v1/room/{room_id}/group-battle/apply-mic/list")
    fun loadApplyMicList(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String
    ): Call<ApplyMicListResult>

    /**
     * 互动菜单
     */
    @GET("v1/room/{room_id}/interactive-menus")
    fun getInteractiveMenuList(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String
    ): Call<InteractiveMenuListResult>

    /**
     * 互动菜单管理
     */
    @GET("v1/room/{room_id}/interactive-menus/manage")
    fun getMenuManageList(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String
    ): Call<MenuManagerListResult>

    /**
     * 房间心跳
     */
    @POST("v1/room/{room_id}/keep-online")
    fun roomKeepOnline(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 用户心跳
     */
    @POST("v1/room/keep")
    fun roomKeep(
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 下麦
     */
    @POST("v1/room/{room_id}/exit")
    fun roomExit(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 自己闭麦
     */
    @POST("v1/room/{room_id}/own-mute")
    fun roomOwnMute(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 自己开麦
     */
    @POST("v1/room/{room_id}/own-unmute")
    fun roomOwnUnMute(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 禁麦位
     */
    @POST("v1/room/{room_id}/seat/{seat_index}/mute")
    fun roomSeatMute(
        @Path("room_id") roomId: String,
        @Path("seat_index") seatIndex: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 解禁麦位
     */
    @POST("v1/room/{room_id}/seat/{seat_index}/unmute")
    fun roomSeatUnMute(
        @Path("room_id") roomId: String,
        @Path("seat_index") seatIndex: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 缩短 PK 惩罚时间
     */
    @FormUrlEncoded
    @POST("v1/room/pk/punish/short-time")
    fun shortPunishTime(
        @Field("room_id") roomId: Int,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 抱下麦
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/take-down")
    fun roomTakeDown(
        @Path("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 设为管理员
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/admin")
    fun setRoomAdmin(
        @Path("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 设置成员头衔
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/level-title")
    fun setRoomLevelTitle(
        @Field("title") title: String,
        @Path("room_id") roomId: String,
        @Field("level") level: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 取消管理员
     */
    @DELETE("v1/room/{room_id}/admin")
    fun removeRoomAdmin(
        @Path("room_id") roomId: String,
        @Query("user_id") userId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 踩
     */
    @POST("v1/room/{room_id}/diss")
    fun userDiss(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 上麦
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/mic/join")
    fun joinRoom(
        @Path("room_id") roomId: String,
        @Field("password") password: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 上指定麦位
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/mic/join")
    fun joinRoom(
        @Path("room_id") roomId: String,
        @Field("password") password: String,
        @Field("seat_index") seatIndex: Int,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * PK 前检查
     */
    @GET("v1/room/{room_id}/pk/pre-check")
    fun preCheckRoomPk(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 取消 PK
     */
    @POST("v1/room/{room_id}/pk/cancel")
    fun cancelRoomPk(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 拒绝对方取消 PK
     */
    @POST("v1/room/{room_id}/pk/cancel/reject")
    fun rejectCancelPk(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 同意对方取消 PK
     */
    @POST("v1/room/{room_id}/pk/cancel/accept")
    fun acceptCancelPk(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 接受 PK 邀请
     */
    @POST("v1/room/{room_id}/pk/invite/accept")
    fun acceptPkInvite(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 拒绝 PK 邀请
     */
    @POST("v1/room/{room_id}/pk/invite/refuse")
    fun refusePkInvite(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * PK 时关闭/打开对方主播声音（state: on, off）
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/pk/mute-room")
    fun pkMuteRoomSwitch(
        @Path("room_id") roomId: String,
        @Field("state") state: String,
        @Field("user_id") userId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 补签
     */
    @FormUrlEncoded
    @POST("v1/sign/buqian")
    fun buqian(
        @Field("days") days: Int,
        @Query("access_token") accessToken: String
    ): Call<SignResult>

    /**
     * 签到
     */
    @POST("v1/sign")
    fun sign(
        @Query("access_token") accessToken: String
    ): Call<SignResult>

    /**
     * 实时榜
     */
    @GET("v1/room/{room_id}/real-time-rank")
    fun getRealTimeRank(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<RoomRealTimeRankResult>

    /**
     * PK 贡献榜
     */
    @GET("v1/room/{room_id}/pk/{pk_id}/rank")
    fun getPkRank(
        @Path("pk_id") pkId: Int,
        @Path("room_id") roomId: String,
        @Query("from_id") fromId: String,
        @Query("type") type: Int,
        @Query("limit") limit: Int,
        @Query("access_token") accessToken: String
    ): Call<PkRankResult>

    /**
     * 麦位彩蛋
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/easter-egg")
    fun sendEasterEgg(
        @Path("room_id") roomId: Int,
        @Field("egg_id") eggId: String,
        @Field("seat_no") seatNo: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 房间信息
     */
    @GET("v1/room/{room_id}/info")
    fun roomInfo(
        @Path("room_id") roomId: String,
        @Query("password") password: String,
        @Query("access_token") accessToken: String
    ): Call<LiveRoomInfoResult>

    /**
     * 相亲：公布心动选择
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/dating/publish-choose-like")
    fun requestPublishChooseLike(
        @Path("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 相亲：选择心动对象
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/dating/choose-like")
    fun requestDatingChooseLike(
        @Path("room_id") roomId: String,
        @Field("user_id") userId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 相亲：取消心动选择
     */
    @DELETE("v1/room/{room_id}/dating/choose-like")
    fun requestDelDatingChooseLike(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 开启相亲模式
     */
    @POST("v1/room/{room_id}/dating/on")
    fun requestDatingOn(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 关闭相亲模式
     */
    @POST("v1/room/{room_id}/dating/off")
    fun requestDatingOff(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 相亲重新开始
     */
    @POST("v1/room/{room_id}/dating/reset")
    fun requestDatingReset(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 相亲下一环节
     */
    @POST("v1/room/{room_id}/dating/next-stage")
    fun requestDatingNextStage(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 房间发言、喇叭（JSON：type, content, room_id）
     */
    @POST("v1/room/speak")
    fun postRoomSpeak(
        @Query("access_token") accessToken: String,
        @Body requestBody: RequestBody
    ): Call<BaseResult>

    /**
     * 进入房间
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/enter")
    fun userEnterRoom(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String,
        @Field("password") password: String
    ): Call<UserEnterResponse>

    /**
     * 从“找人”进入房间（source: 来源，fromUserId: 找的用户）
     */
    @FormUrlEncoded
    @POST("v1/room/{room_id}/enter")
    fun userEnterRoomFromSameCityOnline(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String,
        @Field("password") password: String,
        @Field("source") source: String,
        @Field("from_user_id") fromUserId: String
    ): Call<UserEnterResponse>

    /**
     * 签到（roomIds: 热门房间 ID，逗号分隔）
     */
    @FormUrlEncoded
    @POST("v2/sign")
    fun signV2(
        @Field("room_ids") roomIds: String,
        @Query("access_token") accessToken: String
    ): Call<SignInfoResultV2>

    /**
     * 签到信息
     */
    @GET("v1/sign/info")
    fun getSignInfo(
        @Query("access_token") accessToken: String
    ): Call<SignInfoResult>

    /**
     * 刷新房间语音 token
     */
    @GET("v1/room/{room_id}/renew-token")
    fun reNewToken(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<UserEnterResponse>

    /**
     * 刷新房间语音 token（指定用户）
     */
    @GET("v1/room/{room_id}/renew-token")
    fun reNewToken(
        @Path("room_id") roomId: String,
        @Query("user_id") userId: Int,
        @Query("access_token") accessToken: String
    ): Call<UserEnterResponse>

    /**
     * 手持帽子与特效
     */
    @GET("v1/room/hand-hat-effect")
    fun handHatAndEffect(
        @Query("access_token") accessToken: String
    ): Call<HandHatAndEffectResult>

    /**
     * 引流推荐
     */
    @GET("v1/user/traffic-guide")
    fun trafficGuide(
        @Query("access_token") accessToken: String
    ): Call<UserTrafficGuideResult>

    /**
     * 表白
     */
    @FormUrlEncoded
    @POST("v1/room/confession")
    fun getConfession(
        @Field("receiver_id") receiverId: Int,
        @Query("access_token") accessToken: String,
        @Field("content") content: String
    ): Call<BaseResult>

    /**
     * 开关互动菜单项
     */
    @FormUrlEncoded
    @POST("v1/room/interactive-enable")
    fun modifyInteractiveEnable(
        @Field("status") status: Int,
        @Query("access_token") accessToken: String,
        @Field("is_opened") isOpened: Boolean,
        @Field("room_no") roomNo: String
    ): Call<BaseResult>

    /**
     * 开始团战（JSON body）
     */
    @POST("v1/room/group-battle/start")
    fun startGroupBattle(
        @Body requestBody: RequestBody,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 团战申请上麦（选边）
     */
    @FormUrlEncoded
    @POST("v1/room/group-battle/apply-mic")
    fun groupBattleApplyMic(
        @Field("index") index: Int,
        @Field("side") side: LiveRoomInfoResult.AdditionalProp.GroupBattleSide,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 团战申请上麦（选边，指定团战）
     */
    @FormUrlEncoded
    @POST("v1/room/group-battle/apply-mic")
    fun groupBattleApplyMic(
        @Field("index") index: Int,
        @Field("battle_id") battleId: Int,
        @Field("side") side: LiveRoomInfoResult.AdditionalProp.GroupBattleSide,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 团战加时
     */
    @FormUrlEncoded
    @POST("v1/room/group-battle/{battle_id}/increase-time")
    fun increaseGroupBattleTime(
        @Path("battle_id") battleId: Int,
        @Field("duration") duration: Int,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 团战加时信息
     */
    @GET("v1/room/group-battle/{battle_id}/increase-time")
    fun increaseTimeInfo(
        @Path("battle_id") battleId: Int,
        @Query("access_token") accessToken: String
    ): Call<GroupBattleIncreaseTimeInfo>

    /**
     * 团战减时
     */
    @FormUrlEncoded
    @POST("v1/room/group-battle/{battle_id}/short-time")
    fun shortGroupBattleTime(
        @Path("battle_id") battleId: Int,
        @Field("room_id") roomId: String
    ): Call<BaseResult>
}
