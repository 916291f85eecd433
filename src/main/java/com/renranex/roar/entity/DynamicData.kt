package com.renranex.roar.entity

import com.google.gson.annotations.SerializedName

/**
 * One dynamic (post) in the recommend list.
 */
class DynamicData {
    var id: String = ""

    @SerializedName("user_id")
    var userId: Int = 0

    var nickname: String? = null
    var avatar: String? = null
    var sex: Int = 0
    var age: Int = 0
    var constellation: String? = null

    @SerializedName("official_user")
    var officialUser: Boolean = false

    var content: String? = null

    @SerializedName("pic_urls")
    var picUrls: List<String>? = null

    @SerializedName("voice_info")
    var voiceInfo: VoiceInfo? = null

    /**
     * Room the author is in now, 0 when none; onlineStatus then tells what they do there.
     */
    @SerializedName("chat_room_id")
    var chatRoomId: Int = 0

    @SerializedName("online_status")
    var onlineStatus: String? = null

    var time: String? = null

    @SerializedName("praise_cnt")
    var praiseCnt: Int = 0

    @SerializedName("comment_cnt")
    var commentCnt: Int = 0

    var praised: Boolean = false

    /**
     * Whether the author has been chatted up already.
     */
    var accosted: Boolean = false

    /**
     * Same flag as praised, under the name some callers use.
     */
    var isPraised: Boolean
        get() = praised
        @JvmName("setIsPraised")
        set(value) {
            praised = value
        }

    /**
     * Same flag as accosted, under the name some callers use.
     */
    var isAccosted: Boolean
        get() = accosted
        @JvmName("setIsAccosted")
        set(value) {
            accosted = value
        }

    class VoiceInfo {
        @SerializedName("voice_url")
        var voiceUrl: String? = null

        /**
         * Seconds.
         */
        var length: Int = 0
    }
}
