package com.renranex.roar.ui.dialog

import android.view.View

/**
 * "继续PK": only the prompt closes.
 */
class PkContinueListener(private val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
