/*
 * Builds one flat, multi-type room list for the favourites screen from four sources: own rooms, a
 * placeholder VIP-card room, recommended rooms and followed rooms. Each result handed to
 * handleData is filed in map under a category number, and addCategoryData then rebuilds mPageList
 * from scratch in category order 0 to 3, so arrival order does not change the layout.
 * pageListLiveData is only set once count reaches three, so a partial first screen is not shown.
 * favRoomExpandFlag decides whether followed rooms that are not live are listed, and
 * setExpandFavRoom reloads the sources after changing it.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.entity.RoomData
import com.renranex.roar.entity.SectionTitleData
import com.renranex.roar.fragment.RecommandFragment
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.network.repository.RoomRepository
import com.renranex.roar.result.FavRoomListResult
import com.renranex.roar.result.HotRoomListResult
import com.renranex.roar.result.RecommRoomForYouListResult
import com.renranex.roar.result.VipCardRoomListResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.UserSession

class FavViewModule : KotlinBaseViewModel() {

    var favRoomExpandFlag = false //是否展开的状态
    /**
     * Number of handleData calls so far; nothing here resets it, so after a reload every arriving
     * result publishes at once.
     */
    var count = 0

    /**
     * Rebuilt in place by addCategoryData; the published LiveData value is this same instance, so
     * later rebuilds change that object too.
     */
    var mPageList: MutableList<MultiItemEntity> = ArrayList()
    //为了满足全部数据到位后，统一赋值。提升效率
    var pageListLiveData = MutableLiveData<List<MultiItemEntity>>()

    /**
     * Starts the recommended and own-room requests, then adds the VIP-card placeholder
     * synchronously, which counts towards the three results needed before publishing. Followed
     * rooms are not requested here; getFavRoomData does that.
     */
    fun loadDatas() {
        getRecommDataRoomForYou()
        getMyRoomList()
        createRoom()
    }

    /**
     * 插入一条空的贵宾卡房间数据
     */
    private fun createRoom() {
        // One blank RoomData makes the VIP-card section non-empty, so it always yields a single
        // ROOM_TYPE_4 row.
        var mTaskMainJob = VipCardRoomListResult()
        var data1 = RoomData()
        mTaskMainJob.dataList.add(data1)
        handleData(mTaskMainJob)
    }

    fun getMyRoomList() {
        RoomRepository.getRoomList().enqueue(MyRoomListCallback(this))
    }

    /**
     * 推荐房间
     */
    fun getRecommDataRoomForYou() {
        // Asks for page 1 with up to 100 items, although addCategoryData shows at most six of
        // them.
        ApiRepository.getRecommDataRoomForYou(1, 100, null, UserSession.accessToken)
            .enqueue(RecommRoomCallback(this))
    }

    fun getFavRoomData() {
        ApiRepository.geFavRoomData().enqueue(FavRoomCallback(this))
    }

    /**
     * Latest result per category number; a second result of the same kind replaces the first.
     */
    var map: MutableMap<Int, Any> = mutableMapOf()

    /**
     * @param category
     *         0 我的房间
     *         1 我的贵宾卡房间
     *         2 更多推荐 推荐房间
     */
    fun addCategoryData(category: Int, obj: Any) {
        map[category] = obj
        // Clearing and replaying all stored categories keeps sections in the order 0, 1, 2, 3,
        // whichever result arrived last.
        mPageList.clear()
        for (i in 0..3) {
            if (map.containsKey(i)) {
                when (val value = map[i]) {
                    is HotRoomListResult -> {
                        // With no own rooms, a SECTION_TYPE header plus a FAV_ITEM_MY_ROOM_EMPTY
                        // entry row stand in for the room rows.
                        if (value.dataList.isEmpty()) {
                            mPageList.add(SectionTitleData().apply {
                                title = "我的房间"
                                subTitle = ""
                                itemType = RecommandFragment.SECTION_TYPE
                            })
                            // 没有自己的房间时展示开房间入口
                            mPageList.add(SectionTitleData().apply {
                                title = "开房间"
                                subTitle = ""
                                itemType = RecommandFragment.FAV_ITEM_MY_ROOM_EMPTY
                            })
                        } else {
                            mPageList.add(SectionTitleData().apply {
                                title = "我的房间"
                                subTitle = ""
                            })
                            mPageList.addAll(value.dataList.map {
                                it.itemType = RecommandFragment.ROOM_TYPE_3
                                it.cateName = "我的房间"
                                it
                            })
                        }
                    }
                    is RecommRoomForYouListResult -> {
                        if (value.items.size > 0) {
                            val items = value.items
                            // 最多展示 6 个推荐房间
                            val end = if (value.items.size < 6) value.items.size else 6
                            // Example: 10 items give end 6 and rows for items 0 to 5, while 4
                            // items give all 4.
                            val subItems = items.subList(0, end)
                            val data = SectionTitleData().apply {
                                title = "更多推荐"
                                subTitle = ""
                            }
                            mPageList.add(data)
                            mPageList.addAll(subItems.map {
                                it.itemType = RecommandFragment.ROOM_TYPE_1
                                it.cateName = data.title
                                it
                            })
                        }
                    }
                    is FavRoomListResult -> {
                        if (value.dataList.size > 0) {
                            val recommRoom = value.dataList
                            val data = SectionTitleData().apply {
                                title = "关注的房间"
                                subTitle = ""
                            }
                            mPageList.add(data)
                            // 全部未开播时直接展开
                            if (recommRoom.count { !it.live } == recommRoom.size) {
                                // This method never sets the flag back to false; only
                                // setExpandFavRoom does, so the list stays expanded after every
                                // followed room was offline once.
                                favRoomExpandFlag = true
                            }
                            // While collapsed, only live rooms are kept. Example: three followed
                            // rooms with one live give the header, that room and an expand row;
                            // three offline rooms give the header and all three rooms, with no
                            // expand row.
                            mPageList.addAll(recommRoom.map {
                                it.itemType = RecommandFragment.ROOM_TYPE_2
                                it.cateName = data.title
                                it
                            }.filter {
                                if (!favRoomExpandFlag) it.live else true
                            })
                            if (!favRoomExpandFlag) {
                                if (recommRoom.filter { !it.live }.isNotEmpty()) {
                                    mPageList.add(SectionTitleData().apply {
                                        itemType = RecommandFragment.SESSION_MORE_TYPE
                                        title = "展开未开播房间"
                                        subTitle = ""
                                    })
                                }
                            }
                        }
                    }
                    is VipCardRoomListResult -> {
                        if (value.dataList.size > 0) {
                            // VIP-card rooms get no header row of their own.
                            mPageList.addAll(value.dataList.map {
                                it.itemType = RecommandFragment.ROOM_TYPE_4
                                it.cateName = "我的贵宾卡房间"
                                it
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts every call, whatever the type. From the third call on, each call publishes the list.
     */
    fun handleData(obj: Any) {
        count++
        when (obj) {
            is RecommRoomForYouListResult -> addCategoryData(2,obj)
            is HotRoomListResult -> addCategoryData(0,obj)
            is VipCardRoomListResult -> addCategoryData(1,obj)
            is FavRoomListResult -> addCategoryData(3,obj)
        }
        // Once the first three results are in, every later one (a lone my-rooms refresh too)
        // publishes the rebuilt list.
        if (count >= 3) {
            // This is LiveData.setValue, so handleData must run on the main thread.
            pageListLiveData.value = mPageList
        }
    }

    /**
     * list     按接口获取的数据集合 直接封装
     * listTag  是自己加入的分类类型
     */
    private fun handleRoomList(listTag: String, list: MutableList<RoomData>) {
        // Looks for a SECTION_TYPE header titled listTag. If one is found, the old rows with that
        // cateName are removed and the new rows are inserted at that header's position; otherwise
        // a new header and the rows are appended. Each row's itemType is picked from the tag text.
        var isExistFlag = false
        for (it in mPageList) {
            if (it.itemType == RecommandFragment.SECTION_TYPE) {
                val anyData = it as SectionTitleData
                if (anyData.title == listTag) {
                    isExistFlag = true
                    break
                }
            }
        }
        if (isExistFlag) {
            mPageList.removeAll(mPageList.filter { it is RoomData && it.cateName == listTag })
            //找到后添加到list 里面
            var index = 0
            // index ends as the position of the matching header, counted in the list after the
            // removal.
            for (it in mPageList) {
                if (it.itemType == RecommandFragment.SECTION_TYPE) {
                    val titleAny = it as SectionTitleData
                    if (titleAny.title == listTag) {
                        break
                    }
                }
                index++
            }
            list.map {
                when (listTag) {
                    "关注的房间" -> {
                        it.itemType = RecommandFragment.ROOM_TYPE_2
                    }
                    "更多推荐" -> {
                        it.itemType = RecommandFragment.ROOM_TYPE_1
                    }
                    "我的房间" -> {
                        it.itemType = RecommandFragment.ROOM_TYPE_3
                    }
                }
                it.cateName = listTag
                it
            }.apply {
                mPageList.addAll(index, this)
            }
        } else {
            val data = SectionTitleData().apply {
                title = listTag
            }
            mPageList.add(data)
            list.map {
                when (listTag) {
                    "关注的房间" -> {
                        it.itemType = RecommandFragment.ROOM_TYPE_2
                    }
                    "更多推荐" -> {
                        it.itemType = RecommandFragment.ROOM_TYPE_1
                    }
                    "我的房间" -> {
                        it.itemType = RecommandFragment.ROOM_TYPE_3
                    }
                }
                it.cateName = data.title
                it
            }.apply {
                mPageList.addAll(this)
            }
        }
    }

    fun setExpandFavRoom(boolean: Boolean) {
        // Reloads the sources, which rebuilds the list; once count has reached three, each
        // arriving result publishes.
        favRoomExpandFlag = boolean
        loadDatas()
    }

}
