package com.renranex.roar.ui.activity

import android.content.Intent
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

/**
 * "实名认证" of the withdraw prompt (the dialog closes itself): on to real-name verification.
 */
internal class WithdrawConfirmListener(private val owner: WithdrawClickListener) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        v.context.startActivity(Intent(v.context, VerifyIDWithNoActivity::class.java))
    }
}
