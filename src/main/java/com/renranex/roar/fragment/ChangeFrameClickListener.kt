/*
 * On click, asks the headdress fragment's view model to switch to the frame whose id the fragment
 * currently holds.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class ChangeFrameClickListener(private val fragment: HeaddressDecorationFragment) : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        fragment.viewModel.changeFrame(fragment.frameId)
    }

}
