package com.renranex.roar.fragment

import com.lianlwl.erpang.R
import com.renranex.roar.ui.activity.RegisterNewActivity
import com.renranex.roar.utils.LoginVerifyHelper
import com.renranex.roar.widget.RoarButtonView

/** The captcha before a one-tap login: passed, the carrier token is asked for. */
class OneLoginVerifyCallback(private val listener: OneLoginClickListener) : LoginVerifyHelper.VerifyCallback {
    override fun onSuccess() {
        (listener.fragment.activity as? RegisterNewActivity)?.requestOneLoginToken()
    }

    override fun onFaild() {
        listener.fragment.view?.findViewById<RoarButtonView>(R.id.mEnterBtn)?.stopLoading()
    }
}
