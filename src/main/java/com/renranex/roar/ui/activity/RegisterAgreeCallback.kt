package com.renranex.roar.ui.activity

import android.view.View
import android.widget.ImageView
import com.renranex.roar.R
import com.renranex.roar.ui.dialog.AgreementDialog

class RegisterAgreeCallback(val activity: RegisterNewActivity) : AgreementDialog.AcceptCallback {
    override fun onAccept(loginType: String, viewBtn: View) {
        // The agreement icon is marked accepted first, then the click on the given button is
        // replayed so the pending action continues.
        val agreeIcon = activity.findViewById<ImageView>(R.id.agreeIcon)
        agreeIcon.isSelected = true
        viewBtn.performClick()
    }
}
