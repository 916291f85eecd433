package com.renranex.roar.result

import com.google.gson.annotations.SerializedName

/**
 * 房间贵宾卡, as listed on a user's page (VipCardAdapter) and returned through returnVipCard.
 */
class RoomVipCard {
    var room_id: Int = 0
    var room_title: String? = null
    var room_cover: String? = null

    /**
     * 房间是否在开播
     */
    @SerializedName("is_live")
    var isLive: Boolean = false

    /**
     * 剩余时长, shown with durationUnit
     */
    @SerializedName("remain_duration")
    var remainDuration: Int = 0

    @SerializedName("duration_unit")
    var durationUnit: String? = null

    /**
     * 保留卡片需再赠送的分贝
     */
    @SerializedName("send_coins")
    var sendCoins: Int = 0

    @SerializedName("card_info")
    var cardInfo: CardInfo = CardInfo()

    /**
     * Card look. The colours must parse with Color.parseColor, such as "#RRGGBB".
     */
    class CardInfo {
        var id: Int = 0
        var cover: String? = null

        @SerializedName("font_color")
        var fontColor: String? = null

        @SerializedName("user_font_color")
        var userFontColor: String? = null

        @SerializedName("room_font_color")
        var roomFontColor: String? = null
    }
}
