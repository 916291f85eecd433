package com.renranex.roar.ui.activity

import com.renranex.roar.utils.ToastUtils

/**
 * The wait dialog of the photo screens, the one ToastUtils.showProgressDialog shows.
 */
object TipDialog {
    @JvmStatic
    fun cancelWaitDialog() {
        ToastUtils.dismissProgressDialog()
    }
}
