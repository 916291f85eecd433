/*
 * Reacts to the avatar upload result. On true it loads the local avatar file into the round avatar
 * view with a circle crop, marks the avatar as uploaded and refreshes the next button. False or
 * null does nothing.
 */
package com.renranex.roar.ui.activity

import android.net.Uri

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.renranex.roar.R
import com.renranex.roar.utils.TimeUtils
import com.renranex.roar.widget.RoundImageView

import java.io.File

import unnamed.SignatureKey

class AvatarUploadObserver<T>(private val activity:FinishUserInfoActivity): Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        t?.run {
            if (t){
                Glide.with(activity)
                    .setDefaultRequestOptions(
                        RequestOptions.circleCropTransform().signature(SignatureKey(
                            TimeUtils.GetNowTime()))
                    )
                    .load(Uri.fromFile(File(activity.mLocalAvatarImagePath)))
                    .into(activity.findViewById<RoundImageView>(R.id.mIconAvatar))
                activity.avatarUploaded = true
                activity.updateNextBtn()
            }
        }
    }
}
