/*
 * Once user info is fetched, shows NewAccountGiftDialog tagged "gift" unless the user info exists
 * and says the novice gift was already received; missing user info also shows it.
 */
package com.renranex.roar.fragment

import androidx.fragment.app.FragmentActivity
import com.renranex.roar.ui.dialog.NewAccountGiftDialog
import com.renranex.roar.utils.UserSession

class NewAccountGiftCallback(private val activity: FragmentActivity): UserSession.UserInfoCallback {
    override fun onGetUserSuccess() {
        val userInfo = UserSession.getUserInfo()
        if (userInfo == null || !userInfo.isGotNoviceGift) {
            val dialog = NewAccountGiftDialog()
            dialog.show(activity.supportFragmentManager, "gift")
        }
    }
}
