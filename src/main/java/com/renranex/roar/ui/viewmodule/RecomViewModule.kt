/*
 * Builds the ordered list of rows for the recommendation home page and publishes it through
 * pageListLiveData for the fragment to render. Network requests go out through ApiRepository and
 * FlintRepository; each call hands this view model to a callback class, which receives the
 * response. handleDataNew and handleYoungModeHotRoom both clear the shared mPageList and rebuild
 * it from mRecommRoomTopListResult, so that field must be set before either runs for hot rooms to
 * appear. Both also write the comma-joined hot room ids to RoomManager.hot_roomids, which is state
 * shared outside this class. getFlintLiveRoom and getHotAndLatestRoomIDS are pure helpers that
 * pick rooms or join ids from a result.
 */
package com.renranex.roar.ui.viewmodule

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.lianlwl.erpang.R
import com.renranex.roar.entity.BannerData
import com.renranex.roar.entity.BannerList
import com.renranex.roar.entity.HomePageThreeJinGang
import com.renranex.roar.entity.RoomData
import com.renranex.roar.entity.SectionTitleData
import com.renranex.roar.fragment.RecommandFragment
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.network.repository.FlintRepository
import com.renranex.roar.result.FlintPublicResult
import com.renranex.roar.result.RecommRoomForYouListResult
import com.renranex.roar.result.RecommRoomTopListResult
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.AppConfig
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.TimeUtils
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.utils.UserSession
import com.renranex.roar.utils.YoungModeManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random

class RecomViewModule : KotlinBaseViewModel() {
    /**
     * Source for every row except the "for you" rooms. When null, handleDataNew still adds the
     * three-entry row and the "为你推荐" header, but no banners or hot rooms.
     */
    var mRecommRoomTopListResult: RecommRoomTopListResult? = null
    /**
     * Room id filter sent with the "for you" request by getMoreDataForYouRoomLis; when null, the
     * request goes out without ids and uses a different callback.
     */
    var ids: String? = null
    /**
     * Compared with the configured version in isHiddenBanner; the banner is hidden only for a
     * matching version.
     */
    var version: String? = null
    var flintPublicResult: FlintPublicResult? = null

    /**
     * Gates the new-user tracking events in handleDataNew; it is reset there, so the events fire
     * once per time it is set to true.
     */
    var changePageRefresh: Boolean = false
    private val tag = "RecomViewModule"

    var mPageList = mutableListOf<MultiItemEntity>()
    var pageListLiveData = MutableLiveData<MutableList<MultiItemEntity>>()

    var moreRecommForYouResult = MutableLiveData<RecommRoomForYouListResult>()

