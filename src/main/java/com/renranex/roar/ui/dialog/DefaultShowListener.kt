/*
 * A show listener whose callback does nothing when the dialog appears.
 */
package com.renranex.roar.ui.dialog

import android.content.DialogInterface

internal object DefaultShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {

    }
}
