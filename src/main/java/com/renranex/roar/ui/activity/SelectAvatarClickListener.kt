package com.renranex.roar.ui.activity

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * Replaces the avatar: camera or gallery, then crop and upload.
 */
internal class SelectAvatarClickListener(private val activity: ModifyUserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        activity.cropType = ModifyUserInfoActivity.CROP_IMG_UPLOAD_AVATOR
        activity.permsType = activity.PERMS_CAMERA
        activity.checkCameraPermission()
    }
}
