/*
 * Dismisses the captured confirm dialog when its view is clicked, with no other effect.
 */
package com.renranex.roar.ui.main

import android.view.View

import com.renranex.roar.ui.dialog.ConfirmDialog

class DismissClickListener(val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
