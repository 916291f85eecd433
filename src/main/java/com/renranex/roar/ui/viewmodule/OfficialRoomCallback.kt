package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.RecommRoomForYouListResult
import com.renranex.roar.result.RecommRoomTopListResult
import com.renranex.roar.utils.YoungModeManager
import unnamed.ApiCallback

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
