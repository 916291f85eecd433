package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.FlintPublicResult
import com.renranex.roar.result.RecommRoomForYouListResult
import com.renranex.roar.result.RecommRoomTopListResult
import com.renranex.roar.utils.YoungModeManager
import unnamed.ApiCallback

/**
 * The public Flint config of the recommended tab: kept on the view model and posted, also when it
 * could not be had, so that the room lists are still asked for.
 */
internal class FlintPublicCallback(private val vm: RecomViewModule) : ApiCallback<FlintPublicResult>() {
    override fun onSuccess(result: FlintPublicResult) {
        vm.flintPublicResult = result
        vm.flintData.value = result
    }

    override fun onFail(code: Int) {
        vm.flintData.value = vm.flintPublicResult
    }
}

/**
 * The official top list (banner, hot rooms, new-room and exclusive recommends). In young mode only
 * the hot rooms are shown; otherwise the first "为你推荐" page follows, with the hot and latest
 * room ids as its cursor.
 */
internal class OfficialRoomCallback(private val vm: RecomViewModule, private val urls: List<Int>?) :
    ApiCallback<RecommRoomTopListResult>() {
    override fun onSuccess(result: RecommRoomTopListResult) {
        vm.mRecommRoomTopListResult = result
        if (YoungModeManager.isCurYoungMode()) {
            vm.handleYoungModeHotRoom()
        } else {
            vm.getRecoomForYouRoomList(1, vm.FOR_YOU_RECOMM_PAGE_SIZE, vm.getHotAndLatestRoomIDS(result))
        }
    }

    override fun onFail(code: Int) {
        vm.handleDataNew(RecommRoomForYouListResult())
    }
}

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

/**
 * The same page without hot room ids.
 */
internal class ForYouRoomNoIdCallback(
    private val token: String,
    private val vm: RecomViewModule,
    private val ids: String?,
    private val pageindex: Int,
    private val pagesize: Int
) : ApiCallback<RecommRoomForYouListResult>() {
    private val delegate = ForYouRoomCallback(token, vm, ids, pageindex, pagesize)

    override fun onSuccess(result: RecommRoomForYouListResult) {
        delegate.onSuccess(result)
    }

    override fun onFail(code: Int) {
        delegate.onFail(code)
    }
}
