/*
 * Once the report is accepted, shows a confirmation toast and closes the report screen; false is
 * ignored.
 */
package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.renranex.roar.utils.ToastUtils

internal class DoSuccessObserver(private val activity: AccuseActivity) : Observer<Boolean> {
    override fun onChanged(success: Boolean) {
        if (!success) return
        ToastUtils.showToast("举报成功，我们会尽快处理")
        activity.finish()
    }
}
