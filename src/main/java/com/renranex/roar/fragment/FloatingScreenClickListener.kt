/*
 * Click handler that reports the click to the GrowingIO agent, then asks the view model to switch
 * the floating screen to the fragment's selectedToolId as it stands at click time.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class FloatingScreenClickListener(private val floatingFragment: FloatingScreenDecorationFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        floatingFragment.viewModel.changeFloatingScreen(floatingFragment.selectedToolId)
    }
}
