package com.renranex.roar.utils

import com.renranex.roar.ui.dialog.ConfirmDialog
import unnamed.ActivityManager2

/**
 * Payment prompts shown over whatever screen is on top.
 */
object PayUtils {

    /**
     * "余额不足": offers to recharge (PayActivity); nothing when no screen is up.
     */
    @JvmStatic
    fun showPayDialog() {
        val activity = ActivityManager2.instance().currentActivity ?: return
        val dialog = ConfirmDialog(activity)
        dialog.setContentText("余额不足")
        dialog.setViceContentText("当前分贝不足，是否前往充值？")
        dialog.setPositiveButtonText("去充值")
        dialog.setNegativeButtonText("取消")
        dialog.setPositiveButtonClickListener { UserSession.enterRecharge(activity, "余额不足") }
        dialog.show()
    }
}
