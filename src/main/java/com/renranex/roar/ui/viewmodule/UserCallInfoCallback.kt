/*
 * Publishes a user's fetched call info to the make-friend module's userInfo on success.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.UserCallInfoBean
import unnamed.ApiCallback

internal class UserCallInfoCallback(private val module: MakeFriendModule) : ApiCallback<UserCallInfoBean>() {
    override fun onSuccess(result: UserCallInfoBean) {
        module.userInfo.value = result
    }
}
