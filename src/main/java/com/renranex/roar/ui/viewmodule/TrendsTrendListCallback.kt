package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.TrendListResult
import unnamed.ApiCallback

/**
 * One page of the user's moments: page 1 replaces the list (trendListLiveData), a later page
 * adds to it (moreTrendListLiveData).
 */
internal class TrendsTrendListCallback(private val viewModel: TrendsViewModel, private val page: Int) : ApiCallback<TrendListResult>() {
    override fun onSuccess(result: TrendListResult) {
        viewModel.nextPageIndex = page + 1
        if (page == 1) {
            viewModel.trendListLiveData.value = result
        } else {
            viewModel.moreTrendListLiveData.value = result
        }
    }
}
