/*
 * Declares the account endpoints as a Retrofit interface, so every method only builds a Call that
 * the caller must still execute or enqueue. Token acquisition for SMS code, refresh token, QQ, WX
 * and one-key login all posts a form to v2/oauth2/token; the grant_type field picks the flow, and
 * its Kotlin default is filled in at the call site, so Retrofit sends it as an ordinary form
 * field. Most of these login, registration and refresh methods come in pairs, and the second of
 * each pair only adds the same three device headers. In loginOneKey the challenge travels in the
 * URL query while the other values go in the form body. Profile, upload, bind and text-check calls
 * pass access_token as a query parameter rather than a header.
 */
package unnamed

import com.renranex.roar.entity.LocationResult
import com.renranex.roar.result.AccessTokenResult
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.BindResult
import com.renranex.roar.result.CheckTextResult
import com.renranex.roar.result.GTestApiOneResult
import com.renranex.roar.result.GTestApiTwoResult
import com.renranex.roar.result.NormalResponse
import com.renranex.roar.result.UploadResult
import com.renranex.roar.result.UserInfoPost
import com.renranex.roar.result.UserInfoResult
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * @Description: accAPI
 */
interface AccountApi {

    /**
     * 获取用户的基础信息
     */
    @GET("v1/user/info")
    fun getUserInfo(
        @Query(
            "access_token"
        ) accessToken: String?
    ): Call<UserInfoResult>

    /**
     * 根据房间 ID 获取用户信息
     */
    @GET("v1/user/info")
    fun getUserInfoFromRoomId(
        @Query(
            "room_id"
        ) roomId: String?, @Query(
            "access_token"
        ) accessToken: String?
    ): Call<UserInfoResult>

    /**
     * 验证码登录接口
     */
    @FormUrlEncoded
    @POST("v2/oauth2/token")
    fun loginWithPhone(
        @Field(
            "mobile"
        ) mobile: String?,
        @Field(
            "verify_code"
        ) verifyCode: String?,
        @Field(
            "grant_type"
        ) grantType: String = "SMS_CODE"
    ): Call<AccessTokenResult>

    /**
     * 验证码登录接口（带设备信息）
     */
    @FormUrlEncoded
    @POST("v2/oauth2/token")
    fun loginWithPhone(
        @Header("x-att-deviceid") deviceid: String,
        @Header("device-id") did: String,
        @Header("mac") macString: String,
        @Field("mobile") mobile: String?,
        @Field("verify_code") verifyCode: String?,
        @Field("grant_type") grantType: String = "SMS_CODE"
    ): Call<AccessTokenResult>

    /**
     * 刷新 accessToken
     */
    @FormUrlEncoded
    @POST("v2/oauth2/token")
    fun loginWithRefreshToken(
        @Field(
            "refresh_token"
        ) refreshToken: String,
        @Field(
            "grant_type"
        ) grantType: String = "REFRESH_TOKEN"
    ): Call<AccessTokenResult>

    /**
     * 刷新 accessToken
     */
    @FormUrlEncoded
    @POST("v2/oauth2/token")
    fun loginWithRefreshToken(
        @Header("x-att-deviceid") deviceid: String,
        @Header("device-id") did: String,
        @Header("mac") macString: String,
        @Field(
            "refresh_token"
        ) refreshToken: String,
        @Field(
            "grant_type"
        ) grantType: String = "REFRESH_TOKEN"
    ): Call<AccessTokenResult>

    /**
     * QQ 登录
     */
    @FormUrlEncoded
    @POST("v2/oauth2/token")
    fun loginQQ(
        @Field(
            "app_id"
        ) appId: String,
        @Field(
            "token"
        ) token: String,
        @Field(
            "grant_type"
        ) grantType: String = "QQ"
    ): Call<AccessTokenResult>

    /**
     * QQ 登录（带设备信息）
     */
    @FormUrlEncoded
    @POST("v2/oauth2/token")
    fun loginQQ(
        @Header("x-att-deviceid") deviceid: String,
        @Header("device-id") did: String,
        @Header("mac") macString: String,
        @Field(
            "app_id"
        ) appId: String,
        @Field(
            "token"
        ) token: String,
        @Field(
            "grant_type"
        ) grantType: String = "QQ"
    ): Call<AccessTokenResult>

    /**
     * WX 登录
     */
    @FormUrlEncoded
    @POST("v2/oauth2/token")
    fun loginWX(
        @Field(
            "app_id"
        ) appId: String,
        @Field(
            "code"
        ) code: String,
        @Field(
            "grant_type"
        ) grantType: String = "WEIXIN"
    ): Call<AccessTokenResult>

