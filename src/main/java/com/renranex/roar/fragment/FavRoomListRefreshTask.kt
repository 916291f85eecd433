/*
 * Runnable that refreshes the fragment's own room list through its view model.
 */
package com.renranex.roar.fragment

/**
 * 关注 - 房间 - 房间列表刷新任务
 */
class FavRoomListRefreshTask constructor(private val fragment: FavFragment) : Runnable {

    override fun run() {
        fragment.getViewModel().getMyRoomList()
    }
}
