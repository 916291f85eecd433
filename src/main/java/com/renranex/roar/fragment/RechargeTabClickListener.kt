/*
 * Makes the clicked CheckedTextView the chosen recharge option. If it was unchecked, it is
 * checked, and rechargeBtn1, rechargeBtn2 and rechargeBtn3 are unchecked through the fragment's
 * setCheckView. Clicking a view that is already checked does nothing.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.CheckedTextView
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.R

internal class RechargeTabClickListener(private val fragment: NewWalletDecibelsFragment) : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // The cast requires that this listener is set only on CheckedTextView views.
        if (!(v as CheckedTextView).isChecked) {
            fragment.setCheckView(v, true)
            fragment.setCheckView(fragment.requireView().findViewById<View>(R.id.rechargeBtn1) as CheckedTextView, false)
            fragment.setCheckView(fragment.requireView().findViewById<View>(R.id.rechargeBtn2) as CheckedTextView, false)
            fragment.setCheckView(fragment.requireView().findViewById<View>(R.id.rechargeBtn3) as CheckedTextView, false)
        }
    }
}
