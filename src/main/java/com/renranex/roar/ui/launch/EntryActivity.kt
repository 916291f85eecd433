package com.renranex.roar.ui.launch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.renranex.roar.network.repository.LoginRepository
import com.renranex.roar.ui.activity.NewRegisterInformationPerfectionActivity
import com.renranex.roar.ui.activity.RegisterNewActivity
import com.renranex.roar.ui.main.MainActivity
import com.renranex.roar.utils.UserSession

/**
 * The launcher: a saved sign-in is renewed with its refresh token (AccessTokenCallback) and the
 * profile loaded, then the main screen opens, or the profile completion for an account that has not
 * finished its profile; without a sign-in, or when the server refuses it, the login screen.
 */
class EntryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val refreshToken = UserSession.refreshToken
        if (refreshToken.isEmpty()) {
            goToRegisterActivity()
        } else {
            LoginRepository.refesshTokenLogin(refreshToken).enqueue(AccessTokenCallback(this))
        }
    }

    fun goToRegisterActivity() {
        if (isFinishing) return
        startActivity(Intent(this, RegisterNewActivity::class.java))
        finish()
    }

    fun goToMainActivity() {
        if (isFinishing) return
        val next = if (UserSession.getUserInfo()?.isHasPerfected == false) {
            NewRegisterInformationPerfectionActivity::class.java
        } else {
            MainActivity::class.java
        }
        startActivity(Intent(this, next))
        finish()
    }
}
