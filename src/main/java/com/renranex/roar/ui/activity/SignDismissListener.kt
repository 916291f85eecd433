/*
 * Saves the signature once its dialog closes, but only if the user confirmed a new text.
 */
package com.renranex.roar.ui.activity

import android.content.DialogInterface
import android.widget.TextView
import com.renranex.roar.R
import com.renranex.roar.constant.UpdateUserInfoType

/**
 * A confirmed new signature is shown and saved.
 */
internal class SignDismissListener(private val activity: ModifyUserInfoActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        // With no dialog held by the activity, there is nothing to read.
        val dlg = activity.signDlg ?: return
        // A cancelled dialog, or an unchanged text, leaves the view as it is and sends no update.
        if (dlg.isConfirmed && dlg.signText != activity.findViewById<TextView>(R.id.mSignTv).text.toString()) {
            activity.findViewById<TextView>(R.id.mSignTv).text = dlg.signText
            activity.viewModel.updateUserInfo(UpdateUserInfoType.SIGN, dlg.signText)
        }
    }
}
