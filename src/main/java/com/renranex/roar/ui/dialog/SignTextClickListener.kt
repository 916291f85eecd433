/*
 * On tap, stores the trimmed text of mEditSignTv in the dialog's signText and then calls addText
 * with null; signText is always set before addText runs.
 */
package com.renranex.roar.ui.dialog

import android.view.View
import android.widget.EditText
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.R

class SignTextClickListener(private val dialog: DismissableDialog) : View.OnClickListener {
    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        val editText = dialog.findViewById<EditText>(R.id.mEditSignTv)
        dialog.signText = editText.text.trim().trim().toString()
        dialog.addText(null)
    }
}
