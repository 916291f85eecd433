package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.entity.RoomData
import com.renranex.roar.entity.TabData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.UserSession

/**
 * A home category ("多人派对", "连麦交友", "个人直播"): its second-level menu (tabList) and, for one
 * menu page, its rooms (roomList).
 */
class CatetoryRoomListViewModule : KotlinBaseViewModel() {

    @JvmField
    val tabList = MutableLiveData<List<TabData>>()

    val roomList = MutableLiveData<List<RoomData>>()

    /**
     * The rooms of a later page, to be added below those shown.
     */
    val moreRooms = MutableLiveData<List<RoomData>>()

    /**
     * The page last loaded and the cursor its answer carried for the next one.
     */
    var page = 1
    var cursor: String? = null

    /**
     * The menu whose rooms loadData asks for.
     */
    var menuId: String = ""

    fun getTabList(): MutableLiveData<List<TabData>> = tabList

    fun getMenuList(type: String) {
        ApiRepository.getMenuList(type, UserSession.accessToken).enqueue(MenuListCallback(this))
    }

    /**
     * Loads [page] of the rooms of [menuId], a later page with the cursor of the one before;
     * "连麦交友" has its own list style.
     */
    fun loadData(catetoryType: String, page: Int = 1) {
        val call = if (catetoryType == "MIC_MAKE_FRIEND") {
            ApiRepository.getLianMaiJiaoYouRoomList(page, PAGE_SIZE, false, UserSession.accessToken, menuId)
        } else {
            ApiRepository.getCategoryRoomList(page, PAGE_SIZE, if (page > 1) cursor else null, null, UserSession.accessToken, menuId)
        }
        call.enqueue(CategoryRoomListCallback(this, page))
    }

    companion object {
        const val PAGE_SIZE = 40
    }
}
