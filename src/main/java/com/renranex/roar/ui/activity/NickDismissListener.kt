/*
 * Runs when the nickname dialog closes and compares its name with mNameTv's text, so an unchanged
 * name sends no update.
 */
package com.renranex.roar.ui.activity

import android.content.DialogInterface
import android.widget.TextView
import com.renranex.roar.R
import com.renranex.roar.constant.UpdateUserInfoType

/**
 * A confirmed new nickname is shown and saved.
 */
internal class NickDismissListener(private val activity: ModifyUserInfoActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // If the activity holds no dialog, the dismiss is ignored.
        val dlg = activity.nickDlg ?: return
        if (dlg.isConfirmed && dlg.nick != activity.findViewById<TextView>(R.id.mNameTv).text.toString()) {
            activity.findViewById<TextView>(R.id.mNameTv).text = dlg.nick
            activity.viewModel.updateUserInfo(UpdateUserInfoType.NICKNAME, dlg.nick)
        }
    }
}
