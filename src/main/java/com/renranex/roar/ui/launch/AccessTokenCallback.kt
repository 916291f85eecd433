package com.renranex.roar.ui.launch

import com.renranex.roar.result.AccessTokenResult
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.utils.UserSession
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * access_token回调
 */

class AccessTokenCallback(private val activity: EntryActivity) : Callback<AccessTokenResult> {
    /**
     * A network or conversion failure also falls back to registration.
     */
    override fun onFailure(call: Call<AccessTokenResult>, t: Throwable) {
        activity.goToRegisterActivity()
    }

    /**
     * An HTTP error or a body code of 401 sends the user to register; any other response is cached
     * and treated as a login.
     */
    override fun onResponse(call: Call<AccessTokenResult>, response: Response<AccessTokenResult>) {
        if (!response.isSuccessful) {
            activity.goToRegisterActivity()
        } else {
            if (response.body()?.code == 401) {
                activity.goToRegisterActivity()
            } else {
                // The body is updated before it is cached, and the user's profile is loaded
                // before the next screen opens; a profile that cannot be loaded does not hold
                // the launcher.
                response.body()?.update()
                CacheStore.addAccessTokenResult(response.body())
                UserSession.requestUserInfo(object : UserSession.UserInfoFailCallback {
                    override fun onGetUserSuccess() = activity.goToMainActivity()
                    override fun onGetUserFailed() = activity.goToMainActivity()
                })

            }
        }
    }

}
