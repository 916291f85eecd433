package com.renranex.roar.ui.activity

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * An empty slot of the photo wall (1..5): adds a photo there.
 */
internal class TakePhotoClickListener(private val activity: ModifyUserInfoActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        activity.uploadWallIndex = index
        activity.cropType = ModifyUserInfoActivity.CROP_IMG_GARLERY_UPLOAD
        activity.permsType = activity.PERMS_CAMERA
        activity.checkCameraPermission()
    }
}
