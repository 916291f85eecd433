/*
 * Each tap is first reported to VdsAgent. It then starts PersonPhotoPreviewActivity with a plain
 * intent that carries no extras.
 */
package com.renranex.roar.ui.activity

import android.content.Intent
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * The cover photo row: opens the cover photo (PersonPhotoPreviewActivity).
 */
internal class PhotoImgClickListener(private val activity: ModifyUserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        activity.startActivity(Intent(activity, PersonPhotoPreviewActivity::class.java))
    }
}
