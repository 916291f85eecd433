/*
 * Click listener that only dismisses the confirm dialog it was built with.
 */
package com.renranex.roar.ui.main

import android.view.View

import com.renranex.roar.ui.dialog.ConfirmDialog

class CancelClickListener(val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
