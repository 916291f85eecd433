package com.renranex.roar.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import com.renranex.roar.result.UploadPublishStatus

/**
 * A comment on a dynamic, or a reply under one (subComments). type is also the adapter item type:
 * 0 a comment, 4 a reply with a picture.
 */
class CommentBean : MultiItemEntity {
    var id: String = ""

    @SerializedName("father_id")
    var fatherId: String = ""

    var comment: String? = null
    var avatar: String? = null
    var nickname: String? = null
    var time: String? = null

    @SerializedName("user_id")
    var userId: Int = 0

    var type: Int = 0

    @SerializedName("back_user_id")
    var backUserId: Int? = null

    @SerializedName("back_nickname")
    var backNickname: String? = null

    @SerializedName("back_avatar")
    var backAvatar: String? = null

    @SerializedName("pic_urls")
    var picUrls: List<String>? = null

    @SerializedName("sub_comments")
    var subComments: Boolean = false

    /**
     * Upload state of the pictures being sent, keyed by path plus list position. Local only.
     */
    @Transient
    val map: MutableMap<String, UploadPublishStatus> = mutableMapOf()

    override fun getItemType(): Int = type
}
