/*
 * Shows one toast saying the two are now a CP for each non-null accepted request it observes.
 */
package com.renranex.roar.ui.main

import androidx.lifecycle.Observer
import com.renranex.roar.entity.Message
import com.renranex.roar.utils.ToastUtils

class CpMatchSuccessInviteDlgObserver : Observer<Message.UserCPRequestOk> {
    override fun onChanged(t: Message.UserCPRequestOk?) {
        if (t != null) ToastUtils.showToast("你们已成为CP")
    }
}
