/*
 * Updates ModifyUserInfoActivity after an image upload finishes, and does nothing when the result
 * is false. On success, the activity's cropType picks the branch. A gallery upload writes the view
 * model's photoWallUrl into picWallUrls, redraws the wall, sends the whole list through
 * updateUserInfo, and loads the local file into that wall slot. Any other crop type loads the
 * local file as the circular avatar and sets hasAvatar.
 */
package com.renranex.roar.ui.activity

import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renranex.roar.R
import com.renranex.roar.constant.UpdateUserInfoType
import com.renranex.roar.utils.TimeUtils
import com.renranex.roar.widget.RoundImageView
import unnamed.CacheSignature
import java.io.File

internal class AvatarUploadObserver2<T>(private val activity: ModifyUserInfoActivity) : Observer<Boolean> {

    override fun onChanged(isSuccess: Boolean) {
        if (isSuccess) {
            if (activity.cropType == ModifyUserInfoActivity.CropTypes.CROP_IMG_GARLERY_UPLOAD) {
                // uploadWallIndex is treated as one-based here. A value of 0 or less, or an empty
                // URL, skips the list update, but the image is still loaded into the slot below.
                if (!TextUtils.isEmpty(activity.viewModel.photoWallUrl) && activity.uploadWallIndex > 0) {
                    val index = activity.uploadWallIndex - 1
                    // An index inside the list replaces that entry, and anything past the end
                    // appends. For example, uploadWallIndex 3 with two saved URLs gives index 2,
                    // which adds a third entry.
                    if (index >= 0 && index < activity.picWallUrls.size) {
                        activity.picWallUrls[index] = activity.viewModel.photoWallUrl!!
                    } else {
                        activity.picWallUrls.add(activity.viewModel.photoWallUrl!!)
                    }
                    activity.showPhotoWallByList(activity.picWallUrls)
                    activity.viewModel.updateUserInfo(UpdateUserInfoType.PIC_URLS, activity.picWallUrls)
                }

                // The current time is passed as the request signature, so a new load from the same
                // local path does not reuse Glide's earlier cache entry.
                Glide.with(activity).setDefaultRequestOptions(
                        RequestOptions.noTransformation().signature(CacheSignature(TimeUtils.GetNowTime())))
                        .load(Uri.fromFile(File(activity.mLocalAvatarImagePath)))
                        .into(activity.getPhotoWallImgByIndex(activity.uploadWallIndex))
            } else {
                Glide.with(activity).setDefaultRequestOptions(
                        RequestOptions.circleCropTransform().signature(CacheSignature(TimeUtils.GetNowTime())))
                        .load(Uri.fromFile(File(activity.mLocalAvatarImagePath)))
                        .into(activity.findViewById<View>(R.id.mIconAvatar) as RoundImageView)

                activity.hasAvatar = true
            }
        }
    }
}
