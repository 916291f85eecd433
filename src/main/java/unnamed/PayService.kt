package unnamed

import com.google.gson.JsonObject
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * @Description: 支付下单接口（微信、支付宝），由 PayRepository 通过 PayRetrofitClient 使用。
 *
 * The device id goes in the same header as the login calls of AccountApi. The order parameters the
 * payment SDK needs differ per channel, so the order comes back as the JSON object sent.
 */
interface PayService {

    /**
     * 微信下单，body 为 JSON
     */
    @POST("v1/pay/weixin/{app_id}/order")
    fun getWXOrderInfo(
        @Path("app_id") appId: String,
        @Header("x-att-deviceid") deviceid: String?,
        @Body body: RequestBody
    ): Call<JsonObject>

    /**
     * 支付宝下单，body 为 JSON
     */
    @POST("v1/pay/alipay/{app_id}/order")
    fun getAliOrderInfo(
        @Path("app_id") appId: String,
        @Header("x-att-deviceid") deviceid: String?,
        @Body body: RequestBody
    ): Call<JsonObject>
}
