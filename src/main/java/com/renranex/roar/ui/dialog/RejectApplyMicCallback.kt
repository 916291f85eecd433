package com.renranex.roar.ui.dialog

import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/** A rejected applicant leaves the queue, which is loaded again. */
internal class RejectApplyMicCallback(private val dialog: ApplyMicManagerDialog) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        dialog.loadData()
    }

    override fun onFail(result: BaseResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}
