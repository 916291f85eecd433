/*
 * Handles taps on the one-tap phone binding button: a tap that passes the 3000 ms click check is
 * tracked, broadcasts a pre-token request for binding through ObserverCenter, and schedules
 * BindPhoneDelayTask on the enter button 3000 ms later; invalid-value callbacks only record the
 * same tracking event.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.utils.ClickUtils
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.widget.RoarButtonView

class BindPhoneClickListener(internal val fragment: BindPhoneWithOneloginFragmentV2): RoarButtonView.ClickListener {

    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // When ClickUtils.isValidClick(3000) is false the tap ends here, with no tracking,
        // notification or delayed task.
        if (!ClickUtils.isValidClick(3000)) {
            return
        }
        AbstractGrowingIO.getInstance().track(TrackEvents.getA_OnebindingPage_Onebinding())
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_LOGIN_ONELOGIN_PRETOKEN_FOR_BIND)
        // If the view has no mEnterBtn the delayed task is skipped, and requireView throws when
        // the fragment has no view.
        fragment.requireView().findViewById<RoarButtonView>(R.id.mEnterBtn)?.postDelayed(BindPhoneDelayTask(this), 3000)
    }

    override fun onInvalidValue() {
        AbstractGrowingIO.getInstance().track(TrackEvents.getA_OnebindingPage_Onebinding())
    }
}
