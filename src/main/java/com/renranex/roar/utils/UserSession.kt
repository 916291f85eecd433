package com.renranex.roar.utils

import com.renranex.roar.result.UserInfoResult

/**
 * The signed-in user's session.
 *
 * Callers reach it in several ways, all of which lead here: Kotlin as `UserSession.accessToken`,
 * `UserSession.getAccessToken()` and `UserSession.instance.accessToken`; Java as
 * `UserSession.getAccessToken()`, `UserSession.INSTANCE.getAccessToken()` and
 * `UserSession.instance.getAccessToken()`; the user id as `UserSession.userId` and
 * `UserSession.getUserId()`. So each value is both a property and a static function, and the
 * property getters carry other JVM names to keep the two apart.
 */
object UserSession {

    /**
     * This session, for callers that write `UserSession.instance`.
     */
    @JvmField
    val instance: UserSession = this

    /**
     * Access token of the signed-in user, sent with most requests; empty while nobody is signed in.
     */
    @Volatile
    var accessToken: String = ""
        @JvmName("accessTokenValue") get

    /**
     * Id of the signed-in user; 0 while nobody is signed in.
     */
    @Volatile
    var userId: Int = 0
        @JvmName("userIdValue") get

    /**
     * The signed-in user's profile, or null before it has been loaded.
     */
    @Volatile
    private var userInfo: UserInfoResult? = null

    /**
     * Role of the user in the content checks of the moderation service. The app sends every user
     * as an ordinary user.
     */
    val shuMeiRole: String
        get() = "USER"

    @JvmStatic
    fun getAccessToken(): String = accessToken

    @JvmStatic
    fun getUserId(): Int = userId

    @JvmStatic
    fun getUserInfo(): UserInfoResult? = userInfo
}
