package com.renranex.roar.utils.onelogin

import android.content.Context
import com.geetest.onelogin.OneLoginHelper

/**
 * One-tap login with the number of the phone's SIM, over the carrier sign-in SDK: preGetToken
 * finds the number to offer, requestToken gets the token that the app's server turns into a
 * login.
 */
object OneLoginUtils {

    /** The number offered for one-tap login (masked) and its carrier: CM, CU or CT. */
    class PreGetTokenBean(val number: String?, val operatorType: String?)

    /** What the server needs to log the number in. */
    class RequestTokenBean(val token: String, val processId: String, val authcode: String)

    interface LoginListener {
        fun onLoginSuccess(bean: RequestTokenBean?)
        fun onLoginFaild()
    }

    /** The number found by the last preGetToken; null when the phone offers none. */
    var preGetTokenBean: PreGetTokenBean? = null
        private set

    fun isHasPreToken(): Boolean = preGetTokenBean != null

    /** Looks up the number to offer, then runs done (with or without one). */
    fun preGetToken(context: Context, done: Runnable?) {
        OneLoginHelper.preGetToken(context, object : OneLoginHelper.Listener {
            override fun onSuccess(number: String?, operator: String?, token: String?, processId: String?, authCode: String?) {
                preGetTokenBean = PreGetTokenBean(number, operator)
                done?.run()
            }

            override fun onFailure(reason: String?) {
                preGetTokenBean = null
                done?.run()
            }
        })
    }

    fun requestToken(context: Context, listener: LoginListener) {
        OneLoginHelper.requestToken(context, object : OneLoginHelper.Listener {
            override fun onSuccess(number: String?, operator: String?, token: String?, processId: String?, authCode: String?) {
                listener.onLoginSuccess(
                    if (token == null || processId == null || authCode == null) null
                    else RequestTokenBean(token, processId, authCode)
                )
            }

            override fun onFailure(reason: String?) {
                listener.onLoginFaild()
            }
        })
    }
}
