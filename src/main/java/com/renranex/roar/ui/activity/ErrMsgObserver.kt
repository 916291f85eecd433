package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.renranex.roar.utils.ToastUtils

/**
 * Shows what FinishUserInfoViewModule reports of a save: done, or why not.
 */
internal object ErrMsgObserver : Observer<String> {
    val instance: ErrMsgObserver
        get() = this

    override fun onChanged(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            ToastUtils.showToast(msg)
        }
    }
}
