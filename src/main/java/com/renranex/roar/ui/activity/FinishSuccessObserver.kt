/*
 * Stateless singleton observer that toasts a confirmation only for true; false and null do
 * nothing.
 */
package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.renranex.roar.utils.ToastUtils

/**
 * The profile was completed (FinishUserInfoViewModule.finishSuccess).
 */
internal object FinishSuccessObserver : Observer<Boolean> {
    val instance: FinishSuccessObserver
        get() = this

    override fun onChanged(done: Boolean?) {
        if (done == true) {
            ToastUtils.showToast("资料已完善")
        }
    }
}
