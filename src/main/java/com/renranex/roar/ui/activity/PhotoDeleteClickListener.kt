/*
 * Takes the url of one photo out of the activity's shared picWallUrls list and redraws the wall
 * from that same list. It then sends the whole remaining list to the view model as a PIC_URLS
 * update.
 */
package com.renranex.roar.ui.activity

import com.renranex.roar.constant.UpdateUserInfoType
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * Deletes a photo of the photo wall.
 */
internal class PhotoDeleteClickListener(private val activity: ModifyUserInfoActivity, private val url: String) : View.OnClickListener {
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        activity.picWallUrls.remove(url)
        activity.showPhotoWallByList(activity.picWallUrls)
        activity.viewModel.updateUserInfo(UpdateUserInfoType.PIC_URLS, activity.picWallUrls)
    }
}
