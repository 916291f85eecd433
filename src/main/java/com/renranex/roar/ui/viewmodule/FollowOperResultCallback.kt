package com.renranex.roar.ui.viewmodule

import com.renranex.roar.fragment.FollowFragment
import com.renranex.roar.result.BaseResult
import unnamed.ApiCallback

/**
 * A follow or unfollow that went through is told to its callback.
 */
internal class FollowOperResultCallback(private val callback: FollowFragment.FollowOperCallback) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        callback.onOperSuccess()
    }
}
