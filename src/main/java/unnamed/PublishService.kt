package unnamed

import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.ShuMeiVoiceResult
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * @Description: 发布动态接口，由 PublishRepository 使用。
 *
 * The access token goes in the query string as access_token, as in AccountApi.
 */
interface PublishService {

    /**
     * 数美语音审核结果
     */
    @GET("v1/dynamic/voice-check/{voice_check_id}")
    fun getShuMeiVoiceCheck(
        @Path("voice_check_id") voiceCheckId: String,
        @Query("access_token") accessToken: String?
    ): Call<ShuMeiVoiceResult>

    /**
     * 发布动态，body 为 JSON：content、pic_urls、voice_url
     */
    @POST("v1/dynamic")
    fun postDynamicInfo(
        @Body body: RequestBody,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>
}
