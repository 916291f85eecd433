package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.network.repository.LoginRepository
import com.renranex.roar.result.AccessTokenResult
import com.renranex.roar.result.BaseResult
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.UserSession
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Phone + SMS-code login, and the QQ and WeChat logins: a token the server hands out is kept,
 * then the user's profile loaded (LoginUserCallback), and registerRet tells the screen.
 */
class InputVerfiyCodeViewModule : KotlinBaseViewModel() {

    val LOGIN_QQ_SUCCESS = 1
    val SEND_SMS_SUCCESS = 2
    val LOGIN_FAILED = -1
    /** A third-party login whose account has no phone yet: it must register with one. */
    val NEED_REGISTER = 3

    /** One of the values above, as each step ends. */
    val registerRet = MutableLiveData<Int>()

    /** Set whenever an input of the screen changes, so the enter button is looked at again. */
    val inputChanged = MutableLiveData<Boolean>()

    val errMsg = MutableLiveData<String>()

    /** The QQ or WeChat token of the last third-party login, for registering it with a phone. */
    var thirdPartyToken: String? = null

    fun sendSmsCode(phone: String, challenge: String?) {
        LoginRepository.sendSMS(phone, challenge).enqueue(object : Callback<BaseResult> {
            override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
                val body = response.body()
                if (response.isSuccessful && body?.code == 0) {
                    registerRet.value = SEND_SMS_SUCCESS
                } else {
                    fail(body?.serverMsg ?: "验证码发送失败")
                }
            }

            override fun onFailure(call: Call<BaseResult>, t: Throwable) {
                fail("网络异常，请重试")
            }
        })
    }

    fun loginWithPhone(phone: String, code: String) {
        LoginRepository.loginWithPhone(phone, code).enqueue(TokenCallback(false))
    }

    fun qqLogin(appId: String, token: String) {
        thirdPartyToken = token
        LoginRepository.qqLogin(appId, token).enqueue(TokenCallback(true))
    }

    fun wxLogin(appId: String, code: String) {
        thirdPartyToken = code
        LoginRepository.wxLogin(appId, code).enqueue(TokenCallback(true))
    }

    private fun fail(msg: String) {
        errMsg.value = msg
        registerRet.value = LOGIN_FAILED
    }

    private inner class TokenCallback(private val thirdParty: Boolean) : Callback<AccessTokenResult> {
        override fun onResponse(call: Call<AccessTokenResult>, response: Response<AccessTokenResult>) {
            val body = response.body()
            if (response.isSuccessful && body != null && body.code == 0 && !body.access_token.isNullOrEmpty()) {
                body.update()
                CacheStore.addAccessTokenResult(body)
                UserSession.requestUserInfo(LoginUserCallback(this@InputVerfiyCodeViewModule))
            } else if (thirdParty && response.isSuccessful && body != null && body.code == 0 && body.access_token.isNullOrEmpty()) {
                registerRet.value = NEED_REGISTER
            } else {
                fail(body?.serverMsg ?: "登录失败")
            }
        }

        override fun onFailure(call: Call<AccessTokenResult>, t: Throwable) {
            fail("网络异常，请重试")
        }
    }
}
