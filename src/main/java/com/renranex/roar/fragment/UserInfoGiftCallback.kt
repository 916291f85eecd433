/*
 * Once user info loads, shows the new-account gift dialog with tag "gift" unless isGotNoviceGift
 * is true; missing user info also shows it.
 */
package com.renranex.roar.fragment

import androidx.fragment.app.FragmentActivity

import com.renranex.roar.ui.dialog.NewAccountGiftDialog
import com.renranex.roar.utils.UserSession

/**
 * 获取个人信息回调
 */
class UserInfoGiftCallback(private val activity: FragmentActivity) : UserSession.UserInfoCallback {
    override fun onGetUserSuccess() {
        if (UserSession.getUserInfo()?.isGotNoviceGift != true) {
            val giftDialog = NewAccountGiftDialog()
            giftDialog.show(activity.supportFragmentManager, "gift")
        }
    }
}
