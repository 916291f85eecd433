package com.renranex.roar.storage.cache

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.result.AccessTokenResult
import com.renranex.roar.result.DeviceInfoResult
import com.renranex.roar.result.FavRoomListResult
import com.renranex.roar.result.FlintAndroidResult
import com.renranex.roar.result.FlintPublicResult
import com.renranex.roar.result.FollowRoomListResult
import com.renranex.roar.result.GiftListResult
import com.renranex.roar.result.HudongRoomResult
import com.renranex.roar.result.RoomAdminsResult
import com.renranex.roar.result.UserInfoResult
import com.renranex.roar.result.VipCardsResult

/**
 * Results kept in memory so screens need not ask the server again.
 *
 * The sign-in (the access token result) and the signed-in user's profile are also written to the
 * app's storage as JSON, and init, which the application calls at start, reads them back: so a
 * user stays signed in when the app starts again. Until init has run, they are kept in memory only.
 */
object CacheStore {

    private const val PREFS_NAME = "roar_cache"

    private const val KEY_ACCESS_TOKEN_RESULT = "access_token_result"

    private const val KEY_USER_INFO_RESULT = "user_info_result"

    private val gson = Gson()

    @Volatile
    private var prefs: SharedPreferences? = null

    @Volatile
    private var accessTokenResult: AccessTokenResult? = null

    @Volatile
    private var userInfoResult: UserInfoResult? = null

    /**
     * Opens the app's storage and loads the sign-in and profile kept there, in place of whatever
     * memory held. The application calls it as it starts.
     */
    @JvmStatic
    fun init(context: Context) {
        val preferences = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        prefs = preferences
        accessTokenResult = read(preferences, KEY_ACCESS_TOKEN_RESULT, AccessTokenResult::class.java)
        userInfoResult = read(preferences, KEY_USER_INFO_RESULT, UserInfoResult::class.java)
    }

    private fun <T> read(preferences: SharedPreferences, key: String, type: Class<T>): T? {
        val json = preferences.getString(key, null) ?: return null
        return try {
            gson.fromJson(json, type)
        } catch (e: Exception) {
            null
        }
    }

    private fun write(key: String, value: Any?) {
        val editor = prefs?.edit() ?: return
        if (value == null) {
            editor.remove(key)
        } else {
            editor.putString(key, gson.toJson(value))
        }
        editor.apply()
    }

    /**
     * The sign-in last received (access and refresh token), or null when nobody is signed in.
     */
    @JvmStatic
    fun getAccessTokenResult(): AccessTokenResult? = accessTokenResult

    /**
     * Keeps a new sign-in, also on disk; null forgets it.
     */
    @JvmStatic
    fun addAccessTokenResult(result: AccessTokenResult?) {
        accessTokenResult = result
        write(KEY_ACCESS_TOKEN_RESULT, result)
    }

    /**
     * The signed-in user's profile as last received, or null.
     */
    @JvmStatic
    fun getUserInfoResult(): UserInfoResult? = userInfoResult

    /**
     * Keeps the signed-in user's profile, also on disk; null forgets it.
     */
    @JvmStatic
    fun addUserInfoResult(result: UserInfoResult?) {
        userInfoResult = result
        write(KEY_USER_INFO_RESULT, result)
    }

    @Volatile
    private var deviceInfoResult: DeviceInfoResult? = null

    /**
     * The device info last received from the server (it carries the device's IP address), or null
     * when none has been received.
     */
    @JvmStatic
    fun getDeviceInfoResult(): DeviceInfoResult? = deviceInfoResult

    @JvmStatic
    fun addDeviceInfoResult(result: DeviceInfoResult?) {
        deviceInfoResult = result
    }

    @Volatile
    private var allGiftList: GiftListResult? = null

    @Volatile
    private var priChatGiftList: GiftListResult? = null

    @Volatile
    private var vipCardsList: VipCardsResult? = null

    /**
     * All gifts, as GiftUtil last loaded them; null before the first load.
     */
    @JvmStatic
    fun getAllGiftList(): GiftListResult? = allGiftList

