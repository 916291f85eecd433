/*
 * On dismissal of the dialog it is set on, YoungModeManager.warnDialog becomes null.
 */
package com.renranex.roar.utils

import android.content.DialogInterface

internal object WarnDialogDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        YoungModeManager.warnDialog = null
    }
}
