/*
 * Click listener that dismisses the ConfirmDialog it was built with, whatever view was clicked.
 */
package com.renranex.roar.ui.adapter

import android.view.View
import com.renranex.roar.ui.dialog.ConfirmDialog

private class DismissClickListener(val dialog: ConfirmDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
