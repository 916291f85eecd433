/*
 * Routes OneLoginUtils results back to RegisterNewActivity. A success with a token bean goes to
 * onRequestTokenSuccess, and a success with a null bean is handled as a failure.
 */
package com.renranex.roar.ui.activity

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.lianlwl.erpang.R
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.utils.onelogin.OneLoginUtils
import com.renranex.roar.widget.RoarButtonView

class OneLoginCallback internal constructor(private val activity: RegisterNewActivity) : OneLoginUtils.LoginListener {

    override fun onLoginSuccess(bean: OneLoginUtils.RequestTokenBean?) {
        if (bean != null) {
            activity.onRequestTokenSuccess(bean)
        } else {
            activity.onRequestTokenFailed()
        }
    }

    override fun onLoginFaild() {
        AbstractGrowingIO.getInstance().track(TrackEvents.A_Onelogin_Fail)
        // A login failure is tracked as an analytics event. If findViewById returns null here, no
        // loading state is stopped.
        activity.findViewById<RoarButtonView>(R.id.mEnterBtn)?.stopLoading()
    }
}
