package com.renranex.roar.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.lianlwl.erpang.R

/**
 * Asks to accept the user agreement and privacy policy before a login; accepting hands the
 * login type and the button that was tapped to callback, so the tap can go on.
 */
class AgreementDialog(
    context: Context,
    private val loginType: String,
    private val viewBtn: View,
    private val callback: AcceptCallback
) : Dialog(context) {

    interface AcceptCallback {
        fun onAccept(loginType: String, viewBtn: View)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_agreement)
        findViewById<TextView>(R.id.agreementTips).text = "${loginType}前，请阅读并同意《用户协议》和《隐私政策》"
        findViewById<View>(R.id.agreeBtn).setOnClickListener {
            dismiss()
            callback.onAccept(loginType, viewBtn)
        }
        findViewById<View>(R.id.disagreeBtn).setOnClickListener { dismiss() }
    }
}
