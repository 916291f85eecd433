package com.renranex.roar.result

import java.io.Serializable

import kotlin.collections.emptyList

/**
 * Android平台配置 (getFlintAndroidList). CacheStore keeps it, so every field is Serializable.
 */
class FlintAndroidResult : Serializable {
    /**
     * Channels whose new users are taken to the homepage promotion. Empty when the key is missing.
     */
    val promotionChannelsForHomepage: List<String> = emptyList()

    /**
     * 首页Banner的隐藏配置, by package name.
     */
    val hiddenMainBanner: Map<String, FlintConfigItem>? = null

    class FlintConfigItem : Serializable {
        val hidden: Boolean = false

        /**
         * The app version the entry applies to.
         */
        val version: String? = null
    }
}
