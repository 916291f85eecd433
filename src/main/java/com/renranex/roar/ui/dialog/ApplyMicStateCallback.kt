/*
 * When a state fetch succeeds, stores the result in ApplyMicDialog's shared applyMicState and then
 * calls setUI on the dialog.
 */
package com.renranex.roar.ui.dialog

import com.renranex.roar.entity.ApplyMicStateResult
import unnamed.ResultCallback

class ApplyMicStateCallback(private val dlg: ApplyMicDialog) : ResultCallback<ApplyMicStateResult>() {
    override fun onSuccess(result: ApplyMicStateResult) {
        super.onSuccess(result)
        ApplyMicDialog.applyMicState = result
        dlg.setUI()
    }
}
