/*
 * When this dialog is cancelled, it shows the SecondaryDialog owner's dialog again.
 */
package com.renranex.roar.ui.dialog

import android.content.DialogInterface

internal class ShowOnCancelListener(private val owner: SecondaryDialog) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        owner.dialog.show()
    }
}
