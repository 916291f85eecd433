/*
 * On any click, closes the given confirm dialog and does nothing else.
 */
package com.renranex.roar.ui.main

import android.view.View

import com.renranex.roar.ui.dialog.ConfirmDialog

class CloseClickListener(val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
