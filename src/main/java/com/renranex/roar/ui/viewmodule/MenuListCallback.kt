/*
 * Publishes the home tab list to CatetoryRoomListViewModule.tabList; null items become an empty
 * list.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.HomeTabData
import unnamed.ApiCallback

internal class MenuListCallback(private val vm: CatetoryRoomListViewModule) : ApiCallback<HomeTabData>() {
    override fun onSuccess(result: HomeTabData) {
        vm.tabList.value = result.items ?: emptyList()
    }
}
