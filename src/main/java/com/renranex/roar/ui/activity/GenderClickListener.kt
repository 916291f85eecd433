package com.renranex.roar.ui.activity

import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * Edits the gender, until the profile has been completed.
 */
internal class GenderClickListener(private val activity: ModifyUserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // The gender is fixed once the profile was completed.
        if (UserSession.getUserInfo()?.isHasPerfected == true) {
            ToastUtils.showToast("性别不可修改")
        } else {
            activity.showGenderDlg()
        }
    }
}
