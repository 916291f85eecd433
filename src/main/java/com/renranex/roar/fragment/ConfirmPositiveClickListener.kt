package com.renranex.roar.fragment

import android.content.Intent
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.ui.activity.VerifyIDWithNoActivity
import com.renranex.roar.ui.dialog.ConfirmDialog

/**
 * "实名认证" of the 真爱 withdraw prompt (the dialog closes itself): on to real-name verification.
 */
internal class ConfirmPositiveClickListener(private val dialog: ConfirmDialog, private val owner: RealNameClickListener) :
    View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        dialog.context.startActivity(Intent(dialog.context, VerifyIDWithNoActivity::class.java))
    }
}