    @JvmStatic
    fun addAllGiftList(result: GiftListResult) {
        allGiftList = result
    }

    /**
     * The gifts of the private chat.
     */
    @JvmStatic
    fun getPriChatGiftList(): GiftListResult? = priChatGiftList

    @JvmStatic
    fun addPriChatGiftList(result: GiftListResult) {
        priChatGiftList = result
    }

    /**
     * All kinds of VIP card, by which the live room names a card.
     */
    @JvmStatic
    fun getVipCardsList(): VipCardsResult? = vipCardsList

    @JvmStatic
    fun addVipCardsList(result: VipCardsResult) {
        vipCardsList = result
    }

    @Volatile
    private var flintConfigResult: FlintPublicResult? = null

    @Volatile
    private var flintAndroidResult: FlintAndroidResult? = null

    /**
     * The remote config shared by all platforms (Flint), or null before it has arrived.
     */
    @JvmStatic
    fun getFlintConfigResult(): FlintPublicResult? = flintConfigResult

    @JvmStatic
    fun addFlintConfigResult(result: FlintPublicResult?) {
        flintConfigResult = result
    }

    /**
     * The remote config of the Android app (Flint), or null before it has arrived.
     */
    @JvmStatic
    fun getFlintAndroidResult(): FlintAndroidResult? = flintAndroidResult

    @JvmStatic
    fun addFlintAndroidConfigResult(result: FlintAndroidResult?) {
        flintAndroidResult = result
    }

    @Volatile
    private var allToolList: Map<String, List<MyToolItem>>? = null

    /**
     * Keeps all decoration tools, by type (CAR, HEAD_FRAME, ROOM_SPEECH_BUBBLE, HOME_FLOAT, …), as
     * ApiRepository.loadAllToolList returns them.
     */
    @JvmStatic
    fun addAllToolList(toolList: Map<String, List<MyToolItem>>?) {
        allToolList = toolList
    }

    /**
     * All tools of one type, or null when the tools are not loaded or the type has none.
     */
    @JvmStatic
    fun getAllToolListByType(type: String): List<MyToolItem>? = allToolList?.get(type)

    /**
     * The tool with that id in list, or null.
     */
    @JvmStatic
    fun findToolItemById(id: Int, list: List<MyToolItem>?): MyToolItem? = list?.firstOrNull { it.id == id }

    @Volatile
    private var managerListResult: RoomAdminsResult? = null

    /**
     * The admins of the current room, as last loaded; null when none has been loaded.
     */
    @JvmStatic
    fun getManagerListResult(): RoomAdminsResult? = managerListResult

    @JvmStatic
    fun addManagerListResult(result: RoomAdminsResult?) {
        managerListResult = result
    }

    @Volatile
    private var favRoomData: FavRoomListResult? = null

    /**
     * The rooms the user follows (geFavRoomData) as last loaded; an empty list before that.
     */
    @JvmStatic
    fun getFavRoomData(): FavRoomListResult = favRoomData ?: FavRoomListResult()

    @JvmStatic
    fun addFavRoomData(result: FavRoomListResult?) {
        favRoomData = result
    }

    @Volatile
    private var followRoomList: FollowRoomListResult? = null

    /**
     * The rooms the user follows (getFollowRoomList), as the live room last loaded them.
     */
    @JvmStatic
    fun getFollowRoomList(): FollowRoomListResult? = followRoomList

    @JvmStatic
    fun addFollowRoomList(result: FollowRoomListResult?) {
        followRoomList = result
    }

    @Volatile
    private var huDongRoomListData: HudongRoomResult? = null

    /**
     * The interactive (互动) rooms as last loaded.
     */
    @JvmStatic
    fun getHuDongRoomListData(): HudongRoomResult? = huDongRoomListData

    @JvmStatic
    fun addHuDongRoomListData(result: HudongRoomResult?) {
        huDongRoomListData = result
    }
}
