/*
 * Puts the reloaded user page into MyQzoneAboutViewModel.mIntimacyMutableLiveData so its observers
 * receive it; this class sets nothing on failure.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.UserPageResult
import unnamed.ApiCallback

/**
 * The page reloaded after an intimacy change (MyQzoneAboutViewModel.refreshIntimacy).
 */
internal class RefreshUserPageCallback(private val viewModel: MyQzoneAboutViewModel) : ApiCallback<UserPageResult>() {
    override fun onSuccess(result: UserPageResult) {
        viewModel.mIntimacyMutableLiveData.value = result
    }
}
