package com.renranex.roar.config

/**
 * Keys of outside services used by the app.
 */
object KeyConfig {

    /**
     * Access key of the content moderation service (ShuMei), sent in the body of each check.
     */
    const val secretKey = "SHUMEI_ACCESS_KEY_PLACEHOLDER"
}
