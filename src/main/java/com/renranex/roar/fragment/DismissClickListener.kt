/*
 * Click listener that reports the click to the tracking agent, then dismisses the confirm dialog
 * it was built with.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.ui.dialog.ConfirmDialog

internal class DismissClickListener(private val dialog: ConfirmDialog) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        dialog.dismiss()
    }
}
