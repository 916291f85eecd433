package com.renranex.roar.ui.dialog

import android.content.Context
import com.lianlwl.erpang.R

/**
 * Prompts that several screens share. Java reaches it through DialogHelper.instance or
 * DialogHelper.Companion.
 */
class DialogHelper {

    /**
     * Tells a user flagged as ad-suspicious that the named feature (e.g. "关注", "动态") is
     * blocked. The single button only closes the prompt.
     */
    fun showDialog(context: Context, function: String) {
        val dialog = ConfirmDialog(context)
        dialog.setContentText("温馨提示")
        dialog.setViceContentText(context.getString(R.string.ad_suspicious_user_tips, function))
        dialog.setOnlyConfrimButton(context.getString(R.string.just_know_about_text))
        dialog.show()
    }

    companion object {
        @JvmField
        val instance = DialogHelper()

        fun showDialog(context: Context, function: String) {
            instance.showDialog(context, function)
        }
    }
}
