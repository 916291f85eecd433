/*
 * On click, opens the headdress fragment's purchase dialog; VdsAgent is told about the click
 * first.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class PurchaseClickListener(private val fragment: HeaddressDecorationFragment) : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        fragment.showPurchaseDialog()
    }

}
