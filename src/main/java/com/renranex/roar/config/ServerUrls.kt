package com.renranex.roar.config

import com.renranex.roar.storage.cache.CacheStore
import java.util.Properties

/**
 * The addresses the app talks to. They all hang off one setting, the server root, which points at
 * this machine: the system property `roar.server`, else the key `roar.server` of a `server.properties`
 * resource on the class path, else http://127.0.0.1:8080/. Each value is read when asked for, so a
 * test can set the property to a MockWebServer URL before it builds its first client.
 *
 * Under that root the app's API sits at the root itself, the remote config (Flint) under `flint/`,
 * payments under `pay/`, the H5 activity pages under `act`, the content check (ShuMei) under
 * `shumei/` and the room socket at `ws/room`.
 */
object ServerUrls {

    private const val SERVER_KEY = "roar.server"

    private const val DEFAULT_SERVER = "http://127.0.0.1:8080/"

    /**
     * The server root with a trailing slash, as Retrofit needs for its base URL.
     */
    private val serverRoot: String
        get() {
            val root = System.getProperty(SERVER_KEY) ?: fileSetting ?: DEFAULT_SERVER
            return if (root.endsWith("/")) root else "$root/"
        }

    /**
     * The value from the `server.properties` resource, read once; null when there is none.
     */
    private val fileSetting: String? by lazy {
        ServerUrls::class.java.classLoader?.getResourceAsStream("server.properties")?.use {
            val properties = Properties()
            properties.load(it)
            properties.getProperty(SERVER_KEY)
        }
    }

    /**
     * Base URL of RetrofitClient: the app's own API.
     */
    @JvmStatic
    fun getApiBaseUrl(): String = serverRoot

    /**
     * Base URL of FlintRetrofitClient: the remote config.
     */
    @JvmStatic
    fun getFlintBaseUrl(): String = serverRoot + "flint/"

    /**
     * Base URL of PayRetrofitClient: WeChat and Alipay orders.
     */
    @JvmStatic
    fun getPayBaseUrl(): String = serverRoot + "pay/"

    /**
     * Host of the H5 activity pages, without a trailing slash: callers append "/page_name".
     */
    @JvmStatic
    fun getWebHostAct(): String = serverRoot + "act"

    /**
     * Share link of a room: when the remote config names a share domain (public.share_domain), its
     * host is the placeholder "domain" (with the server root's scheme), which callers replace with
     * that share domain; else it is on the server root. Callers fill the room id and then the user
     * id with String.format.
     */
    @JvmStatic
    fun getShareUrl(): String {
        val domain = CacheStore.getFlintConfigResult()?.publicData?.shareDomain
        val root = if (domain.isNullOrEmpty()) serverRoot else serverRoot.substringBefore("://") + "://domain/"
        return root + "share/room?room_id=%s&user_id=%s"
    }

    /**
     * Alipay app id sent with Alipay orders and real-name certification.
     */
    @JvmStatic
    fun getAliPayId(): String = "ALIPAY_APP_ID_PLACEHOLDER"

    /**
     * Rules page of masters and apprentices.
     */
    @JvmStatic
    fun getPageMasterDescUrl(): String = getWebHostAct() + "/page_master_desc"

    /**
     * Novice task page. It already carries a query, so callers append "&name=value".
     */
    @JvmStatic
    val noviceTaskDetailUrl: String
        get() = getWebHostAct() + "/novice_task_detail?from=app"

    /**
     * Rocket page shown in the live room.
     */
    @JvmStatic
    fun getRocketUrl(): String = getWebHostAct() + "/rocket"

    /**
     * Rules page of the team fight (group battle).
     */
    @JvmStatic
    fun getGroupBattleDescUrl(): String = getWebHostAct() + "/group_battle_desc"

    /**
     * Gem exchange page.
     */
    @JvmStatic
    val actGem: String
        get() = getWebHostAct() + "/gem"

    /**
     * Announcement page linked from the announcement dialog.
     */
    @JvmStatic
    val announceUrl: String
        get() = getWebHostAct() + "/announce"

    /**
     * Address of the room socket (a WebSocket): the server root with ws in place of http (wss for
     * https), then `ws/room`. SocketManager adds the room id and the user's token as the query.
     */
    @JvmStatic
    fun getRoomSocketUrl(): String {
        val root = serverRoot
        val socketRoot = when {
            root.startsWith("https://") -> "wss://" + root.substring("https://".length)
            root.startsWith("http://") -> "ws://" + root.substring("http://".length)
            else -> root
        }
        return socketRoot + "ws/room"
    }

    /**
     * Image check of the content moderation service.
     */
    @JvmStatic
    fun getShuMeiUrlImg(): String = serverRoot + "shumei/image"

    /**
     * Text check of the content moderation service.
     */
    @JvmStatic
    fun getShuMeiUrlText(): String = serverRoot + "shumei/text"
}