    /**
     * WX 登录（带设备信息）
     */
    @FormUrlEncoded
    @POST("v2/oauth2/token")
    fun loginWX(
        @Header("x-att-deviceid") deviceid: String,
        @Header("device-id") did: String,
        @Header("mac") macString: String,
        @Field(
            "app_id"
        ) appId: String,
        @Field(
            "code"
        ) code: String,
        @Field(
            "grant_type"
        ) grantType: String = "WEIXIN"
    ): Call<AccessTokenResult>

    /**
     * 移动端一键登录接口
     */
    @FormUrlEncoded
    @POST("v2/oauth2/token")
    fun loginOneKey(
        @Field(
            "token"
        ) token: String,
        @Field(
            "process_id"
        ) processId: String,
        @Field(
            "authcode"
        ) authCode: String,
        @Field(
            "grant_type"
        ) grantType: String = "ONE_LOGIN",
        @Query("challenge") geeChallenge: String?
    ): Call<AccessTokenResult>

    /**
     * 移动端一键登录接口（带设备信息）
     */
    @FormUrlEncoded
    @POST("v2/oauth2/token")
    fun loginOneKey(
        @Header("x-att-deviceid") deviceid: String,
        @Header("device-id") did: String,
        @Header("mac") macString: String,
        @Field(
            "token"
        ) token: String,
        @Field(
            "process_id"
        ) processId: String,
        @Field(
            "authcode"
        ) authCode: String,
        @Field(
            "grant_type"
        ) grantType: String = "ONE_LOGIN",
        @Query("challenge") geeChallenge: String?
    ): Call<AccessTokenResult>

    /**
     * QQ 用户第一次登录
     */
    @FormUrlEncoded
    @POST("v1/register/qq/{app_id}")
    fun registerQQWithPhone(
        @Path("app_id") appId: String,
        @Field("token") token: String,
        @Field("bind_register") bindRegister: Boolean,
        @Field("verify_mobile_way") verifyMobileWay: String,
        @Field("mobile") mobile: String?,
        @Field("verify_code") verifyCode: String?
    ): Call<AccessTokenResult>

    /**
     * QQ 用户第一次登录（带设备信息）
     */
    @FormUrlEncoded
    @POST("v1/register/qq/{app_id}")
    fun registerQQWithPhone(
        @Header("x-att-deviceid") deviceid: String,
        @Header("device-id") did: String,
        @Header("mac") macString: String,
        @Path("app_id") appId: String,
        @Field("token") token: String,
        @Field("bind_register") bindRegister: Boolean,
        @Field("verify_mobile_way") verifyMobileWay: String,
        @Field("mobile") mobile: String?,
        @Field("verify_code") verifyCode: String?
    ): Call<AccessTokenResult>

    /**
     * QQ 用户第一次登录（一键登录）
     */
    @FormUrlEncoded
    @POST("v1/register/qq/{app_id}")
    fun registerQQWithOneLogin(
        @Path("app_id") appId: String,
        @Field("token") token: String,
        @Field("bind_register") bindRegister: Boolean,
        @Field("verify_mobile_way") verifyMobileWay: String,
        @Field("onelogin_token") oneLoginToken: String,
        @Field("onelogin_process_id") processId: String,
        @Field("onelogin_process_authcode") authCode: String
    ): Call<AccessTokenResult>

    /**
     * QQ 用户第一次登录（一键登录，带设备信息）
     */
    @FormUrlEncoded
    @POST("v1/register/qq/{app_id}")
    fun registerQQWithOneLogin(
        @Header("x-att-deviceid") deviceid: String,
        @Header("device-id") did: String,
        @Header("mac") macString: String,
        @Path("app_id") appId: String,
        @Field("token") token: String,
        @Field("bind_register") bindRegister: Boolean,
        @Field("verify_mobile_way") verifyMobileWay: String,
        @Field("onelogin_token") oneLoginToken: String,
        @Field("onelogin_process_id") processId: String,
        @Field("onelogin_process_authcode") authCode: String
    ): Call<AccessTokenResult>

    /**
     * WX 用户第一次登录
     */
    @FormUrlEncoded
    @POST("v1/register/weixin/{app_id}")
    fun registerWXWithPhone(
        @Path("app_id") appId: String,
        @Field("code") code: String?,
        @Field("bind_register") bindRegister: Boolean,
        @Field("verify_mobile_way") verifyMobileWay: String,
        @Field("mobile") mobile: String?,
        @Field("verify_code") verifyCode: String?
    ): Call<AccessTokenResult>

    /**
     * WX 用户第一次登录（带设备信息）
     */
    @FormUrlEncoded
    @POST("v1/register/weixin/{app_id}")
    fun registerWXWithPhone(
        @Header("x-att-deviceid") deviceid: String,
        @Header("device-id") did: String,
        @Header("mac") macString: String,
        @Path("app_id") appId: String,
        @Field("code") code: String?,
        @Field("bind_register") bindRegister: Boolean,
        @Field("verify_mobile_way") verifyMobileWay: String,
        @Field("mobile") mobile: String?,
        @Field("verify_code") verifyCode: String?
    ): Call<AccessTokenResult>

