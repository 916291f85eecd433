/*
 * Closes the PK search dialog when the start request succeeds. On failure it toasts the server's
 * message and leaves the dialog open.
 */
package com.renranex.roar.ui.dialog

import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.ToastUtils
import unnamed.BaseCallback

class StartPkCallback(private val dialog: PkSearchDialog) : BaseCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        dialog.dismiss()
    }

    override fun onFail(result: BaseResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}
