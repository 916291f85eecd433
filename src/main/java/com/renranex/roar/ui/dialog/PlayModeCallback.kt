package com.renranex.roar.ui.dialog

import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.ToastUtils
import unnamed.ResultCallback

/**
 * Answer to a play-mode request: the room's socket brings the new mode, a refusal is told.
 */
open class PlayModeCallback(private val done: String) : ResultCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        ToastUtils.showToast(done)
    }

    override fun onFail(result: BaseResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}
