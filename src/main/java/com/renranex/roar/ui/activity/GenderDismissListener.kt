/*
 * When the gender dialog closes, the picked value is applied only if the dialog holds one, it is
 * non-zero and it differs from mGender. Dismissing without a new choice therefore sends nothing;
 * otherwise the value is shown and sent as a SEX update.
 */
package com.renranex.roar.ui.activity

import android.content.DialogInterface
import android.widget.TextView
import com.renranex.roar.R
import com.renranex.roar.constant.UpdateUserInfoType

/**
 * A new gender picked is shown and saved.
 */
internal class GenderDismissListener(private val activity: ModifyUserInfoActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        val gender = activity.genderDlg?.gender ?: return
        if (gender != 0 && gender != activity.mGender) {
            activity.setGenger(gender)
            activity.viewModel.updateUserInfo(UpdateUserInfoType.SEX, gender)
        }
    }
}
