package com.renranex.roar.result

import com.google.gson.annotations.SerializedName
import com.renranex.roar.entity.Nobility

/**
 * 用户主页 (getUserPage), shown by MyQZoneActivity through UserPageObserver.
 */
class UserPageResult : BaseResult() {
    var id: Int = 0
    var nickname: String? = null

    /**
     * 1 男, otherwise 女
     */
    var sex: Int = 0

    /**
     * 签名
     */
    var sign: String? = null
    var nobility: Nobility? = null

    @SerializedName("online_status")
    var onlineStatus: String? = null

    @SerializedName("official_user")
    var officialUser: Boolean = false

    /**
     * 真人认证 (escort) account
     */
    @get:JvmName("isEscort")
    var escort: Boolean = false

    @get:JvmName("isOwn_week_card")
    var own_week_card: Boolean = false

    /**
     * 照片墙
     */
    @SerializedName("photo_wall_list")
    var photoWallList: List<String>? = null
    var frame_id: Int = 0
    var voice_url: String? = null

    /**
     * 语音介绍时长 (秒)
     */
    @SerializedName("voice_length")
    var voiceLength: Int = 0

    /**
     * 主页漂浮物 id. 0 or less means none.
     */
    @SerializedName("home_float_id")
    var homeFloatId: Int = 0

    /**
     * 动态数
     */
    @SerializedName("dynamic_info_cnt")
    var dynamicInfoCnt: Int = 0

    /**
     * 所在房间: the room the user is in, 0 when none (找他 and the intimacy page's gift button).
     */
    @SerializedName("room_id")
    var roomId: Int = 0

    /**
     * 我们的亲密度. Empty or "0" hides the intimacy row.
     */
    @SerializedName("friendliness_score")
    var friendlinessScore: String? = null

    /**
     * 贵宾卡: the rooms' VIP cards the user holds (VipCardAdapter on the profile tab).
     */
    @SerializedName("vip_cards")
    var vipCards: List<RoomVipCard>? = null
}
