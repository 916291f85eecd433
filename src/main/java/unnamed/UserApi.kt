package unnamed

import com.renranex.roar.entity.BaseListResult
import com.renranex.roar.entity.CheckCancelAccountResult
import com.renranex.roar.entity.CommentBacks
import com.renranex.roar.entity.CommentBean
import com.renranex.roar.entity.DeleteCommentResult
import com.renranex.roar.entity.DynamicData
import com.renranex.roar.entity.DynamicListResult
import com.renranex.roar.entity.EscortIncomeInfoData
import com.renranex.roar.entity.EscortVoiceCallUserReslut
import com.renranex.roar.entity.MasterApprenticeStatus
import com.renranex.roar.entity.Message
import com.renranex.roar.entity.RoomOnMicUserResult
import com.renranex.roar.entity.SendMessageResult
import com.renranex.roar.entity.SummonContentListBean
import com.renranex.roar.entity.TrendData
import com.renranex.roar.entity.TrendListResult
import com.renranex.roar.entity.UserCallInfoBean
import com.renranex.roar.entity.VipCardResult
import com.renranex.roar.result.AccuseResult
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.ChatRedPacketProfitResult
import com.renranex.roar.result.CustomIntimacyResult
import com.renranex.roar.result.CustomNickNameResult
import com.renranex.roar.result.DynamicInteractListResult
import com.renranex.roar.result.FansListResult
import com.renranex.roar.result.FollowRoomListResult
import com.renranex.roar.result.FriendnessDetailResult
import com.renranex.roar.result.FriendnessTaskListResult
import com.renranex.roar.result.GiftListResult
import com.renranex.roar.result.NobilityOnlineStateResult
import com.renranex.roar.result.NobilityShadowResult
import com.renranex.roar.result.NoviceTaskFinishStatusResult
import com.renranex.roar.result.RelationUserItem
import com.renranex.roar.result.RelationshipResult
import com.renranex.roar.result.RichUserIdsResult
import com.renranex.roar.result.SearchRoomResult
import com.renranex.roar.result.SearchUserResult
import com.renranex.roar.result.SimpleUserResult
import com.renranex.roar.result.UserInfoResult
import com.renranex.roar.result.UserMeetingListResult
import com.renranex.roar.result.UserPageResult
import com.renranex.roar.result.UserTaskFinishProgressResult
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
 * @Description: user and social API, behind SocialApiRepository.
 *
 * Parameters are in the order SocialApiRepository passes them. Where the callers of a repository
 * method put other values in its parameters than their names say (see getComments, getGiftList,
 * acceptApprentice), each parameter here is named and sent for what the callers put in it.
 */
interface UserApi {

    /**
     * 收徒（source: PROFILE_CARD, MASTER_ASSISTANT）
     */
    @FormUrlEncoded
    @POST("v1/user/apprentice/accept")
    fun acceptApprentice(
        @Field("user_id") userId: Int,
        @Query("access_token") accessToken: String,
        @Field("source") source: String
    ): Call<BaseResult>

