package unnamed

import com.google.gson.JsonObject
import com.renranex.roar.result.FlintAndroidResult
import com.renranex.roar.result.FlintPublicResult
import retrofit2.Call
import retrofit2.http.GET

/**
 * @Description: 远程配置（Flint）接口，由 FlintRepository 通过 FlintRetrofitClient 使用。
 *
 * No token is sent: the configs are the same for every user. The main-UI config has no bean of its
 * own and comes back as the JSON object sent.
 */
interface FlintService {

    /**
     * Android 端配置
     */
    @GET("v1/flint/android")
    fun getFlintAndroidList(): Call<FlintAndroidResult>

    /**
     * 公共配置
     */
    @GET("v1/flint/public")
    fun getFlintPublicList(): Call<FlintPublicResult>

    /**
     * 首页 UI 配置
     */
    @GET("v1/flint/main-ui")
    fun getFlintMainUIConfig(): Call<JsonObject>
}
