/*
 * Handles taps on the one-tap login button. If the agreement box is ticked, the tap is debounced
 * and then starts a custom verification with a callback that holds this listener. If it is not
 * ticked, a tips dialog is shown, an analytics event is logged and a delayed step is posted on the
 * button. The host activity must be a RegisterNewActivity.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.renranex.roar.R
import com.renranex.roar.ui.activity.RegisterNewActivity
import com.renranex.roar.utils.ClickUtils
import com.renranex.roar.utils.LoginVerifyHelper
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.widget.RoarButtonView

class OneLoginClickListener(internal val fragment: LoginOnelogFragmentV2) : RoarButtonView.ClickListener {
    override fun onInvalidValue() {
    }

    override fun onClick(v: View?) {
        if ((fragment.activity as RegisterNewActivity).isAgreeSelected()) {
            // Taps within 3000 ms of the previous one are ignored, out of the loading state the
            // tap started.
            if (!ClickUtils.isValidClick(3000)) {
                fragment.view?.findViewById<RoarButtonView>(R.id.mEnterBtn)?.stopLoading()
                return
            }
            // OneLoginVerifyCallback holds this listener, so it can reach the fragment when
            // verification finishes.
            LoginVerifyHelper.ChallengeHelper.customVerity(OneLoginVerifyCallback(this))
        } else {
            // EnterBtnDelayedRunnable runs 1000 ms later. The dialog needs the button to exist,
            // because a missing view throws.
            fragment.view?.findViewById<RoarButtonView>(R.id.mEnterBtn)?.postDelayed(EnterBtnDelayedRunnable(this), 1000)
            (fragment.activity as RegisterNewActivity).showRegisterTipsDlg("一键本机登录", fragment.view?.findViewById<RoarButtonView>(R.id.mEnterBtn)!!)
            AbstractGrowingIO.getInstance().track(TrackEvents.a_OneloginPage_Onelogin)
        }
    }
}
