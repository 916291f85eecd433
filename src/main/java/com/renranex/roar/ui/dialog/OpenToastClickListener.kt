/*
 * Click listener whose only effect is a fixed toast reading 打开.
 */
package com.renranex.roar.ui.dialog

import android.view.View

import com.renranex.roar.utils.ToastUtils

internal object OpenToastClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ToastUtils.showToast("打开")
    }
}
