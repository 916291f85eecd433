package com.renranex.roar.result

/**
 * 登录、注册和刷新 accessToken (v2/oauth2/token).
 */
class AccessTokenResult : BaseResult() {
    var access_token: String? = null

    /**
     * Sent back with grant_type REFRESH_TOKEN to get a new access token.
     */
    var refresh_token: String? = null

    /**
     * Seconds the access token stays valid, counted from the response.
     */
    var expires_in: Long = 0

    /**
     * Milliseconds since the epoch at which the access token runs out. The server does not send
     * it: update() sets it when the response arrives.
     */
    var expires_at: Long = 0

    /**
     * Turns the relative expires_in into the absolute expires_at, so a cached result still tells
     * when its token runs out. Call it once, as the response arrives.
     */
    fun update() {
        expires_at = System.currentTimeMillis() + expires_in * 1000
    }
}
