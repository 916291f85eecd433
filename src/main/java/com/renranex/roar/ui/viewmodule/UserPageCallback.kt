/*
 * Passes the loaded page to mUserPageMutableLiveData on success. Failures set nothing here.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.UserPageResult
import unnamed.ApiCallback

/**
 * The page of the user shown (MyQzoneAboutViewModel.loadUserPage).
 */
internal class UserPageCallback(private val viewModel: MyQzoneAboutViewModel) : ApiCallback<UserPageResult>() {
    override fun onSuccess(result: UserPageResult) {
        viewModel.mUserPageMutableLiveData.value = result
    }
}
