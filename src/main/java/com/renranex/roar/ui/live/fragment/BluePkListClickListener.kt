/*
 * Opens the fragment's PK list dialog for the "blue" side on each tap, after reporting the click
 * to VdsAgent.
 */
package com.renranex.roar.ui.live.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class BluePkListClickListener(val fragment:RoomPKFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        fragment.showPkListDialog("blue")
    }
}
