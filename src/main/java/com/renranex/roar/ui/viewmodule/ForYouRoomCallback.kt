package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.RecommRoomForYouListResult
import unnamed.ApiCallback

/**
 * A "为你推荐" page asked for with the hot room ids: page 1 rebuilds the feed, later pages are
 * posted to moreRecommForYouResult. The ids are kept for the next page.
 */
internal class ForYouRoomCallback(
    private val token: String,
    private val vm: RecomViewModule,
    private val ids: String?,
    private val pageindex: Int,
    private val pagesize: Int
) : ApiCallback<RecommRoomForYouListResult>() {
    override fun onSuccess(result: RecommRoomForYouListResult) {
        vm.ids = ids
        vm.currentIndex = pageindex
        vm.nextPageIndex = pageindex + 1
        if (pageindex == 1) {
            vm.handleDataNew(result)
        } else {
            vm.moreRecommForYouResult.value = result
        }
    }

    override fun onFail(code: Int) {
        if (pageindex == 1) {
            vm.handleDataNew(RecommRoomForYouListResult())
        } else {
            vm.moreRecommForYouResult.value = RecommRoomForYouListResult()
        }
    }
}
