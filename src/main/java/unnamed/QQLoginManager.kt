/*
 * Singleton that creates one Tencent instance on the first login request and reuses it; each call
 * starts the SDK login with scope "all" and a new QQLoginListener wrapping the given callbacks.
 */
package unnamed

import android.app.Activity
import com.tencent.tauth.Tencent
import com.renranex.roar.ui.base.application.RoarBaseApplication

object QQLoginManager {
    var tencent: Tencent? = null
    fun launchQQLogin(activity: Activity, callback: LoginCallback, cancelCallback: CancelCallback? = null) {
        if (tencent == null) {
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", RoarBaseApplication.getApplication())
        }
        tencent?.login(activity, "all", QQLoginListener(callback, cancelCallback))
    }

    interface LoginCallback {
        fun register(appId: String, token: String)

    }

    interface CancelCallback {
        fun onCancel()
    }
}
