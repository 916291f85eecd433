/*
 * Once user info loads, loads the session user's avatar into MainActivity's mIconAvatar view,
 * passing R.drawable.default_user_bg to the loader. Nothing happens if the info is still null.
 */
package com.renranex.roar.ui.main

import com.lianlwl.erpang.R
import com.renranex.roar.R.id
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.UserSession
import com.renranex.roar.widget.RoundImageView

class UserInfoLoadListener(val activity: MainActivity): UserSession.UserInfoListener {
    override fun onGetUserSuccess() {
        var userInfo = UserSession.getUserInfo()
        if (null != userInfo) {
            val iconAvatar = activity.findViewById<RoundImageView>(id.mIconAvatar)
            ImageLoader2.requestImage(iconAvatar, userInfo.avatar, R.drawable.default_user_bg)
        }
    }
}
