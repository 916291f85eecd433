package com.renranex.roar.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 首页banner. type is "ROOM", "H5" or "ROOM_CORNER"; target is the room id or the page url.
 * Dates are in "yyyy-MM-dd HH:mm:ss" form; periodList holds the hours of the day it shows in.
 */
class BannerData : Serializable {
    var type: String? = null
    var target: String = ""
    var pic: String? = null

    @SerializedName("all_day_show")
    var isAll_day_show: Boolean = false

    @SerializedName("period_list")
    var periodList: List<Int>? = null

    @SerializedName("start_date")
    var startDate: String? = null

    @SerializedName("end_date")
    var endDate: String? = null
}
