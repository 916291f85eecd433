/*
 * Dismisses the given confirm dialog on any tap of the view it is set on.
 */
package com.renranex.roar.ui.live.fragment

import android.view.View
import com.renranex.roar.ui.dialog.ConfirmDialog

class ConfirmNegativeListener(private val dialog: ConfirmDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
