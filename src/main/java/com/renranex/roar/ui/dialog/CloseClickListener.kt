/*
 * Click listener that dismisses the given BaseDialog when its view is tapped.
 */
package com.renranex.roar.ui.dialog

import android.view.View
import unnamed.BaseDialog

internal class CloseClickListener(private val dialog: BaseDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
