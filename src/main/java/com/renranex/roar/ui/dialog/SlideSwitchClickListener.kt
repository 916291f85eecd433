/*
 * Passes the checked state of slideSwitchV to NobilityDialog.notfSwitch under the key
 * SLIDE_SWITCH_ROOM. The state is read from the dialog's switch at click time, not from the
 * clicked view.
 */
package com.renranex.roar.ui.dialog

import android.view.View
import android.widget.Switch
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.R

class SlideSwitchClickListener(private val nobilityDialog: NobilityDialog) : View.OnClickListener {
    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        val slideSwitch = nobilityDialog.findViewById<Switch>(R.id.slideSwitchV)
        nobilityDialog.notfSwitch("SLIDE_SWITCH_ROOM", slideSwitch.isChecked)
    }
}
