package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.RecommRoomForYouListResult
import unnamed.ApiCallback

/**
 * The first page is posted to roomList, a later one to moreRooms, with the answer's cursor kept
 * for the next page. A failed load posts an empty list, so the page shows its empty view or ends
 * its paging.
 */
internal class CategoryRoomListCallback(private val vm: CatetoryRoomListViewModule, private val page: Int) : ApiCallback<RecommRoomForYouListResult>() {
    override fun onSuccess(result: RecommRoomForYouListResult) {
        vm.page = page
        vm.cursor = result.cursor
        (if (page == 1) vm.roomList else vm.moreRooms).value = result.items
    }

    override fun onFail(code: Int) {
        (if (page == 1) vm.roomList else vm.moreRooms).value = emptyList()
    }
}
