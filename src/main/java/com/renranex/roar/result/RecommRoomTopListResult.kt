package com.renranex.roar.result

import com.google.gson.annotations.SerializedName
import com.renranex.roar.entity.BannerData
import com.renranex.roar.entity.LoveWallData
import com.renranex.roar.entity.RoomData

import kotlin.collections.mutableListOf

/**
 * 首页顶部 (getOfficialRecommRoomTop): hot rooms, 专属推荐, 新秀推荐, new-user modules, banners and the
 * love wall.
 */
class RecommRoomTopListResult : BaseResult() {
    /**
     * 热门房间
     */
    @SerializedName("top_recommends")
    var topRecommends: MutableList<RoomData> = mutableListOf()

    /**
     * 专属推荐, shown only with three rooms or more
     */
    var recommend: MutableList<RoomData>? = null

    /**
     * 新秀推荐
     */
    @SerializedName("new_room_recommend")
    var newRoomRecommend: NewRoomRecommend? = null

    /**
     * 新用户置顶 (ROOM_LIST) and banner (SINGLE_BANNER) modules
     */
    var modules: List<Module>? = null

    @SerializedName("love_wall")
    var loveWallData: LoveWallData? = null

    /**
     * 首页banner. Callers read it through getmBannerList().
     */
    @SerializedName("banners")
    private var mBannerList: List<BannerData>? = null

    fun getmBannerList(): List<BannerData>? = mBannerList

    class NewRoomRecommend {
        var items: MutableList<RoomData> = mutableListOf()

        /**
         * 是否有"查看更多"
         */
        @SerializedName("exist_more")
        var existMore: Boolean = false
    }

    class Module {
        /**
         * "ROOM_LIST" or "SINGLE_BANNER"
         */
        var type: String? = null

        @SerializedName("room_list_module")
        var roomListModule: RoomListModule? = null

        @SerializedName("single_banner_module")
        var singleBannerModule: SingleBannerModule? = null
    }

    class RoomListModule {
        var title: String? = null
        var room_list: List<RoomData>? = null
    }

    class SingleBannerModule {
        var banner: String? = null
        var room_id: Int? = null
    }
}
