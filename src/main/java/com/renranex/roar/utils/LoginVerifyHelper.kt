/*
 * Chains three asynchronous steps: customVerity fetches a challenge from buryPoint, GT3Captcha
 * solves it, and CaptchaListener sends challenge, validate and seccode to verifyValidate. Only a
 * check that returns code 0 stores the challenge in ChallengeHelper, where getChallage reads it,
 * and calls onSuccess. Every failure along the way calls onFaild.
 */
package com.renranex.roar.utils

import com.geetest.sdk.GT3Captcha
import com.renranex.roar.network.repository.LoginRepository
import com.renranex.roar.result.GTestApiOneResult
import com.renranex.roar.result.GTestApiTwoResult
import com.renranex.roar.ui.base.application.RoarBaseApplication
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The captcha asked before an SMS code or a one-tap login: the server hands out a challenge
 * (buryPoint), the captcha is solved for it, and the server checks the answer (verifyValidate).
 */
object LoginVerifyHelper {

    interface VerifyCallback {
        fun onSuccess()
        fun onFaild()
    }

    object ChallengeHelper {

        private var challenge: String? = null

        /**
         * The challenge of the last captcha that the server accepted, sent along with the
         * request it guards.
         */
        @JvmStatic
        fun getChallage(): String? = challenge

        @JvmStatic
        fun customVerity(callback: VerifyCallback) {
            // Cleared first, so a failed or still-pending run leaves getChallage returning null
            // rather than an older challenge.
            challenge = null
            LoginRepository.buryPoint().enqueue(object : Callback<GTestApiOneResult> {
                override fun onResponse(call: Call<GTestApiOneResult>, response: Response<GTestApiOneResult>) {
                    val body = response.body()
                    // A non-2xx reply, a missing body or any code other than 0 fails here without
                    // a toast.
                    if (!response.isSuccessful || body == null || body.code != 0) {
                        callback.onFaild()
                        return
                    }
                    GT3Captcha.verify(RoarBaseApplication.getApplication(), body.challenge, CaptchaListener(callback))
                }

                override fun onFailure(call: Call<GTestApiOneResult>, t: Throwable) {
                    callback.onFaild()
                }
            })
        }

        /**
         * Holds the caller's callback across the captcha and the second network call.
         */
        private class CaptchaListener(private val callback: VerifyCallback) : GT3Captcha.Listener {
            override fun onPassed(challenge: String, validate: String, seccode: String) {
                LoginRepository.verifyValidate(challenge, validate, seccode).enqueue(object : Callback<GTestApiTwoResult> {
                    override fun onResponse(call: Call<GTestApiTwoResult>, response: Response<GTestApiTwoResult>) {
                        if (response.isSuccessful && response.body()?.code == 0) {
                            // Stored only once the server accepts, using the challenge the captcha
                            // passed back.
                            ChallengeHelper.challenge = challenge
                            callback.onSuccess()
                        } else {
                            callback.onFaild()
                        }
                    }

                    override fun onFailure(call: Call<GTestApiTwoResult>, t: Throwable) {
                        callback.onFaild()
                    }
                })
            }

            override fun onFailed(reason: String) {
                // The captcha's own reason is shown, while the network failures above end
                // silently.
                ToastUtils.showToast(reason)
                callback.onFaild()
            }
        }
    }
}
