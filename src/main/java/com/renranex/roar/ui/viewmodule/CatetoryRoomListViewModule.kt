package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.entity.HomeTabData
import com.renranex.roar.entity.RoomData
import com.renranex.roar.entity.TabData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.RecommRoomForYouListResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.UserSession
import unnamed.ApiCallback

/**
 * A home category ("多人派对", "连麦交友", "个人直播"): its second-level menu (tabList) and, for one
 * menu page, its rooms (roomList).
 */
class CatetoryRoomListViewModule : KotlinBaseViewModel() {

    @JvmField
    val tabList = MutableLiveData<List<TabData>>()

    val roomList = MutableLiveData<List<RoomData>>()

    /**
     * The menu whose rooms loadData asks for.
     */
    var menuId: String = ""

    fun getTabList(): MutableLiveData<List<TabData>> = tabList

    fun getMenuList(type: String) {
        ApiRepository.getMenuList(type, UserSession.accessToken).enqueue(MenuListCallback(this))
    }

    /**
     * Loads the rooms of [menuId]; "连麦交友" has its own list style.
     */
    fun loadData(catetoryType: String) {
        val call = if (catetoryType == "MIC_MAKE_FRIEND") {
            ApiRepository.getLianMaiJiaoYouRoomList(1, PAGE_SIZE, false, UserSession.accessToken, menuId)
        } else {
            ApiRepository.getCategoryRoomList(1, PAGE_SIZE, null, null, UserSession.accessToken, menuId)
        }
        call.enqueue(CategoryRoomListCallback(this))
    }

    companion object {
        const val PAGE_SIZE = 40
    }
}

internal class MenuListCallback(private val vm: CatetoryRoomListViewModule) : ApiCallback<HomeTabData>() {
    override fun onSuccess(result: HomeTabData) {
        vm.tabList.value = result.items ?: emptyList()
    }
}

/**
 * A failed load posts an empty list, so the page shows its empty view.
 */
internal class CategoryRoomListCallback(private val vm: CatetoryRoomListViewModule) : ApiCallback<RecommRoomForYouListResult>() {
    override fun onSuccess(result: RecommRoomForYouListResult) {
        vm.roomList.value = result.items
    }

    override fun onFail(code: Int) {
        vm.roomList.value = emptyList()
    }
}
