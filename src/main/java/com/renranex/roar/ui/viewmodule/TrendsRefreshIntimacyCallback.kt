/*
 * Publishes the user page loaded for the intimacy refresh to mIntimacyMutableLiveData on success.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.UserPageResult
import unnamed.ApiCallback

internal class TrendsRefreshIntimacyCallback(private val viewModel: TrendsViewModel) : ApiCallback<UserPageResult>() {
    override fun onSuccess(result: UserPageResult) {
        viewModel.mIntimacyMutableLiveData.value = result
    }
}
