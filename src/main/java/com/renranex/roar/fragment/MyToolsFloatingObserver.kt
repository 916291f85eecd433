/*
 * Observer for the floating-effect change result: on true it shows a success toast, marks the use
 * button as in use, requests fresh user info and resets the flag.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession

internal class MyToolsFloatingObserver(private val fragment: MyToolsFragment) : Observer<Boolean> {
    override fun onChanged(isSuccess: Boolean) {
        if (isSuccess) {
            ToastUtils.showToast("设置成功")
            fragment.updateUseBtn(fragment.useBtn, true)
            UserSession.requestUserInfo(null)
            // Setting the flag back to false means a later observer receives false as the replayed
            // value, so the success steps do not run again.
            fragment.viewModel.changeFloatingSuccess.value = false
        }
    }
}
