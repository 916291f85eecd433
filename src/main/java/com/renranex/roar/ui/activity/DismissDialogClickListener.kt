/*
 * Reports the click to VdsAgent, then dismisses the dialog held in the shared reference; the
 * element is cast at click time, so it must hold a ConfirmDialog by then.
 */
package com.renranex.roar.ui.activity

import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.ui.dialog.ConfirmDialog

import kotlin.jvm.internal.Ref

class DismissDialogClickListener(private val dialogRef: Ref.ObjectRef<*>):View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        (dialogRef.element as ConfirmDialog).dismiss()
    }
}
