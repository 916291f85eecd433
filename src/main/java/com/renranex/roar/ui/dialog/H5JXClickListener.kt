/*
 * A click handler that reports the click to the GrowingIO SDK and then calls gotoH5JX on the
 * DebugConfig it holds.
 */
package com.renranex.roar.ui.dialog

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class H5JXClickListener(private val debugConfig: DebugConfig) : View.OnClickListener {
    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        debugConfig.gotoH5JX()
    }
}
