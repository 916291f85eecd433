package com.renranex.roar.entity

import com.google.gson.annotations.SerializedName
import com.renranex.roar.result.BaseResult

/**
 * 搭讪结果: the user chatted up and the url of the gift animation to play.
 */
class ChatUpResult : BaseResult() {
    @SerializedName("user_id")
    var userId: Int = 0

    @SerializedName("gift_url")
    var giftUrl: String? = null
}
