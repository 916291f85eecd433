package com.renranex.roar.ui.activity

import android.content.Intent
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * Shows the cover photo, where it can be replaced or deleted (PersonPhotoPreviewActivity).
 */
internal class ViewMyPhotoCardClickListener(private val activity: ModifyUserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        activity.startActivity(Intent(activity, PersonPhotoPreviewActivity::class.java))
    }
}