    /**
     * WX 用户第一次登录（一键登录）
     */
    @FormUrlEncoded
    @POST("v1/register/weixin/{app_id}")
    fun registerWXWithOneLogin(
        @Path("app_id") appId: String,
        @Field("code") code: String?,
        @Field("bind_register") bindRegister: Boolean,
        @Field("verify_mobile_way") verifyMobileWay: String,
        @Field("onelogin_token") oneLoginToken: String,
        @Field("onelogin_process_id") processId: String,
        @Field("onelogin_process_authcode") authCode: String
    ): Call<AccessTokenResult>

    /**
     * WX 用户第一次登录（一键登录，带设备信息）
     */
    @FormUrlEncoded
    @POST("v1/register/weixin/{app_id}")
    fun registerWXWithOneLogin(
        @Header("x-att-deviceid") deviceid: String,
        @Header("device-id") did: String,
        @Header("mac") macString: String,
        @Path("app_id") appId: String,
        @Field("code") code: String?,
        @Field("bind_register") bindRegister: Boolean,
        @Field("verify_mobile_way") verifyMobileWay: String,
        @Field("onelogin_token") oneLoginToken: String,
        @Field("onelogin_process_id") processId: String,
        @Field("onelogin_process_authcode") authCode: String
    ): Call<AccessTokenResult>

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST("v1/sms/send-verify-code")
    fun sendSMS(
        @Field(
            "mobile"
        ) mobile: String?
    ): Call<BaseResult>

    /**
     *  发送短信验证码（带极验 challenge）
     */
    @FormUrlEncoded
    @POST("v2/sms/send-verify-code")
    fun sendSMS(
        @Field("mobile") mobile: String?,
        @Query("challenge") geeChallenge: String?
    ): Call<BaseResult>


    /**
     * 删除  相关类型数据
     *
     * @param type  清空的数据类型
     */
    @DELETE("v2/user/info-del")
    fun deleteInfo(
        @Query(
            "type"
        ) type: String,
        @Query("access_token") accessToken: String?
    ): Call<NormalResponse>

    /**
     * 更新用户信息
     */
    @PATCH("v2/user/info-edit")
    fun updateUserInfo(
        @Query("access_token") accessToken: String?,
        @Body requestBody: RequestBody
    ): Call<UserInfoPost>


    /**
     * 更新用户信息
     */
    @PATCH("v2/user/info-edit")
    fun updateUserLocation(
        @Query("access_token") accessToken: String?,
        @Body requestBody: RequestBody
    ): Call<LocationResult>

    /**
     * Sends the caller's RequestBody to v1/user/perfect unchanged, with the body's own content
     * type. The two methods above send to v2/user/info-edit and parse the reply as UserInfoPost or
     * LocationResult, but this reply is parsed only as NormalResponse.
     */
    @PATCH("v1/user/perfect")
    fun finishUserInfo(
        @Query("access_token") accessToken: String?,
        @Body requestBody: RequestBody
    ): Call<NormalResponse>

    /**
     * 用户文本检测接口
     */
    @POST("v1/user/text-check")
    fun checkText(
        @Query("access_token") accessToken: String?,
        @Query("text") text: String
    ): Call<CheckTextResult>

    /**
     * 上传图片
     */
    @Multipart
    @POST("v1/user/upload-pic")
    fun uploadImg(
        @Query("access_token") accessToken: String?,
        @Part part: MultipartBody.Part,
        @Part("type") type: RequestBody
    ): Call<UploadResult>

    /**
     * 绑定 QQ 账号
     */
    @PATCH("v1/user/bind-qq/{app_id}")
    fun bindQQ(
        @Path("app_id") appId: String,
        @Query("access_token") accessToken: String,
        @Query("token") token: String
    ): Call<BindResult>

    /**
     * 绑定 WX 账号
     */
    @PATCH("v1/user/bind-weixin/{app_id}")
    fun bindWX(
        @Path("app_id") appId: String,
        @Query("access_token") accessToken: String,
        @Query("code") code: String
    ): Call<BindResult>


    /**
     * 二次验证服务接口
     */
    @POST("v1/verify/validate")
    fun verifyValidate(
        @Query(
            "geetest_challenge"
        ) geeChallenge: String?,
        @Query(
            "geetest_validate"
        ) geeValidate: String?, @Query(
            "geetest_seccode"
        ) geeSeccode: String?
    ): Call<GTestApiTwoResult>

    /**
     * 极验埋点接口
     */
    @GET("v1/verify/bury-point")
    fun buryPoint(): Call<GTestApiOneResult>
}
