/*
 * Sends a tap on the balance arrow to the recharge screen, tagged with its source, after reporting
 * the click to GrowingIO.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.utils.UserSession

/**
 * The arrow beside the balance: on to recharge.
 */
internal class RightArrowClickListener(private val fragment: BubbleDecorationFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        UserSession.enterRecharge(fragment.requireActivity(), "个性装扮充值")
    }
}
