package com.renranex.roar.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.lianlwl.erpang.R

/**
 * The same dialog as SignDialog, under the name its close and confirm listeners give it.
 */
typealias DismissableDialog = SignDialog

/**
 * Edits the signature (个性签名). Confirm (SignTextClickListener) keeps the text in signText and
 * closes; the dismiss listener then reads isConfirmed and signText.
 */
class SignDialog(activity: Activity) : Dialog(activity) {

    var signText: String = ""

    /**
     * Whether the last showing ended with confirm.
     */
    var isConfirmed = false
        private set

    init {
        setContentView(R.layout.dialog_sign)
        findViewById<View>(R.id.signConfirm).setOnClickListener(SignTextClickListener(this))
        findViewById<View>(R.id.signCancel).setOnClickListener(DismissClickListener(this))
        findViewById<View>(R.id.signClose).setOnClickListener(DismissClickListener2(this))
    }

    fun setSign(sign: String) {
        signText = sign
        findViewById<EditText>(R.id.mEditSignTv).setText(sign)
    }

    override fun show() {
        isConfirmed = false
        super.show()
    }

    /**
     * Confirms the text kept in signText and closes.
     */
    fun addText(view: View?) {
        isConfirmed = true
        dismiss()
    }
}
