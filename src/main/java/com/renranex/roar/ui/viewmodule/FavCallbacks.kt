package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.RoomData
import com.renranex.roar.result.FavRoomListResult
import com.renranex.roar.result.HotRoomListResult
import com.renranex.roar.result.RecommRoomForYouListResult
import unnamed.ApiCallback

/**
 * One of the "我的" tab's results. A failed load counts as an empty result, so the tab is still
 * shown.
 */
internal class MyRoomListCallback(private val vm: FavViewModule) : ApiCallback<HotRoomListResult>() {
    override fun onSuccess(result: HotRoomListResult) {
        vm.handleData(result)
    }

    override fun onFail(code: Int) {
        vm.handleData(HotRoomListResult())
    }
}

internal class RecommRoomCallback(private val vm: FavViewModule) : ApiCallback<RecommRoomForYouListResult>() {
    override fun onSuccess(result: RecommRoomForYouListResult) {
        vm.handleData(result)
    }

    override fun onFail(code: Int) {
        vm.handleData(RecommRoomForYouListResult())
    }
}

internal class FavRoomCallback(private val vm: FavViewModule) : ApiCallback<FavRoomListResult>() {
    override fun onSuccess(result: FavRoomListResult) {
        vm.handleData(result)
    }
}

/**
 * Live rooms first, then by popularity, highest first.
 */
class RoomComparator : Comparator<RoomData> {
    override fun compare(a: RoomData, b: RoomData): Int {
        if (a.live != b.live) return if (a.live) -1 else 1
        return b.score.compareTo(a.score)
    }
}
