/*
 * Begins replacing photo-wall slot index: it records the slot, a gallery-upload crop type and the
 * camera permission type on ModifyUserInfoActivity, then calls checkCameraPermission.
 */
package com.renranex.roar.ui.activity

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * A photo of the photo wall (slot 1..5): replaces it.
 */
internal class PhotoClickListener(private val activity: ModifyUserInfoActivity, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        activity.uploadWallIndex = index
        activity.cropType = ModifyUserInfoActivity.CROP_IMG_GARLERY_UPLOAD
        activity.permsType = activity.PERMS_CAMERA
        activity.checkCameraPermission()
    }
}
