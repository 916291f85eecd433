/*
 * Opens the purchase confirmation for the selected bubble on a tap, after reporting the click to
 * GrowingIO.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

/**
 * Asks "确认购买？" for the selected speech bubble.
 */
internal class PurchaseBtnClickListener(private val fragment: BubbleDecorationFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        fragment.showPurchaseDialog()
    }
}
