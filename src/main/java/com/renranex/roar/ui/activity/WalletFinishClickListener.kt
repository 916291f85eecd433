/*
 * Handles a click by reporting it to the GrowingIO VdsAgent, then finishing the given wallet
 * activity.
 */
package com.renranex.roar.ui.activity

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class WalletFinishClickListener(val activity: NewWalletActivity) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        activity.finish()
    }
}
