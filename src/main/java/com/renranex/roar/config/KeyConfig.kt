package com.renranex.roar.config

/**
 * Keys of outside services used by the app.
 */
object KeyConfig {

    /**
     * Access key of the content moderation service (ShuMei), sent in the body of each check.
     */
    const val secretKey = "SHUMEI_ACCESS_KEY_PLACEHOLDER"

    /**
     * Where a share goes: QQ, QQ空间, WeChat chat or WeChat moments.
     */
    enum class ShareType {
        QQ,
        QZONE,
        WECHAT,
        WECHAT_FRIENDS
    }
}
