package com.renranex.roar.entity

import com.google.gson.annotations.SerializedName

/**
 * One applicant in the team-fight mic queue. The host agrees or rejects by userId.
 */
class ApplyMicListItem {
    @SerializedName("user_id")
    var userId: Int = 0
    var nickname: String? = null
}
