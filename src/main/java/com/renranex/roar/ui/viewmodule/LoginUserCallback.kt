/*
 * Once the user info has loaded, reports LOGIN_QQ_SUCCESS through the module's registerRet and
 * then runs UserSession's logged-in handling.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.utils.UserSession

class LoginUserCallback internal constructor(
    internal val module: InputVerfiyCodeViewModule
) : UserSession.UserInfoCallback {
    override fun onGetUserSuccess() {

        module.registerRet.value = module.LOGIN_QQ_SUCCESS
        UserSession.handlerLogined()
    }
}
