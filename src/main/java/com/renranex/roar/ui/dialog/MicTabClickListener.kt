/*
 * Selects tab 0 in a PkSearchDialog: refreshTabUi(0) runs first to update the tabs, and then
 * getMicUser is called on the same dialog.
 */
package com.renranex.roar.ui.dialog

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class MicTabClickListener(private val pkSearchDialog: PkSearchDialog) : View.OnClickListener {
    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        pkSearchDialog.refreshTabUi(0)
        pkSearchDialog.getMicUser()
    }
}
