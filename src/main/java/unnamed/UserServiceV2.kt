package unnamed

import com.renranex.roar.entity.ChatUpResult
import com.renranex.roar.entity.EscortListResult
import com.renranex.roar.entity.EscortStatementResult
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.ExChangeConfigResult
import com.renranex.roar.result.NoviceGiftPackageDetailResult
import com.renranex.roar.result.NoviceRechargeGiftPackageResult
import com.renranex.roar.result.RechargeConfigResult
import com.renranex.roar.result.UserCenterResult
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
 * @Description: 用户接口 v2（陪伴/交友列表、搭讪、个人中心、新手礼包、充值与兑换配置、分享），由
 * UserRepository 使用。
 *
 * The access token goes in the query string as access_token, as in AccountApi.
 */
interface UserServiceV2 {

    /**
     * 个人中心
     */
    @GET("v2/user/center")
    fun getUserCenter(
        @Query("user_id") userId: Int?,
        @Query("access_token") accessToken: String?
    ): Call<UserCenterResult>

    /**
     * 新用户列表
     */
    @GET("v2/user/new-list")
    fun getNewUserList(
        @Query("page") currentPage: Int,
        @Query("page_size") pageSize: Int,
        @Query("access_token") accessToken: String?
    ): Call<EscortListResult>

    /**
     * 陪伴列表，body 为已展示用户的 id 列表
     */
    @POST("v2/escort/list")
    fun getEscortList(
        @Query("province") province: String,
        @Query("dimen") dimen: String,
        @Query("page") currentPage: Int,
        @Body ids: RequestBody,
        @Query("access_token") accessToken: String?
    ): Call<EscortListResult>

    /**
     * 搭讪
     */
    @FormUrlEncoded
    @POST("v2/escort/accost")
    fun getEscortAccost(
        @Field("order_id") orderId: String,
        @Query("access_token") accessToken: String?,
        @Field("is_robot") isRebot: Boolean
    ): Call<ChatUpResult>

    /**
     * 我的陪伴宣言
     */
    @GET("v2/escort/statement")
    fun getEscortStatement(
        @Query("access_token") accessToken: String?
    ): Call<EscortStatementResult>

    /**
     * 添加陪伴宣言，body 为 JSON
     */
    @POST("v2/escort/statement")
    fun addEscortStatement(
        @Body body: RequestBody,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 删除陪伴宣言
     */
    @DELETE("v2/escort/statement/{id}")
    fun deleteEscortStatement(
        @Path("id") id: String,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 每日任务：分享完成
     */
    @POST("v2/daily-task/share/done")
    fun getDailyTaskShareTaskDone(
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 分享房间上报
     */
    @FormUrlEncoded
    @POST("v2/room/share")
    fun shareRoom(
        @Field("platform") platform: Int?,
        @Field("anchor_id") anchorId: Int?,
        @Field("range_id") rangeId: String?
    ): Call<BaseResult>

    /**
     * 兑换配置
     */
    @GET("v2/exchange/config")
    fun getExchangeConfig(
        @Query("access_token") accessToken: String?
    ): Call<ExChangeConfigResult>

    /**
     * 充值配置
     */
    @GET("v2/recharge/config")
    fun getRechargeConfig(
        @Query("platform") platform: String,
        @Query("access_token") accessToken: String?
    ): Call<RechargeConfigResult>

    /**
     * 新手充值礼包
     */
    @GET("v2/novice/gift-pack")
    fun getNoviceGiftPack(
        @Query("access_token") accessToken: String?
    ): Call<NoviceRechargeGiftPackageResult>

    /**
     * 新手充值礼包详情
     */
    @GET("v2/novice/gift-pack/detail")
    fun getNoviceGiftPackDetail(
        @Query("order_id") orderId: String?,
        @Query("access_token") accessToken: String?
    ): Call<NoviceGiftPackageDetailResult>
}
