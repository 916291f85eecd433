/*
 * Click handler that dismisses the given dialog on any click.
 */
package com.renranex.roar.ui.dialog

import android.view.View

class DismissClickListener(private val dialog: DismissableDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
