/*
 * Gson fills these fields from the snake_case keys of the koi reply; the trigger user, the winner
 * and the joined users all share the nested User type.
 */
package com.renranex.roar.entity

import com.google.gson.annotations.SerializedName
import com.renranex.roar.result.BaseResult

/**
 * 锦鲤详情: the koi gift round in a room. While it runs, countdownSecond counts down; once it has
 * ended, jinLiUser is the winner (null when nobody won).
 */
class KoiDetailResult : BaseResult() {
    @SerializedName("request_id")
    var requestId: Int = 0

    /**
     * Private behind isEnding(), the only way callers read whether the round is over.
     */
    @SerializedName("is_ending")
    private var ending: Boolean = false

    @SerializedName("countdown_second")
    var countdownSecond: Int = 0

    @SerializedName("gift_pic")
    var giftPic: String? = null

    @SerializedName("gift_name")
    var giftName: String? = null

    @SerializedName("jin_li_user_count")
    var jinLiUserCount: Int = 0

    @SerializedName("min_multiple")
    var minMultiple: Int = 0

    @SerializedName("max_multiple")
    var maxMultiple: Int = 0

    @SerializedName("total_amount")
    var totalAmount: Long = 0

    /**
     * Starts as an empty User and stays so when the key is absent, unlike the nullable winner.
     */
    @SerializedName("trigger_user")
    var triggerUser: User = User()

    @SerializedName("jin_li_user")
    var jinLiUser: User? = null

    @SerializedName("join_users")
    val joinUsers: List<User> = emptyList()

    fun isEnding(): Boolean = ending

    /**
     * rewardDesc and rewardAmount hold that user's reward.
     */
    class User {
        var avatar: String? = null
        var nickname: String? = null

        @SerializedName("reward_desc")
        var rewardDesc: String? = null

        @SerializedName("reward_amount")
        var rewardAmount: Long = 0
    }
}
