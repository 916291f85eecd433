package com.renranex.roar.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * FlintPublicResult.publicData ("public"): settings shared by the share dialogs.
 */
class PublicData : Serializable {
    /**
     * 分享链接的域名
     */
    @SerializedName("share_domain")
    var shareDomain: String? = null
}
