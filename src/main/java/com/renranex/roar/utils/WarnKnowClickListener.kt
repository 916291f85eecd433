/*
 * Tapping the view it is set on dismisses the given dialog.
 */
package com.renranex.roar.utils

import android.view.View
import unnamed.BaseDialog

internal class WarnKnowClickListener(private val dialog: BaseDialog) : View.OnClickListener {
    override fun onClick(v: View) = dialog.dismiss()
}
