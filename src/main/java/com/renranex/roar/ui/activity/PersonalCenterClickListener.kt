/*
 * On click, reports the click to VdsAgent and opens the current user's own page from MyActivity,
 * passing the string 个人中心.
 */
package com.renranex.roar.ui.activity

import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.utils.UserSession

class PersonalCenterClickListener(private val activity:MyActivity): View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        UserSession.enterUserPage(activity, UserSession.getUserId(), "个人中心")
    }
}
