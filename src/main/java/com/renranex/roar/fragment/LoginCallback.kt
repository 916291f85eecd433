/*
 * Verification callback for the login screen: a failure stops the enter button's loading state,
 * and a success requests an SMS code for the fragment's phone number with the current challenge.
 */
package com.renranex.roar.fragment

import com.renranex.roar.R
import com.renranex.roar.utils.LoginVerifyHelper
import com.renranex.roar.widget.RoarButtonView

class LoginCallback(private val fragment: LoginDefaultFragmentV2) : LoginVerifyHelper.VerifyCallback {
    override fun onFaild() {
        // The ?. calls make this do nothing when the fragment has no view or the button is
        // missing.
        fragment.view?.findViewById<RoarButtonView>(R.id.mEnterBtn)?.stopLoading()
    }

    override fun onSuccess() {
        fragment.viewModel.run { sendSmsCode(fragment.phoneNumber, LoginVerifyHelper.ChallengeHelper.getChallage()) }
    }

}
