/*
 * A show listener with an empty body, so registering it adds no behaviour when the dialog appears.
 */
package com.renranex.roar.ui.dialog

import android.content.DialogInterface

internal object NoOpShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {

    }
}
