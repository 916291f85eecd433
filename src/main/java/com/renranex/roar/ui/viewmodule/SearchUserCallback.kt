/*
 * Publishes a successful user search result to the view model's userListLiveData. The keyword and
 * source fields are stored but not read here.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.SearchUserResult
import unnamed.ApiCallback

class SearchUserCallback internal constructor(
    internal val searchVm: SearchUserVM,
    internal val keyword: String,
    internal val source: String
) : ApiCallback<SearchUserResult>() {
    override fun onSuccess(result: SearchUserResult) {
        super.onSuccess(result)
        searchVm.userListLiveData.value = result
    }
}
