/*
 * Click listener that reports the click to the tracking agent and opens the payment screen,
 * putting a personal-decoration recharge label in the from extra.
 */
package com.renranex.roar.fragment

import android.content.Intent
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.ui.activity.PayActivity

class RechargeClickListener (private val fragment: FloatingScreenDecorationFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val intent = Intent(fragment.context, PayActivity::class.java)
        intent.putExtra("from", "个性装扮充值")
        fragment.startActivity(intent)
    }

}