    var map = mutableMapOf<Int,Any>()
    var currentIndex = 1
    var nextPageIndex = 1
    val FOR_YOU_RECOMM_PAGE_SIZE = 60
    private fun getFlintPublicConfig() {
        // The response is handled by FlintPublicCallback, which receives this view model.
        FlintRepository.getFlintPublicList().enqueue(FlintPublicCallback(this))
    }
    /**
     * 取得Room房间显示列表
     */
    var showRoomIDs: List<Int> = listOf<Int>()
    /**
     * When the cached config is null, showRoomIDs keeps its previous value; a missing young-mode
     * config or id list yields an empty list.
     */
    fun getRoomShowNums(){
        val flintConfig = CacheStore.getFlintConfigResult()
        if (flintConfig != null) {
            showRoomIDs = flintConfig?.youngModeConfig?.defaultRoomIds?: listOf<Int>()
        }
    }
    /**
     * 是否隐藏首页Banner
     */
    private fun isHiddenBanner(): Boolean {
        try {
            val flintAndroidResult = CacheStore.getFlintAndroidResult()
            if (flintAndroidResult != null) {
                val config = flintAndroidResult.hiddenMainBanner
                if (config != null && config.containsKey(AppConfig.getPackageName())) {
                    val flintConfigItem = config[AppConfig.getPackageName()]
                    if (flintConfigItem != null && flintConfigItem.hidden && flintConfigItem.version == version) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }
    var flintData = MutableLiveData<FlintPublicResult>()

    /**
     * 从直播中的房间里随机选出两个，第一个优先从指定ID的房间中选
     */
    fun getFlintLiveRoom(hotList: List<RoomData>,showIDs:List<Int>?): List<RoomData>? {
        val filterResult = ArrayList<RoomData>()
        val filterResult1 = ArrayList<RoomData>()
        val filterResult2 = ArrayList<RoomData>()
        val filterResult3 = ArrayList<RoomData>()
        // Only rooms whose live flag is set are kept; filterResult ends up holding the same rooms,
        // in the same order.
        for (it in hotList){
            if (it.live) filterResult3.add(it)
        }
        filterResult3.forEach {
            filterResult.add(it)
            // A room is added once for each matching id, so a repeated id in showIDs makes that
            // room more likely to be picked.
            if (showIDs != null) {
                showIDs.forEach { id->
                    if (it.id==id) filterResult1.add(it)
                }
            }
        }
        // No live rooms means null, not an empty list.
        if (filterResult.size==0) return null
        // Seeded with the current time, so the picks differ between calls made at different
        // moments.
        val random1 = Random(System.currentTimeMillis())
        if (filterResult1.size>0){
            val index1 = random1.nextInt(filterResult1.size)
            filterResult2.add(filterResult1[index1])
        }else{
            val index1 = random1
                .nextInt(if (filterResult.size>4) 4 else filterResult.size)
            filterResult2.add(filterResult[index1])
        }
        val index2 = random1
            .nextInt(if (filterResult.size>4) 4 else filterResult.size)
        filterResult2.add(filterResult[index2])
        return filterResult2
    }

    /**
     * 前6个热门房间和前3个推荐房间的ID，逗号分隔
     */
    fun getHotAndLatestRoomIDS(result: RecommRoomTopListResult):String?{
        val sublist1 = result.topRecommends
        val list1 = sublist1.subList(0,if (sublist1.size>6) 6 else sublist1.size)
        val set1:LinkedHashSet<Int> = LinkedHashSet()
        list1.forEach { set1.add(it.id) }
        val list2 = result.recommend
        if (list2!=null&&list2.size>=3){
            // size is already at least three here, so this sublist always holds exactly three
            // rooms.
            val sublist2 = list2.subList(0,if (list2.size>3) 3 else list2.size)
            sublist2.forEach { set1.add(it.id) }
        }
        if (set1.size>0){
            var roomID = ""
            set1.forEach {
                roomID += it
                roomID += ","
            }
            return roomID.removeSuffix(",")
        }
        return null
    }

    /*
    * 取更多的为你推荐列表
    * */
    fun getMoreDataForYouRoomLis(){
        // Uses a page size of 40 and the stored ids; nextPageIndex is not advanced here.
        this.getRecoomForYouRoomList(nextPageIndex, 40,this.ids)
    }

    /**
     * 官方房间排序个性化推荐
     */
    fun getOfficialRoomListTest(urls: List<Int>?) {
        // urls is passed to OfficialRoomCallback along with this view model.
        ApiRepository.getOfficialRecommRoomTop(UserSession.accessToken)
            .enqueue(OfficialRoomCallback(this,urls))
    }

    /**
     * Sends nothing when there is no access token. The ids null check picks between two callbacks,
     * and both receive the page index and size.
     */
    fun getRecoomForYouRoomList(pageindex: Int,pagesize: Int,ids: String?) {
        val accessTokenLocal = UserSession.accessToken
        accessTokenLocal?.let {
            if (ids != null){
                ApiRepository.getRecommDataRoomForYou(pageindex,pagesize,ids,it)
                    .enqueue(ForYouRoomCallback(it,this,ids,pageindex,pagesize))
            }else{
                ApiRepository.getRecommDataRoomForYou(pageindex,pagesize,null,it)
                    .enqueue(ForYouRoomNoIdCallback(it,this,ids,pageindex,pagesize))
            }
        }
    }

    /**
     * Rebuilds the page in a fixed order: new-user top rows and banners, the main banner row, the
     * three-entry row, the hot rooms, the new-room section, the exclusive row, and the "for you"
     * rooms. In young mode the list is cleared and published empty.
     */
    fun handleDataNew( result: RecommRoomForYouListResult) {
        mPageList.clear()
        var arrs = ""
        if (!YoungModeManager.isCurYoungMode()) {
            //新用户置顶和banner
            if (UserSession.checkIsNewUser(3)) {
                if (mRecommRoomTopListResult != null) {
                    val list = mRecommRoomTopListResult?.modules
                    if (list != null) {
                        if (list.size > 0) {
                            //置顶
                            val topItemList = list.filter {
                                it.type == "ROOM_LIST"
                                        && it.roomListModule?.room_list?.size == 2
                            }
                            var showTop = false
                            for (it in topItemList) {
                                val roomListModule = it.roomListModule
                                val roomData = RoomData()
                                roomData.cateName = roomListModule?.title ?: ""
                                roomData.itemType = RecommandFragment.ROOM_TYPE_NEW_USER_TOP
                                roomData.setNewUserTopData(roomListModule?.room_list)
                                mPageList.add(roomData)
                                showTop = true
                            }
                            //banner
                            val bannerItemList = list.filter { it.type == "SINGLE_BANNER" }
                                .filter { it.singleBannerModule != null }
                            var showBanner = false
                            for (it in bannerItemList) {
                                val roomData = RoomData()
                                roomData.cateName =
                                    RoarBaseApplication.getApplication().resources.getString(
                                        R.string.new_user_room_banner
                                    )
                                roomData.itemType =
                                    RecommandFragment.ROOM_TYPE_NEW_USER_BANNER
                                val module = it.singleBannerModule
                                roomData.cover = module?.banner
                                roomData.id = module?.room_id ?: 0
                                mPageList.add(roomData)
                                showBanner = true
                            }
                            if (showTop) {
                                if (changePageRefresh) {
                                    AbstractGrowingIO.getInstance().track(TrackEvents.getB_ShowNewUserRoomList_Top())
                                }
                            }
                            if (showBanner) {
                                if (changePageRefresh) {
                                    AbstractGrowingIO.getInstance().track(TrackEvents.getB_ShowNewUserRoomList_Banner())
                                }
                            }
                            // Reset only inside this branch, so it stays set when the new-user
                            // rows are skipped.
                            changePageRefresh = false
                        }
                    }
                }
            }
            //首页banner
            val listData = mRecommRoomTopListResult?.getmBannerList()
            listData?.let {
                val oscreenshowList = ArrayList<BannerData>()
                // A banner is kept only when both dates are present, now falls inside that range,
                // and it is either shown all day or TimeUtils.toHour of the current time matches
                // an entry in periodList. Banners with an empty start or end date are always
                // dropped.
                for (bannerData in it) {
                    var isOscreenShow = false
                    isOscreenShow = bannerData.isAll_day_show
                    if (!isOscreenShow) {
                        bannerData.periodList?.let {
                            val hour = TimeUtils.toHour(System.currentTimeMillis())
                            val joinList = it.find { hour == it }
                            isOscreenShow = joinList != null
                        }
                    }
                    if (!TextUtils.isEmpty(bannerData.startDate) && !TextUtils.isEmpty(bannerData.endDate)) {
                        if (TimeUtils.belongCalendar(
                                Date(),
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    .parse(bannerData.startDate),
                                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(bannerData.endDate)
                            )
                        ) {
                            if (isOscreenShow) {
                                oscreenshowList.add(bannerData)
                            }
                        }
                    }
                }
                val bannerList = BannerList()
                val toList = oscreenshowList.toMutableList()
                bannerList.bannerDataList = toList
                // The banner row is added even when no banner passed the filter, unless the config
                // hides it.
                if (!isHiddenBanner()) {
                    mPageList.add(bannerList)
                }
            }
            // The three-entry row is always added in non-young mode; loveWallData is left unset
            // when there is none.
            val items=HomePageThreeJinGang()
            if (mRecommRoomTopListResult!=null && mRecommRoomTopListResult!!.loveWallData!=null)
            items.loveWallData=mRecommRoomTopListResult!!.loveWallData
            mPageList.add(items)
            if (mRecommRoomTopListResult != null) {
                // topRecommends must be non-null here. Its RoomData objects are changed in place,
                // so the cached result carries the new labels.
                val list1: List<RoomData> = mRecommRoomTopListResult?.topRecommends!!
                //设置热门房间的分类名和类型
                for (index in list1.indices) {
                    val roomData = list1[index]
                    // The first three rooms are labelled hot, the rest recommended; with five
                    // rooms, indices 0 to 2 are hot and 3 and 4 are recommended.
                    if (index < 3) {
                        roomData.cateName =
                            RoarBaseApplication.getApplication().resources.getString(R.string.hot_room)
                    } else {
                        roomData.cateName =
                            RoarBaseApplication.getApplication().resources.getString(R.string.recommend_room)
                    }
                    roomData.itemType = RecommandFragment.ROOM_TYPE_1
                }

                //热门房间ID拼接为String
                val listRoom = ArrayList<RoomData>()
                listRoom.addAll(list1)
                val i = listRoom.iterator()
                while(i.hasNext()){
                    val next = i.next()
                    arrs = arrs + next.id.toString() + ","
                }
                // The trailing comma is cut and hot_roomids is stored whenever there is an id:
                // "12," becomes "12" and "5," becomes "5".
                if (arrs.length > 1) {
                    arrs = arrs.substring(0, arrs.length - 1)
                    RoomManager.hot_roomids=arrs
                }


                var sectionData = SectionTitleData()
                sectionData.title = "热门房间"
                sectionData.itemType = RecommandFragment.SECTION_TYPE
                sectionData.isMore = false
                sectionData.moreType = RecommandFragment.ROOM_TYPE_1
                mPageList.add(sectionData)




                mPageList.addAll(list1)

                /**
                 * 新秀推荐
                 */
                val newRoomRecommendList = mRecommRoomTopListResult!!.newRoomRecommend
                // The section title offers "more" only when the server reports existMore.
                if (newRoomRecommendList != null && newRoomRecommendList!!.items.isNotEmpty()) {
                    sectionData = SectionTitleData()
                    sectionData.title = "新秀推荐"
                    sectionData.itemType = RecommandFragment.SECTION_TYPE
                    sectionData.isMore = newRoomRecommendList!!.existMore
                    if (sectionData.isMore) {
                        sectionData.subTitle = "查看更多"
                    }
                    sectionData.moreType = RecommandFragment.NEW_ROOM_RECOMMEND
                    mPageList.add(sectionData)
                    val items = newRoomRecommendList!!.items
                    if (items != null) {
                        for (index in items.indices) {
                            val data = items.get(index)
                            data.cateName = "新秀推荐"
                            data.itemType = RecommandFragment.ROOM_TYPE_1
                        }
                    }
                    mPageList.addAll(items)
                }


                val recommList: List<RoomData>? = mRecommRoomTopListResult?.recommend
                //专属推荐
                if (recommList != null && recommList.size >= 3) {
                    val exclusiveData = RoomData().apply {
                        this.cateName = "专属推荐"
                        this.itemType = RecommandFragment.ROOM_TYPE_EXCLUSIVE_RECOMMEND
                        this.exclusiveRecommendData = mRecommRoomTopListResult?.recommend
                    }
                    mPageList.add(exclusiveData)
                }
            }

            if(result.items.size>0) {

                // The "为你推荐" header is added only when no exclusive row was added, so the two
                // never appear together.
                if (mRecommRoomTopListResult?.recommend==null || (mRecommRoomTopListResult?.recommend != null && mRecommRoomTopListResult?.recommend!!.size < 3)) {
                    var sectionData = SectionTitleData()
                    sectionData.title = "为你推荐"
                    sectionData.itemType = RecommandFragment.SECTION_TYPE
                    sectionData.isMore = false
                    mPageList.add(sectionData)
                }
                val list1: List<RoomData> = result.items
                //设置为你推荐房间的分类名和类型
                if (list1 != null && list1.size > 0) {
                    val list = mutableListOf<RoomData>()
                    for (index in list1.indices) {
                        val data = list1.get(index)
                        data.itemType = RecommandFragment.ROOM_TYPE_2
                        data.cateName = "为你推荐"
                        list.add(data)
                    }
                    mPageList.addAll(list)
                }
            }
        }

        // Publishes the same list instance each time; setValue still notifies observers.
        pageListLiveData.value = mPageList


    }

    /**
     * The young-mode page: only labelled hot rooms and the exclusive row, with no headers, banners
     * or "for you" rooms. With no top result it publishes an empty list.
     */
    fun handleYoungModeHotRoom(){
        mPageList.clear()
        if (mRecommRoomTopListResult != null) {
            val list = mRecommRoomTopListResult?.topRecommends

            //设置热门房间的分类名和类型

            for ((index, it) in list?.withIndex()!!) {
                if (index < 3) {
                    it.cateName = RoarBaseApplication.getApplication().resources.getString(
                        R.string.hot_room
                    )
                } else {
                    it.cateName = RoarBaseApplication.getApplication().resources.getString(
                        R.string.recommend_room
                    )
                }
                it.itemType = RecommandFragment.ROOM_TYPE_1
            }

            //热门房间ID拼接为String
            var arrs = ""
            // Iterates a copy of the list, joining the ids as in handleDataNew.
            val i: MutableIterator<*> = list.toMutableList().iterator()
            while (i.hasNext()) {
                val next = i.next() as RoomData
                arrs = arrs + next.id.toString() + ","
            }
            if (arrs.length > 1) {
                arrs = arrs.substring(0, arrs.length - 1)
                RoomManager.hot_roomids=arrs
            }

            mPageList.addAll(list)

            val recommList: List<RoomData>? = mRecommRoomTopListResult?.recommend
            //专属推荐
            if (recommList != null && recommList.size >= 3) {
                val exclusiveData = RoomData().apply {
                    this.cateName = "专属推荐"
                    this.itemType = RecommandFragment.ROOM_TYPE_EXCLUSIVE_RECOMMEND
                    this.exclusiveRecommendData =  mRecommRoomTopListResult?.recommend
                }
                mPageList.add(exclusiveData)
            }
        }
        pageListLiveData.value = mPageList
    }

    /**
     * 请求Flint公共配置
     */
    fun loadDatas(){
        getFlintPublicConfig()
    }

}
