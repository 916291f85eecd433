package com.renranex.roar.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 客服
 */
class KeFuConfig : Serializable {
    /**
     * 文案
     */
    @SerializedName("kefu_message")
    val kefu_message: String? = null

    /**
     * 客服姓名
     */
    @SerializedName("kefu_name")
    val kefu_name: String? = null

    /**
     * 二维码url
     */
    @SerializedName("kefu_qr_url")
    val kefu_qr_url: String? = null

    /**
     * 标题
     */
    @SerializedName("kefu_title")
    val kefu_title: String? = null
}
