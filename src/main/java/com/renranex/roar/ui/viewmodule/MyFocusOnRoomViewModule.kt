/*
 * Supplies two lists of favorite rooms. geFavRoomAllData publishes the cached list into listAll
 * right away. geFavLiveRoomData fetches from the server, writes a successful result back into
 * CacheStore, then publishes a reordered list into liveList. Because both paths use CacheStore,
 * the network path refreshes what the cached path reads next time.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.entity.RoomData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.FavRoomListResult
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyFocusOnRoomViewModule : KotlinBaseViewModel() {
    var listAll = MutableLiveData<List<RoomData>>()
    var liveList = MutableLiveData<List<RoomData>>()

    /*
  * 房间收藏数据
  * */
    fun geFavRoomAllData() {
        // Setting value directly requires calling on the main thread.
        listAll.value = CacheStore.getFavRoomData().dataList
    }

    /*
    * 房间收藏数据
    * */
    fun geFavLiveRoomData() {
        // A failure, an unsuccessful HTTP status, a null body or a nonzero errcode leaves both the
        // cache and liveList unchanged.
        ApiRepository.geFavRoomData().enqueue(object : Callback<FavRoomListResult> {
            override fun onFailure(call: Call<FavRoomListResult>, t: Throwable) {

            }

            override fun onResponse(call: Call<FavRoomListResult>, response: Response<FavRoomListResult>) {
                if (response.isSuccessful) {
                    response.body()?.run {
                        if (errcode == 0) {
                            // The result is cached first, and checkoutResult then sorts its
                            // dataList in place.
                            CacheStore.addFavRoomData(this)
                            this@MyFocusOnRoomViewModule.checkoutResult(this)
                        }
                    }
                }
            }

        })
    }

    private fun checkoutResult(result: FavRoomListResult) {
        //初始化数据，本地二次排序
        if (result.dataList.size > 1) {
            // Sorting is skipped for zero or one item, since order cannot change.
            result.dataList.sortWith(RoomComparator())
        }

        //过滤出在线数据，同时计算下有没有不在线的，最后填充一个离线的标题
        var hasOutline = false
        // Example: sorted items A (live), B (offline), C (live) become [A, C, header]. The header
        // is an empty RoomData whose id of -100 marks the offline title row.
        val temp = ArrayList<RoomData>()
        for (r in result.dataList) {
            if (r.live) temp.add(r) else hasOutline = true
        }
        if (hasOutline) {
            val outline = RoomData()
            outline.id = -100
            temp.add(outline)
        }

        //如果只有标题，说明没有在线的，只有离线的，摘要中不显示标题
        if (hasOutline && temp.size == 1){
            temp.clear()
            liveList.value = result.dataList
        }else{
            liveList.value = temp
        }
    }
}
