package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.renranex.roar.constant.UpdateUserInfoType

/**
 * A photo for the photo wall was uploaded: it takes its slot (uploadWallIndex, 1-based; a slot
 * past the photos adds it) and the wall is saved.
 */
internal class ImgPhotoUploadObserver(private val activity: ModifyUserInfoActivity) : Observer<Boolean> {
    override fun onChanged(uploaded: Boolean?) {
        val url = activity.viewModel.imgPhotoUrl
        if (uploaded != true || url.isNullOrEmpty()) {
            return
        }
        val index = activity.uploadWallIndex - 1
        if (index >= 0 && index < activity.picWallUrls.size) {
            activity.picWallUrls[index] = url
        } else {
            activity.picWallUrls.add(url)
        }
        activity.showPhotoWallByList(activity.picWallUrls)
        activity.viewModel.updateUserInfo(UpdateUserInfoType.PIC_URLS, activity.picWallUrls)
    }
}
