/*
 * Keeps a single recharge option selected: clicking an unchecked option clears rechargeBtn1 to
 * rechargeBtn3 through setCheckView and then checks the clicked one, while clicking the checked
 * option changes nothing.
 */
package com.renranex.roar.ui.activity

import android.view.View
import android.widget.CheckedTextView

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.R

class RechargeCheckClickListener(private val activity: PayActivity):View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val view = v as CheckedTextView
        if (!view.isChecked){
            activity.setCheckView(activity.findViewById(R.id.rechargeBtn1),false)
            activity.setCheckView(activity.findViewById(R.id.rechargeBtn2),false)
            activity.setCheckView(activity.findViewById(R.id.rechargeBtn3),false)
            // The clicked view is set last, so if it is one of the three cleared above, it still
            // ends up checked.
            activity.setCheckView(view,true)
        }
    }
}
