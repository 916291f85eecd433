package com.renranex.roar.result

import com.google.gson.annotations.SerializedName
import com.renranex.roar.entity.SimpleUser

/**
 * A CP or 密友 relation (getRelation, the user card, relation invite messages). It travels inside
 * SimpleUserResult, which LiveRoomInfoResult carries through a Bundle, so every field type is
 * Serializable.
 */
class RelationshipResult : BaseResult() {
    /**
     * "CP" or "MIYOU"
     */
    @SerializedName("relation_type")
    var relationType: String? = null

    var relation_title: String? = null

    /**
     * 亲密度, shown as "score℃"
     */
    @SerializedName("friendliness_score")
    var friendlinessScore: String? = null

    /**
     * 关系等级, shown as "LV.level"
     */
    var level: Int = 0

    var show_svga_url: String? = null

    var show_pic_url: String? = null

    /**
     * The other user of the relation
     */
    var user: UserInfoResult? = null

    @SerializedName("invite_user")
    var inviteUser: SimpleUser? = null

    @SerializedName("receive_user")
    var receiveUser: SimpleUser? = null

    @SerializedName("gift_name")
    var giftName: String? = null

    /**
     * Whether the current user already congratulated the pair
     */
    @SerializedName("has_congratulated")
    @get:JvmName("isHasCongratulated")
    var hasCongratulated: Boolean = false
}
