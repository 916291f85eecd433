package com.renranex.roar.result

import com.google.gson.annotations.SerializedName

/**
 * 房间PK信息 (getRoomPkInfo). RoomPKFragment also builds a partial one from a PK end message.
 */
class RoomPKInfoResult : BaseResult() {
    /**
     * PK id, used to open the PK list
     */
    var id: String? = null

    /**
     * PK类型, compared with PkDataHelper.PK_POWER_TYPE and PK_HOT_TYPE
     */
    var type: String? = null

    /**
     * 剩余时间 (秒). 0 means the PK time is up.
     */
    var time: Long = 0

    /**
     * 惩罚剩余时间 (秒)
     */
    var punish_time: Long = 0

    /**
     * 比分差距达到此值时在同类型房间公示结果 (规则弹窗)
     */
    var finish_level_first: Int = 0

    /**
     * 比分差距达到此值时在全服公示结果 (规则弹窗)
     */
    var finish_level_second: Int = 0

    /**
     * 跨房PK
     */
    @SerializedName("is_cross")
    var isCross: Boolean = false

    /**
     * 红方
     */
    var left: Data = Data()

    /**
     * 蓝方
     */
    var right: Data = Data()

    /**
     * 红方最佳助攻
     */
    var redTop1: TopUser? = null

    /**
     * 蓝方最佳助攻
     */
    var blueTop1: TopUser? = null

    /**
     * One side of the PK: its anchor and score.
     */
    class Data {
        /**
         * 主播用户id
         */
        var id: Int = 0
        var nickname: String? = null
        var pic_url: String? = null
        var room_id: Int = 0
        var room_title: String? = null

        /**
         * 分数
         */
        var num: Int = 0

        /**
         * 对方房间的声音是否被关闭
         */
        @SerializedName("is_mute")
        var isMute: Boolean = false
    }

    /**
     * A side's best supporter. roomId is filled by the client from the side it belongs to.
     */
    class TopUser {
        var id: Int = 0
        var avatar: String? = null
        var roomId: Int = 0
    }
}
