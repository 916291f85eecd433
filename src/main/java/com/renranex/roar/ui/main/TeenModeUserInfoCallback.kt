package com.renranex.roar.ui.main

import com.renranex.roar.utils.UserSession

/** The profile after a teen-mode change: the top bar shows it again. */
class TeenModeUserInfoCallback(private val activity: MainActivity) : UserSession.UserInfoCallback {
    override fun onGetUserSuccess() {
        if (!activity.isFinishing) activity.showTopView()
    }
}
