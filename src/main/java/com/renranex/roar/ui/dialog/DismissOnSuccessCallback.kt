/*
 * Dismisses the given MoreActionDialog once a request succeeds, after the base callback's own
 * success handling has run.
 */
package com.renranex.roar.ui.dialog

import com.renranex.roar.result.BaseResult
import unnamed.ResultCallback

class DismissOnSuccessCallback(private val dialog: MoreActionDialog) : ResultCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        super.onSuccess(result)
        dialog.dismiss()
    }
}