    /**
     * 关注房间
     */
    @POST("v1/user/follow/room/{room_id}")
    fun addFollowRoom(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 关注用户
     */
    @POST("v1/user/follow/user/{to_user_id}")
    fun addFollowUser(
        @Path("to_user_id") toUserId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 取消关注房间
     */
    @DELETE("v1/user/follow/room/{room_id}")
    fun addUnFollowRoom(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 取消关注用户
     */
    @DELETE("v1/user/follow/user/{to_user_id}")
    fun addUnFollowUser(
        @Path("to_user_id") toUserId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("v1/user/cancel-account")
    fun cancelAccount(
        @Field("mobile") mobile: String,
        @Field("sms_code") smsCode: String,
        @Field("reason") reason: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 检查账号能否注销
     */
    @GET("v1/user/cancel-account/check")
    fun checkCancelAccount(
        @Query("access_token") accessToken: String
    ): Call<CheckCancelAccountResult>

    /**
     * 删除评论
     */
    @DELETE("v1/dynamic/comment/{id}")
    fun delCommentById(
        @Path("id") id: String,
        @Query("access_token") accessToken: String
    ): Call<DeleteCommentResult>

    /**
     * 上报已读动态（dynamicId: 逗号分隔的动态 ID）
     */
    @FormUrlEncoded
    @POST("v1/dynamic/report-read")
    fun dynamicInfoReportRead(
        @Field("dynamic_id") dynamicId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 陪聊语音：接听
     */
    @POST("v1/escort/voice/{call_id}/answer")
    fun escortVoiceAnswer(
        @Path("call_id") callId: String,
        @Query("access_token") accessToken: String
    ): Call<EscortVoiceCallUserReslut>

    /**
     * 陪聊语音：呼叫用户
     */
    @FormUrlEncoded
    @POST("v1/escort/voice/call")
    fun escortVoiceCallUser(
        @Field("user_id") userId: Int,
        @Query("access_token") accessToken: String
    ): Call<EscortVoiceCallUserReslut>

    /**
     * 陪聊语音：取消呼叫
     */
    @POST("v1/escort/voice/{call_id}/cancel")
    fun escortVoiceCancel(
        @Path("call_id") callId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 陪聊语音：挂断
     */
    @POST("v1/escort/voice/{call_id}/end")
    fun escortVoiceEnd(
        @Path("call_id") callId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 陪聊语音：拒接
     */
    @POST("v1/escort/voice/{call_id}/refuse")
    fun escortVoiceRefuse(
        @Path("call_id") callId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 私聊红包收益
     */
    @GET("v1/chat/red-packet/profit")
    fun getChatRedPacketProfitResult(
        @Query("access_token") accessToken: String
    ): Call<ChatRedPacketProfitResult>

    /**
     * 动态的评论列表
     */
    @GET("v1/dynamic/{id}/comment-list")
    fun getCommentList(
        @Path("id") id: String,
        @Query("access_token") accessToken: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Call<DynamicListResult>

    /**
     * 动态的评论（分页）
     */
    @GET("v1/dynamic/{id}/comments")
    fun getComments(
        @Path("id") id: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("access_token") accessToken: String
    ): Call<BaseListResult<CommentBean>>

    /**
     * 与某用户的自定义亲密关系（分页）
     */
    @GET("v1/user/custom-intimacy")
    fun getCustomIntimacyInfo(
        @Query("user_id") userId: Int,
        @Query("access_token") accessToken: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int
    ): Call<CustomIntimacyResult>

    /**
     * 给某用户设置的备注名
     */
    @GET("v1/user/custom-nickname")
    fun getCustomNicknameInfo(
        @Query("target_user_id") targetUserId: Int,
        @Query("access_token") accessToken: String
    ): Call<CustomNickNameResult>

    /**
     * 动态互动消息（点赞、评论）列表
     */
    @GET("v1/dynamic/interact-list")
    fun getDynamicInfoInteractList(
        @Query("query_type") queryType: Int,
        @Query("page_no") pageNo: Int,
        @Query("access_token") accessToken: String
    ): Call<DynamicInteractListResult>

    /**
     * 动态列表
     */
    @GET("v1/dynamic/list")
    fun getDynamicList(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("access_token") accessToken: String
    ): Call<DynamicListResult>

    /**
     * 置顶动态
     */
    @GET("v1/dynamic/top-list")
    fun getDynamicTopList(
        @Query("access_token") accessToken: String
    ): Call<DynamicListResult>

    /**
     * 陪聊收益
     */
    @GET("v1/escort/income-info")
    fun getEscortIncomeInfo(
        @Query("access_token") accessToken: String
    ): Call<EscortIncomeInfoData>

    /**
     * 陪聊语音通话详情
     */
    @GET("v1/escort/voice/{call_id}")
    fun escortVoiceDetail(
        @Path("call_id") callId: String,
        @Query("access_token") accessToken: String
    ): Call<Message.EscortCall.Data>

    /**
     * 粉丝列表
     */
    @GET("v1/user/fans")
    fun getFansList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("access_token") accessToken: String
    ): Call<FansListResult>

    /**
     * 关注的房间
     */
    @GET("v1/user/follow/rooms")
    fun getFollowRoomList(
        @Query("access_token") accessToken: String
    ): Call<FollowRoomListResult>

    /**
     * 关注的用户（分页）
     */
    @GET("v1/user/follow/users")
    fun getFollowUserList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("access_token") accessToken: String
    ): Call<FansListResult>

    /**
     * 与登录用户的亲密度
     */
    @GET("v1/user/friendness-info")
    fun getFriendNessInfo(
        @Query("access_token") accessToken: String,
        @Query("login_user_id") loginUserId: String
    ): Call<SimpleUserResult>

    /**
     * 与某用户的亲密度详情
     */
    @GET("v1/user/friendness/{user_id}")
    fun getFriendnessDetailResult(
        @Path("user_id") userId: Int,
        @Query("access_token") accessToken: String
    ): Call<FriendnessDetailResult>

    /**
     * 亲密度任务
     */
    @GET("v1/user/friendness/tasks")
    fun getFriendnessTaskList(
        @Query("page") page: Int,
        @Query("access_token") accessToken: String
    ): Call<FriendnessTaskListResult>

    /**
     * 用户收到的礼物（礼物墙）
     */
    @GET("v1/user/{user_id}/gift-list")
    fun getGiftList(
        @Path("user_id") userId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("sort") sort: Boolean,
        @Query("access_token") accessToken: String
    ): Call<GiftListResult>

    /**
     * 用户最新一条动态
     */
    @GET("v1/dynamic/latest")
    fun getLatestDynamicInfo(
        @Query("user_id") userId: Int,
        @Query("access_token") accessToken: String
    ): Call<DynamicData>

    /**
     * 贵族在线状态
     */
    @GET("v1/nobility/online-state")
    fun getNobilityOnlineStateResult(
        @Query("access_token") accessToken: String
    ): Call<NobilityOnlineStateResult>

    /**
     * 新手任务完成状态
     */
    @GET("v1/task/novice/finish-status")
    fun getNoviceFinishStatusResult(
        @Query("access_token") accessToken: String
    ): Call<NoviceTaskFinishStatusResult>

    /**
     * 可邀请 PK 的好友
     */
    @GET("v1/room/pk/friends")
    fun getPkFriends(
        @Query("user_id") accessUserId: String
    ): Call<RoomOnMicUserResult>

    /**
     * 与某用户的关系
     */
    @GET("v1/user/relation/{to_user_id}")
    fun getRelation(
        @Path("to_user_id") toUserId: String,
        @Query("access_token") accessToken: String
    ): Call<RelationshipResult>

    /**
     * 用户的亲密关系列表
     */
    @GET("v1/user/{user_id}/relation-list")
    fun getRelationList(
        @Path("user_id") userId: String,
        @Query("access_token") accessToken: String
    ): Call<BaseListResult<RelationUserItem>>

    /**
     * 房间里的富豪用户 ID
     */
    @GET("v1/room/{room_id}/rich-user-ids")
    fun getRichIDSResult(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<RichUserIdsResult>

    /**
     * 房间黑名单
     */
    @GET("v1/room/{room_id}/black-list")
    fun getRoomBlackListResult(
        @Path("room_id") roomId: String,
        @Query("access_token") accessToken: String
    ): Call<List<UserInfoResult>>

    /**
     * 用户简要信息（roomId: 所在房间，不在房间时为 "0"）
     */
    @GET("v1/user/{user_id}/simple")
    fun getSimpleUserInfo(
        @Path("user_id") userId: String,
        @Query("room_id") roomId: String
    ): Call<SimpleUserResult>

    /**
     * 召唤内容列表
     */
    @GET("v1/summon/contents")
    fun getSummonContentList(
        @Query("access_token") accessToken: String
    ): Call<SummonContentListBean>

    /**
     * 动态详情
     */
    @GET("v1/dynamic/{id}")
    fun getTrendDetail(
        @Path("id") id: String,
        @Query("access_token") accessToken: String
    ): Call<TrendData>

    /**
     * 用户的动态（分页）
     */
    @GET("v1/user/{user_id}/trends")
    fun getTrendList(
        @Path("user_id") userId: Int,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("access_token") accessToken: String
    ): Call<TrendListResult>

    /**
     * 召唤（速配）信息
     */
    @GET("v1/summon/user-call-info")
    fun getUserCallInfo(
        @Query("access_token") accessToken: String
    ): Call<UserCallInfoBean>

    /**
     * 房间资料卡
     */
    @GET("v1/user/{user_id}/data-card")
    fun getUserDataCardInfo(
        @Path("user_id") userId: String,
        @Query("room_id") roomId: String,
        @Query("card_id") cardId: String
    ): Call<SimpleUserResult>

    /**
     * 遇见列表
     */
    @GET("v1/summon/meeting-list")
    fun getUserMeetingListResult(
        @Query("to_user_id") toUserId: Int,
        @Query("page") page: Int,
        @Query("access_token") accessToken: String
    ): Call<UserMeetingListResult>

    /**
     * 用户主页
     */
    @GET("v1/user/{to_user_id}/page")
    fun getUserPageResult(
        @Path("to_user_id") toUserId: String,
        @Query("access_token") accessToken: String
    ): Call<UserPageResult>

    /**
     * 贵族隐身状态
     */
    @GET("v1/nobility/shadow-status")
    fun getUserShadowStatus(
        @Query("access_token") accessToken: String
    ): Call<NobilityShadowResult>

    /**
     * 每日任务进度
     */
    @GET("v1/task/daily-progress")
    fun getUserTaskDailyProgress(
        @Query("access_token") accessToken: String
    ): Call<UserTaskFinishProgressResult>

    /**
     * 我的贵宾卡
     */
    @GET("v1/user/vip-card")
    fun getVipCard(
        @Query("access_token") accessToken: String
    ): Call<VipCardResult>

    /**
     * 师徒状态
     */
    @GET("v1/user/master-apprentice/status")
    fun masterApprenticeStatus(
        @Query("access_token") accessToken: String
    ): Call<MasterApprenticeStatus>

    /**
     * 贵族隐身开关（type: ID 尊爵隐身, ENTER_ROOM 进房间隐身）
     */
    @FormUrlEncoded
    @PATCH("v1/nobility/shadow")
    fun nobilitySwitchShadow(
        @Field("type") type: String,
        @Field("shadow") shadow: Boolean,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 举报（JSON：target_id, type, reason）
     */
    @POST("v1/report/add")
    fun reportAdd(
        @Body requestBody: RequestBody,
        @Query("access_token") accessToken: String
    ): Call<AccuseResult>

    /**
     * 退还贵宾卡
     */
    @FormUrlEncoded
    @POST("v1/room/vip-card/return")
    fun returnVipCard(
        @Field("room_id") roomId: Int,
        @Field("card_id") cardId: Int,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 搜索房间（type = room）
     */
    @GET("v1/search")
    fun searchRoom(
        @Query("type") type: String,
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("access_token") accessToken: String
    ): Call<SearchRoomResult>

    /**
     * 搜索用户（type = user）
     */
    @GET("v1/search")
    fun searchUser(
        @Query("type") type: String,
        @Query("keyword") keyword: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("access_token") accessToken: String
    ): Call<SearchUserResult>

    /**
     * 按手机号搜索用户
     */
    @GET("v1/search/user")
    fun searchUserResult(
        @Query("mobile") mobile: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
        @Query("business_name") businessName: Boolean,
        @Query("access_token") accessToken: String
    ): Call<SearchUserResult>

    /**
     * 发送短信验证码（已登录用户）
     */
    @FormUrlEncoded
    @POST("v1/user/send-sms-code")
    fun sendSmsCode(
        @Field("mobile") mobile: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 评论动态（JSON body）
     */
    @POST("v1/dynamic/{id}/comment")
    fun sentComment(
        @Path("id") id: String,
        @Body requestBody: RequestBody,
        @Query("access_token") accessToken: String
    ): Call<SendMessageResult>

    /**
     * 回复评论（JSON body）
     */
    @POST("v1/dynamic/comment/reply")
    fun sentCommentBack(
        @Query("access_token") accessToken: String,
        @Body requestBody: RequestBody
    ): Call<CommentBacks>

    /**
     * 设置贵族在线状态
     */
    @FormUrlEncoded
    @PATCH("v1/nobility/online-state")
    fun setNobilityOnlineState(
        @Query("access_token") accessToken: String,
        @Field("online") online: String
    ): Call<BaseResult>

    /**
     * 设置与某用户的自定义亲密关系
     */
    @FormUrlEncoded
    @POST("v1/user/custom-intimacy")
    fun settingCustomIntimacy(
        @Field("user_id") userId: Int,
        @Query("access_token") accessToken: String,
        @Field("memo") memo: String
    ): Call<BaseResult>

    /**
     * 设置给某用户的备注名
     */
    @FormUrlEncoded
    @POST("v1/user/custom-nickname")
    fun settingCustomNickname(
        @Field("user_id") userId: Int,
        @Query("access_token") accessToken: String,
        @Field("nickname") nickname: String
    ): Call<BaseResult>

    /**
     * 是否在主页展示与某用户的亲密关系
     */
    @FormUrlEncoded
    @PATCH("v1/user/relation/show")
    fun showRelationUser(
        @Field("user_id") userId: Int,
        @Field("show") show: Boolean,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 赠送贵宾卡
     */
    @FormUrlEncoded
    @POST("v1/room/vip-card/send")
    fun sndVipCard(
        @Field("room_id") roomId: Int,
        @Field("user_id") userId: Int,
        @Field("card_id") cardId: Int,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 发起召唤
     */
    @FormUrlEncoded
    @POST("v1/summon/start")
    fun startSummon(
        @Query("access_token") accessToken: String,
        @Field("user_id") userId: String
    ): Call<UserCallInfoBean>

    /**
     * 点赞动态
     */
    @POST("v1/dynamic/{id}/like")
    fun trendLike(
        @Path("id") id: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 取消点赞
     */
    @DELETE("v1/dynamic/{id}/like")
    fun trendUnLike(
        @Path("id") id: String,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>

    /**
     * 退出房间（关闭房间浮窗时）
     */
    @POST("v1/room/{room_id}/quit")
    fun userQuitRoom(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String
    ): Call<BaseResult>
}
