/*
 * A dismiss listener whose callback does nothing when the dialog closes.
 */
package com.renranex.roar.ui.dialog

import android.content.DialogInterface

internal object NoOpDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {

    }
}
