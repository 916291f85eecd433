/*
 * Opens NewWalletActivity from MyActivity on click, after reporting the click to GrowingIO through
 * VdsAgent.
 */
package com.renranex.roar.ui.activity

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class MyWalletClickListener(private val activity: MyActivity) : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        activity.startActivity(NewWalletActivity::class.java)
    }
}
