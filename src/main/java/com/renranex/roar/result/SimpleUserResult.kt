package com.renranex.roar.result

import com.google.gson.annotations.SerializedName
import com.renranex.roar.entity.FriendLiness
import com.renranex.roar.entity.Level
import com.renranex.roar.entity.Nobility
import com.renranex.roar.entity.RoomInfo

/**
 * A user as the room shows them: the user card (getUserDataCardInfo, getSimpleUserInfo), PK lists,
 * gift targets. LiveRoomInfoResult carries it (a chosen user in the dating game) through a Bundle,
 * so it stays Serializable through BaseResult and needs Serializable field types.
 */
class SimpleUserResult : BaseResult() {
    var id: Int = 0
    var nickname: String? = null
    var avatar: String? = null

    /**
     * 1 男, otherwise 女
     */
    var sex: Int = 0
    var age: Int = 0

    /**
     * 星座
     */
    var constellation: String? = null
    var address: Address? = null
    var level: Level? = null
    var nobility: Nobility? = null

    /**
     * "SPY", "DATING" or another room state, or null when not in a room
     */
    @SerializedName("online_status")
    var onlineStatus: String? = null

    /**
     * 官方账号
     */
    @SerializedName("official_user")
    var officialUser: Boolean = false

    /**
     * 靓号. 0 or less means none.
     */
    @SerializedName("cute_id")
    var cuteId: Int = 0

    /**
     * Whether I follow this user (search results).
     */
    @SerializedName("is_follow")
    var followed: Boolean = false

    @get:JvmName("isOwn_week_card")
    var own_week_card: Boolean = false

    /**
     * The user's place in the current room: identity, room level, vip card, shut-up state
     */
    @SerializedName("room_info")
    var roomInfo: RoomInfo? = null

    /**
     * 和我的亲密度
     */
    @SerializedName("friend_liness")
    var friendLiness: FriendLiness? = null

    /**
     * 和我的关系 (CP or 密友), null when none
     */
    @SerializedName("with_me_relation")
    var withMeRelation: RelationshipResult? = null

    /**
     * 最好的关系, shown with its gift on the card
     */
    @SerializedName("best_relation_user")
    var bestRelationUser: RelationshipResult? = null

    /**
     * 一日CP
     */
    @SerializedName("one_day_cp")
    @get:JvmName("isOneDayCp")
    var oneDayCp: Boolean = false

    /**
     * 可收徒
     */
    @SerializedName("can_accept_apprentice")
    @get:JvmName("isCanAcceptApprentice")
    var canAcceptApprentice: Boolean = false

    /**
     * PK贡献值 in the PK rank list
     */
    var total: Long? = null

    /**
     * In the PK user picker: the user is on a mic of this room
     */
    @SerializedName("is_on_line_mic")
    var isOnLineMic: Boolean = false

    /**
     * In the PK user picker: the row is a search hit from another room
     */
    @SerializedName("is_pk_search")
    var isPkSearch: Boolean = false

    /**
     * In the PK user picker: the user's room is already in a PK
     */
    @SerializedName("is_pk")
    var isPk: Boolean = false
}
