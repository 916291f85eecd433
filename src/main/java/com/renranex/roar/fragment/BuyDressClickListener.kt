/*
 * Handles the confirm button of a purchase dialog. It asks the fragment's view model to buy the
 * dress using the fragment's current bubble type and id, then closes the dialog.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.ui.dialog.ConfirmDialog

internal class BuyDressClickListener(private val dialog: ConfirmDialog, private val fragment: BubbleDecorationFragment) : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        fragment.viewModel.personalDressBuyType(fragment.bubbleType, fragment.bubbleId)
        dialog.dismiss()
    }

}
