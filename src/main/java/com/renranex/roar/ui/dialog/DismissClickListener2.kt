/*
 * Click listener that dismisses the given DismissableDialog on any tap.
 */
package com.renranex.roar.ui.dialog

import android.view.View

internal class DismissClickListener2 (private val dialog : DismissableDialog):View.OnClickListener{
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
