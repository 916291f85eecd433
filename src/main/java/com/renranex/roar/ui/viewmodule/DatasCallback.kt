package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.MeetingSayHiPersonListResult
import unnamed.ApiCallback

/**
 * Hands a page of the people this user likes to its view model: page 1 as the list, later pages
 * as more; the next request then asks for the following page.
 */
class DatasCallback(private val viewModel: MyLikePersonListViewModule) : ApiCallback<MeetingSayHiPersonListResult>() {
    /**
     * The page asked for.
     */
    private val page = viewModel.pageIndex

    override fun onSuccess(result: MeetingSayHiPersonListResult) {
        if (page == 1) {
            viewModel.datasMutableLiveData.value = result.items
        } else {
            viewModel.mMoreMutableLiveData.value = result.items
        }
        viewModel.pageIndex = page + 1
    }
}
