package unnamed

import android.os.Handler
import android.os.Looper

import com.alipay.sdk.app.PayTask
import com.google.gson.JsonObject
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.network.repository.PayRepository
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.math.BigDecimal

/**
 * Payments of the wallet: recharging 分贝 (RECHARGE) and buying the new user's gift pack
 * (GOODS_PACK), by WeChat Pay or Alipay, and what the payment under way is about.
 *
 * Both ways first place the order with the pay server (PayRepository), which answers with what the
 * payment channel needs. WeChat Pay then hands the order to the WeChat app through the WeChat SDK;
 * its outcome comes back to the app's WeChat pay result screen, not here. Alipay pays on a worker
 * thread and its outcome is told here: ISSUE_CHARGE_SUCCESS, ISSUE_CANCEL_CHARGE or
 * ISSUE_CHARGE_FAIL to the whole app, and onSuccess or onFailed to the caller's callback. An order
 * that cannot be placed or handed over is told as ISSUE_CHARGE_FAIL.
 *
 * Here Alipay is a stand-in that answers every order as not paid, and the WeChat app is not there.
 */
object PaymentInfo {

    const val RECHARGE = 1

    const val GOODS_PACK = 2

    /**
     * Order id of the payment under way (from the pay server's answer); "" when none.
     */
    var orderid: String = ""

    /**
     * Amount of the payment under way, in yuan.
     */
    var tempMoney: BigDecimal? = BigDecimal(0)

    /**
     * What the payment under way buys: RECHARGE or GOODS_PACK.
     */
    var rechargeType: Int = RECHARGE

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Told how an Alipay payment ended: paid, or not (failed or cancelled).
     */
    interface PayResultCallback {
        fun onSuccess()

        fun onFailed()
    }

    /**
     * Pays [money] by WeChat Pay for [type] (RECHARGE or GOODS_PACK); [goods] names what is bought,
     * or null for a plain recharge.
     */
    fun payWX(money: BigDecimal, type: Int, goods: String?) {
        startPayment(money, type)
        PayRepository.getWXOrder(orderBody(money, type, goods)).enqueue(WXOrderCallback())
    }

    /**
     * Pays [money] by Alipay for [type] (RECHARGE or GOODS_PACK); [goods] names what is bought, or
     * null for a plain recharge. [callback] hears how it ended.
     */
    fun payAli(money: BigDecimal, type: Int, goods: String?, callback: PayResultCallback?) {
        startPayment(money, type)
        PayRepository.getAliOrder(orderBody(money, type, goods)).enqueue(AliOrderCallback(callback))
    }

    private fun startPayment(money: BigDecimal, type: Int) {
        tempMoney = money
        rechargeType = type
        orderid = ""
    }

    /**
     * The order as the pay server takes it: amount in yuan, what it buys, the goods text and the
     * user's access token.
     */
    private fun orderBody(money: BigDecimal, type: Int, goods: String?): RequestBody {
        val json = JSONObject()
        json.put("amount", money)
        json.put("recharge_type", if (type == GOODS_PACK) "GOODS_PACK" else "RECHARGE")
        if (goods != null) {
            json.put("goods", goods)
        }
        json.put("access_token", UserSession.getAccessToken())
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
    }

    /**
     * The text of [name] in [order], or null when it is missing or not text.
     */
    private fun text(order: JsonObject, name: String): String? {
        val element = order.get(name)
        if (element == null || !element.isJsonPrimitive) {
            return null
        }
        return element.asString
    }

    /**
     * The answer of the pay server when it is an order (code missing or 0), or null after telling
     * the failure.
     */
    private fun orderOf(response: Response<JsonObject>, callback: PayResultCallback?): JsonObject? {
        val order = response.body()
        if (order == null) {
            fail(null, callback)
            return null
        }
        val code = order.get("code")
        if (code != null && code.isJsonPrimitive && code.asInt != 0) {
            fail(text(order, "msg"), callback)
            return null
        }
        text(order, "orderid")?.let { orderid = it }
        return order
    }

    private fun fail(msg: String?, callback: PayResultCallback?) {
        ToastUtils.showToast(if (msg.isNullOrEmpty()) "支付失败" else msg)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_CHARGE_FAIL)
        callback?.onFailed()
    }

    /**
     * Hands a placed order to the WeChat app.
     */
    private class WXOrderCallback : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            val order = orderOf(response, null) ?: return
            val appId = text(order, "appid")
            if (appId.isNullOrEmpty()) {
                fail(null, null)
                return
            }
            val api = WXAPIFactory.createWXAPI(RoarBaseApplication.getApplication(), appId)
            if (!api.isWXAppInstalled) {
                fail("请先安装微信", null)
                return
            }
            api.registerApp(appId)
            val req = PayReq()
            req.appId = appId
            req.partnerId = text(order, "partnerid")
            req.prepayId = text(order, "prepayid")
            req.packageValue = text(order, "package")
            req.nonceStr = text(order, "noncestr")
            req.timeStamp = text(order, "timestamp")
            req.sign = text(order, "sign")
            if (!api.sendReq(req)) {
                fail(null, null)
            }
        }

        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            fail(null, null)
        }
    }

    /**
     * Pays a placed order with Alipay, on a worker thread as the Alipay SDK wants.
     */
    private class AliOrderCallback(private val callback: PayResultCallback?) : Callback<JsonObject> {
        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            val order = orderOf(response, callback) ?: return
            val orderInfo = text(order, "orderInfo")
            val activity = ActivityManager2.instance().currentActivity
            if (orderInfo.isNullOrEmpty() || activity == null) {
                fail(null, callback)
                return
            }
            Thread(AliPayTask(PayTask(activity), orderInfo, callback)).start()
        }

        override fun onFailure(call: Call<JsonObject>, t: Throwable) {
            fail(null, callback)
        }
    }

    /**
     * Waits for Alipay's outcome and tells it on the main thread.
     */
    private class AliPayTask(
        private val payTask: PayTask,
        private val orderInfo: String,
        private val callback: PayResultCallback?
    ) : Runnable {
        override fun run() {
            val status = payTask.payV2(orderInfo, true)?.get("resultStatus")
            mainHandler.post(AliPayResultTask(status, callback))
        }
    }

    /**
     * Alipay's outcome: "9000" paid, "6001" cancelled by the user, anything else failed.
     */
    private class AliPayResultTask(private val status: String?, private val callback: PayResultCallback?) : Runnable {
        override fun run() {
            when (status) {
                "9000" -> {
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_CHARGE_SUCCESS)
                    callback?.onSuccess()
                }
                "6001" -> {
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_CANCEL_CHARGE)
                    callback?.onFailed()
                }
                else -> fail(null, callback)
            }
        }
    }
}
