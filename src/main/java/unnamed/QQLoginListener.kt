/*
 * Receives the outcome of a QQ login run by the Tencent SDK and turns it into app actions and
 * analytics events. On completion the response text is parsed as JSON and the access token handed
 * to the login callback; cancel and error both close the progress dialog and are logged and
 * tracked, and only cancel notifies the optional cancel callback.
 */
package unnamed

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import com.renranex.roar.utils.LogUtils
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.TrackEvents
import org.json.JSONObject

/**
 * qq登录回调监听器
 */
class QQLoginListener(private val loginCallback: QQLoginManager.LoginCallback, private val cancelCallback: QQLoginManager.CancelCallback? = null) : IUiListener {
    override fun onComplete(response: Any?) {
        val jsonObject = JSONObject(response.toString())
        // optString returns a default instead of throwing when a key is absent; openid is only
        // logged.
        val openid = jsonObject.optString("openid")
        val accessToken = jsonObject.optString("access_token")
        LogUtils.d("QQLoginManager", "qqLogin,openid = " + openid)
        //腾讯第三方登录
        loginCallback.register("YOUR_QQ_APP_ID", accessToken)
        AbstractGrowingIO.getInstance().track(TrackEvents.getA_QQ_OK())
    }

    override fun onCancel() {
        //返回授权取消
        ToastUtils.dismissProgressDialog()
        // The cancel callback is optional; without one, cancelling only closes the dialog and
        // records the event.
        if (null != cancelCallback)
            cancelCallback.onCancel()
        LogUtils.d("QQLoginManager", "launchQQLogin,onCancel")
        AbstractGrowingIO.getInstance().track(TrackEvents.getA_QQ_Cancel())
    }

    /**
     * The error detail in e is not read.
     */
    override fun onError(e: UiError?) {
        ToastUtils.dismissProgressDialog()
        LogUtils.d("QQLoginManager", "launchQQLogin,onError")
        AbstractGrowingIO.getInstance().track(TrackEvents.getA_QQ_Fail())
    }
}
