package com.renranex.roar.utils

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.renranex.roar.entity.RoomInfo
import com.renranex.roar.network.repository.LoginRepository
import com.renranex.roar.result.AccessTokenResult
import com.renranex.roar.result.UserInfoPost
import com.renranex.roar.result.UserInfoResult
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.ui.activity.MyQZoneActivity
import com.renranex.roar.ui.activity.PayActivity
import com.renranex.roar.ui.rongyun.ConversationDynamicActivity

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The signed-in user's session.
 *
 * The sign-in (access and refresh token) and the user's profile, which gives the user id, live in
 * CacheStore, which keeps them on disk: so the session comes back when the app starts again.
 * Storing a new AccessTokenResult in CacheStore signs the user in; handlerLogined then loads the
 * profile.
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
     * Setting it changes the token of the kept sign-in.
     */
    var accessToken: String
        @JvmName("accessTokenValue") get() = CacheStore.getAccessTokenResult()?.access_token ?: ""
        set(value) {
            val result = CacheStore.getAccessTokenResult() ?: AccessTokenResult()
            result.access_token = value
            CacheStore.addAccessTokenResult(result)
        }

    /**
     * Refresh token of the signed-in user, with which the start gets a new access token; empty
     * while nobody is signed in.
     */
    val refreshToken: String
        get() = CacheStore.getAccessTokenResult()?.refresh_token ?: ""

    /**
     * Id of the signed-in user; 0 while nobody is signed in or the profile has not arrived.
     */
    val userId: Int
        @JvmName("userIdValue") get() = getUserInfo()?.id ?: 0

    /**
     * The user's standing in the room they are in (role, mute, mic ban), as updateUserPrivage last
     * kept it; null before that.
     */
    @Volatile
    private var roomPrivilege: RoomInfo? = null

    /**
     * The user's place in the room they are in: seat, host, bans.
     */
    @JvmField
    val currentRoom: RoomState = RoomState()

    /**
     * The same as currentRoom.
     */
    @JvmField
    val micState: RoomState = currentRoom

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

    /**
     * The signed-in user's profile, or null before it has been loaded.
     */
    @JvmStatic
    fun getUserInfo(): UserInfoResult? = CacheStore.getUserInfoResult()

    /**
     * Whether someone is signed in, that is whether an access token is kept.
     */
    @JvmStatic
    fun isAlreadyLogin(): Boolean = accessToken.isNotEmpty()

    /**
     * Takes up the sign-in just stored in CacheStore: loads the user's profile for it.
     */
    @JvmStatic
    fun handlerLogined() {
        requestUserInfo(null)
    }

    /**
     * Loads the signed-in user's profile and keeps it. callback hears of every answer the server
     * gives, once the profile (if the answer carried one) is kept; not of a failed request. A
     * UserInfoFailCallback also hears of an HTTP error or a failed request.
     */
    @JvmStatic
    fun requestUserInfo(callback: UserInfoCallback?) {
        LoginRepository.getUserInfo(accessToken).enqueue(UserInfoLoadCallback(callback))
    }

    /**
     * The same as requestUserInfo, for the user as they are in room roomId.
     */
    @JvmStatic
    fun requestUserInfoFromId(roomId: String?, callback: UserInfoCallback?) {
        LoginRepository.getUserInfoFromId(roomId, accessToken).enqueue(UserInfoLoadCallback(callback))
    }

    /**
     * After the user changed their profile: loads it again.
     */
    @JvmStatic
    fun onUpdateUserInfoSuccess(result: UserInfoPost?) {
        requestUserInfo(null)
    }

    /**
     * Whether the user registered at most days days ago; false while the profile or its
     * registration time is unknown.
     */
    @JvmStatic
    fun checkIsNewUser(days: Int): Boolean {
        val registerTime = getUserInfo()?.registerTime ?: return false
        return try {
            val registered = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(registerTime)
                ?: return false
            System.currentTimeMillis() - registered.time <= days * 24L * 60 * 60 * 1000
        } catch (e: ParseException) {
            false
        }
    }

    /**
     * Keeps the user's standing in the room they are in, as the room last sent it.
     */
    @JvmStatic
    fun updateUserPrivage(roomInfo: RoomInfo?) {
        roomPrivilege = roomInfo
    }

    /**
     * Whether the user is muted (禁言) in the room they are in.
     */
    @JvmStatic
    fun isShutUp(): Boolean = roomPrivilege?.shutup == true

    /**
     * The label of a relation: "CP" for a CP, "密友" for a MIYOU, "一日CP" for a one-day CP without
     * either, else "". When view is given it shows the label, or is hidden when there is none.
     */
    @JvmStatic
    fun getRelationType(relationType: String?, oneDayCp: Boolean, view: TextView?): String {
        val label = when {
            relationType == "CP" -> "CP"
            relationType == "MIYOU" -> "密友"
            oneDayCp -> "一日CP"
            else -> ""
        }
        if (view != null) {
            if (label.isEmpty()) {
                view.visibility = View.GONE
            } else {
                view.text = label
                view.visibility = View.VISIBLE
            }
        }
        return label
    }

    /**
     * Opens the private chat with user userId; name is their nickname, or null when not at hand.
     */
    @JvmStatic
    fun enterChat(activity: Activity, userId: String, name: String?) {
        startChat(activity, userId, name, false)
    }

    /**
     * The same as enterChat, from a live room: closing the room closes the chat too.
     */
    @JvmStatic
    fun enterChatFromLive(activity: Activity, userId: String, name: String?) {
        startChat(activity, userId, name, true)
    }

    private fun startChat(activity: Activity, userId: String, name: String?, fromLive: Boolean) {
        val intent = Intent(activity, ConversationDynamicActivity::class.java)
        intent.putExtra(ConversationDynamicActivity.EXTRA_TARGET_ID, userId)
        intent.putExtra(ConversationDynamicActivity.EXTRA_TITLE, name)
        intent.putExtra(ConversationDynamicActivity.EXTRA_FROM_LIVE, fromLive)
        activity.startActivity(intent)
    }

    /**
     * Opens the recharge screen; from names the entry point (e.g. "房间喇叭").
     */
    @JvmStatic
    fun enterRecharge(activity: Activity, from: String?) {
        val intent = Intent(activity, PayActivity::class.java)
        intent.putExtra(PayActivity.EXTRA_FROM, from)
        activity.startActivity(intent)
    }

    /**
     * Opens the intimacy page with another user (IntimacyClickListener on the home page).
     */
    @JvmField
    val intimacyHelper: IntimacyHelper = IntimacyHelper()

    /**
     * Opens the home page (MyQZoneActivity) of user userId; source names the entry point (e.g.
     * "搜索"). A null activity or id opens nothing.
     */
    @JvmStatic
    fun enterUserPage(activity: Activity?, userId: Int?, source: String?) {
        startUserPage(activity, userId, source)
    }

    /**
     * The same as enterUserPage, from a live room (user card, online list); the room keeps
     * running under the page.
     */
    @JvmStatic
    fun enterUserPageFromLive(activity: Activity?, userId: Int?, source: String?) {
        startUserPage(activity, userId, source)
    }

    private fun startUserPage(activity: Activity?, userId: Int?, source: String?) {
        if (activity == null || userId == null) return
        val intent = Intent(activity, MyQZoneActivity::class.java)
        intent.putExtra(MyQZoneActivity.EXTRA_USER_ID, userId)
        intent.putExtra(MyQZoneActivity.EXTRA_SOURCE, source)
        activity.startActivity(intent)
    }

    /**
     * The signed-in user's place in the current room. Seats come from RoomManager, bans from what
     * updateUserPrivage last kept.
     */
    class RoomState internal constructor() {

        /**
         * Whether the room's blacklist holds the user, as the last check of it found.
         */
        @Volatile
        var isFuckOff: Boolean = false

        fun isOnMic(userId: Int): Boolean = RoomManager.isUserOnMic(userId)

        fun isHoster(userId: Int): Boolean = RoomManager.isHoster(userId)

        /**
         * Whether the user is banned from the mic seats for now (kick_time of seconds left).
         */
        fun isKickOff(): Boolean = (roomPrivilege?.kick_time ?: 0) > 0
    }

    /**
     * Hears that the user's profile has been loaded; UserSession.getUserInfo() then holds it.
     */
    interface UserInfoCallback {
        fun onGetUserSuccess()
    }

    /**
     * The same as UserInfoCallback.
     */
    interface UserInfoListener : UserInfoCallback

    /**
     * A UserInfoCallback that also hears of an HTTP error or a failed request.
     */
    interface UserInfoFailCallback : UserInfoCallback {
        fun onGetUserFailed()
    }

    /**
     * Keeps the profile of a successful answer whose code is 0, then tells callback of any
     * successful answer; a UserInfoFailCallback also hears of an HTTP error or a failed request.
     */
    private class UserInfoLoadCallback(private val callback: UserInfoCallback?) : Callback<UserInfoResult> {

        override fun onResponse(call: Call<UserInfoResult>, response: Response<UserInfoResult>) {
            if (!response.isSuccessful) {
                (callback as? UserInfoFailCallback)?.onGetUserFailed()
                return
            }
            val body = response.body()
            if (body != null && body.code == 0) {
                CacheStore.addUserInfoResult(body)
            }
            callback?.onGetUserSuccess()
        }

        override fun onFailure(call: Call<UserInfoResult>, t: Throwable) {
            (callback as? UserInfoFailCallback)?.onGetUserFailed()
        }
    }
}
