package com.renranex.roar.ui.activity

import android.view.View
import android.widget.ImageView
import com.renranex.roar.R
import com.renranex.roar.ui.dialog.AgreementDialog
import com.renranex.roar.widget.RoarButtonView

class RegisterAgreeCallback(val activity: RegisterNewActivity) : AgreementDialog.AcceptCallback {
    override fun onAccept(loginType: String, viewBtn: View) {
        // The agreement icon is marked accepted first, then the click on the given button is
        // replayed (out of the loading state its refused tap started) so the pending action
        // continues.
        val agreeIcon = activity.findViewById<ImageView>(R.id.agreeIcon)
        agreeIcon.isSelected = true
        (viewBtn as? RoarButtonView)?.stopLoading()
        viewBtn.performClick()
    }
}
