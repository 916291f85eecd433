/*
 * Gates withdrawal on real-name verification. A user whose info is loaded but who lacks
 * realNameInfo gets a confirm dialog with a single verify button handled by
 * WithdrawConfirmListener. Everyone else goes straight to the withdrawal H5 page.
 */
package com.renranex.roar.ui.activity

import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.utils.UserSession

class WithdrawClickListener(private val activity:MyWalletActivity):View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // When user info is null, the dialog is skipped and goWithDrawH5 is still reached.
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo()?.realNameInfo == null) {
            ConfirmDialog(activity).apply {
                // 设置 Dialog 显示的内容
                setContentText("暂未实名认证")
                setViceContentText("因为法律法规要求，提现需要进行实名认证，以保证账号资金安全")
                setOnlyConfrimButton("实名认证")
                setPositiveButtonClickListener(WithdrawConfirmListener(this@WithdrawClickListener))
            }.show()
        } else {
            activity.goWithDrawH5()
        }
    }
}
