/*
 * Sends one-tap login or third-party registration requests and turns each answer into loginSuccess
 * or errMsg. Both paths share TokenCallback. For a usable token, body.update() runs, the result is
 * stored with CacheStore, and the profile is requested; loginSuccess turns true only after the
 * profile arrives. A refused or malformed answer sets errMsg to the server message or a fallback,
 * and a transport failure sets a network message.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.network.repository.LoginRepository
import com.renranex.roar.result.AccessTokenResult
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.UserSession
import com.renranex.roar.utils.onelogin.OneLoginUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One-tap login with the phone's number, and registering a QQ or WeChat account with it: the
 * token the server hands out is kept, the profile loaded, then loginSuccess is set.
 */
class RegisterViewModule : KotlinBaseViewModel() {

    val loginSuccess = MutableLiveData<Boolean>()

    val errMsg = MutableLiveData<String>()

    fun oneLogin(bean: OneLoginUtils.RequestTokenBean, challenge: String?) {
        LoginRepository.oneLogin(bean.token, bean.processId, bean.authcode, challenge).enqueue(TokenCallback())
    }

    /** type: "QQ" or "WX", with the token (WeChat: code) of that login. */
    fun registerWithOneLogin(type: String, thirdToken: String, bean: OneLoginUtils.RequestTokenBean) {
        // Any type other than "QQ" takes the WeChat path. The two repository calls take their
        // arguments in different orders.
        val call = if (type == "QQ") {
            LoginRepository.registerQQWithOneLogin(thirdToken, bean.token, bean.processId, bean.authcode, true)
        } else {
            LoginRepository.registerWXWithOneLogin(thirdToken, true, bean.token, bean.processId, bean.authcode)
        }
        call.enqueue(TokenCallback())
    }

    /**
     * It is inner so that it can set this view model's LiveData.
     */
    private inner class TokenCallback : Callback<AccessTokenResult> {
        override fun onResponse(call: Call<AccessTokenResult>, response: Response<AccessTokenResult>) {
            val body = response.body()
            // All four checks must hold. For example, HTTP 200 with code 0 but an empty
            // access_token still goes to errMsg.
            if (response.isSuccessful && body != null && body.code == 0 && !body.access_token.isNullOrEmpty()) {
                body.update()
                CacheStore.addAccessTokenResult(body)
                // loginSuccess is set only from onGetUserSuccess; nothing here sets it or errMsg
                // if the profile request fails.
                UserSession.requestUserInfo(object : UserSession.UserInfoCallback {
                    override fun onGetUserSuccess() {
                        loginSuccess.value = true
                    }
                })
            } else {
                errMsg.value = body?.serverMsg ?: "登录失败"
            }
        }

        override fun onFailure(call: Call<AccessTokenResult>, t: Throwable) {
            errMsg.value = "网络异常，请重试"
        }
    }
}
