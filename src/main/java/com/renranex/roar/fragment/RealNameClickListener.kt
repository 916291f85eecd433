/*
 * Click handler for the withdraw action. When user info is present but has no real-name info, it
 * shows a one-button confirm dialog asking for verification; otherwise it opens the withdrawal
 * page.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.utils.UserSession

class RealNameClickListener (private val fragment: NewWalletTrueLoveFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // Null user info does not show the dialog and falls through to the withdrawal page as
        // well.
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo()?.realNameInfo == null) {
            var pi = ConfirmDialog(fragment.context)
            pi.setContentText("暂未实名认证")
            pi.setViceContentText("因为法律法规要求，提现需要进行实名认证，以保证账号资金安全")
            pi.setOnlyConfrimButton("实名认证")
            // The positive button handler receives both the dialog and this listener.
            pi.setPositiveButtonClickListener(ConfirmPositiveClickListener(pi, this))
            pi.show()
        } else {
            fragment.goWithDrawH5()
        }
    }

}
