/*
 * Shows the novice recharge package view only while the result reports both a remaining count and
 * a remaining time above zero, and passes the result to the fragment. Otherwise it hides the view
 * with GONE, so the view takes no space.
 */
package com.renranex.roar.fragment

import android.view.View
import androidx.lifecycle.Observer
import com.growingio.android.sdk.autoburry.VdsAgent
import com.renranex.roar.R
import com.renranex.roar.result.NoviceRechargeGiftPackageResult

internal class NewUserPackageObserver(private val fragment: NewWalletDecibelsFragment) : Observer<NoviceRechargeGiftPackageResult> {

    override fun onChanged(result: NoviceRechargeGiftPackageResult) {
        if (result.remain_count > 0 && result.remain_time > 0) {
            fragment.requireView().findViewById<View>(R.id.newUserPackage).apply {
                visibility = View.VISIBLE
                // Each visibility change is also reported to VdsAgent so that the analytics SDK
                // records it.
                VdsAgent.onSetViewVisibility(this, View.VISIBLE)
                fragment.setResult(result)
            }
        } else {
            val view = fragment.requireView().findViewById<View>(R.id.newUserPackage)
            view.visibility = View.GONE
            VdsAgent.onSetViewVisibility(view, View.GONE)
        }
    }
}
