/*
 * Stores the call info from a successful request in MakeFriendModule.newUserInfo; this class sets
 * nothing on failure.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.UserCallInfoBean
import unnamed.ApiCallback

internal class NewUserInfoCallback(private val module: MakeFriendModule) : ApiCallback<UserCallInfoBean>() {
    override fun onSuccess(result: UserCallInfoBean) {
        module.newUserInfo.value = result
    }
}
