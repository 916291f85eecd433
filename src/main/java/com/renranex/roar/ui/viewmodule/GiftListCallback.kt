package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.GiftListResult
import unnamed.ApiCallback

/**
 * One page of the gift wall: page 1 replaces the wall (giftListLiveData), a later page adds to it
 * (moreGiftListLiveData); the next page to load follows the one received.
 */
internal class GiftListCallback(private val viewModel: MyQzoneAboutViewModel, private val pageIndex: Int) : ApiCallback<GiftListResult>() {
    override fun onSuccess(result: GiftListResult) {
        viewModel.nextPageIndex = pageIndex + 1
        if (pageIndex == 1) {
            viewModel.giftListLiveData.value = result
        } else {
            viewModel.moreGiftListLiveData.value = result
        }
    }
}
