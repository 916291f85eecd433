/*
 * Holds the app-wide public configuration parsed from JSON by Gson, with each @SerializedName key
 * mapped onto a property. Gson fills the fields by reflection after the no-argument constructor
 * runs, so any key missing from the payload keeps the initializer shown here, while a present key
 * replaces it. Nested config objects stay null until their key arrives, so readers must null-check
 * them.
 */
package com.renranex.roar.result

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import kotlin.collections.emptyList
import kotlin.collections.mutableListOf

/**
 * Implements Serializable, so every field type, including each nested config class, must also be
 * serializable for the whole object to be written.
 */
class FlintPublicResult : Serializable {

    /**
     * app更新配置
     */
    @SerializedName("app_update_erpang")
    var appUpdate: AppUpdateConfig? = null

    /**
     * 充值或兑换配置
     */
    @SerializedName("exchange")
    var exchangeConfig: RechargeOrEXChangeConfig? = null

    /**
     * 防沉迷
     */
    @SerializedName("young_mode")
    var youngModeConfig: YoungModeConfig? = null


    /**
     * 发送消息的等级限制
     */
    @SerializedName("chat_level_limit")
    var chat_level_limit: Int = 2


    /**
     * Defaults to an empty list, so callers can iterate it without a null check when the key is
     * absent.
     */
    @SerializedName("cp_ice_msgs")
    val cpIceMsgs: List<String> = emptyList()

    /**
     * 举报选项
     */
    @SerializedName("cp_report_msgs")
    val cpReportMsgs: List<CPReportHint> = emptyList()

    /**
     * 通话是否开启扬声器
     */
    @SerializedName("voice_call_enable_speaker")
    var voiceCallEnableSpeaker: Boolean = false
        /**
         * The private setter only blocks Kotlin callers; Gson still writes the backing field
         * directly.
         */
        private set

    /**
     * The JSON key open_lock_room differs from the property name, so the property can be renamed
     * freely, but changing the annotation breaks the mapping.
     */
    @SerializedName("open_lock_room")
    var lockRoom: Boolean = false


    /**
     * 语音连接是否开启铃声
     */
    @SerializedName("voice_call_receiver_enable_bell")
    var voiceCallReceiverEnableBell: Boolean = false
        private set


    @SerializedName("share_banner")
    var shareBanner: ShareBannerConfig? = null
        private set

    /**
     * 登录协议是否选中
     */
    @SerializedName("login_protocol_is_selected")
    var agreeSelected: Boolean = true

    /**
     * 模拟推送Im的条数限制, 默认20
     */
    @SerializedName("im_limited_count")
    var imLimitedCn: Int = 20

    /**
     * 签约房间id
     */
    @SerializedName("sign_room_id")
    var signRoomId: MutableList<Int>? = null


    /**
     * 主页cp开通
     */
    @SerializedName("open_home_cp")
    var openHomeCp: Boolean = false

    /**
     *cp签约的音乐
     */
    @SerializedName("cp_record_song")
    val cpRecordSong: List<CPSong> = emptyList()

    /**
     * 金币充值和银币提现时所用的汇率
     */
    @SerializedName("exchange_rate")
    var exchange_rate: Float = 0f
        /**
         * Stays 0f when exchange_rate is absent from the payload.
         */
        private set

    /**
     * 大厅热门房间展示的数量
     */
    @SerializedName("main_hot_room_nums")
    var hotRoomNums: Int? = 20


    /**
     * The hyphenated key cannot be a Kotlin identifier, so only the annotation binds it to this
     * property.
     */
    @SerializedName("room-background-img")
    var roomBackImgConfigList: List<RoomBackImgConfig> = emptyList()

    @SerializedName("app_purchase")
    var appPurchase: AppPerchase? = null

    /**
     * 主信息流栏目
     */
    @SerializedName("main_enter_room_by_channel")
    var mainEnterRoomByChannel: List<EnterRoomByChannelResult>? = null

    /**
     * 注销
     */
    @SerializedName("account_cancellation")
    var accountCancellation: Boolean? = true

    @SerializedName("public")
    var publicData: PublicData? = null



    @SerializedName("cp_tab_bar")
    var cpTabBar: Boolean = false

        /**
         * 客服
         */
        @SerializedName("kefu")
        var keFuConfig: KeFuConfig? = null
            private set

        /**
         * 最新版本的时间
         */
        @SerializedName("release_time_of_new_version")
        val releaseTimeOfNewVersion: String = ""

        /**
         * 游戏中心
         */
        @SerializedName("game_config")
        var gameConfig: GameCenterConfig? = null
            private set

        /**
         * 启动页广告
         */
        @SerializedName("launch_ad")
        var lancherAdConfig: LancherAdConfig? = null

        @SerializedName("default_user_info")
        var userNameConfig: UserNameConfig? = null

        @SerializedName("friend_config")
        var friendConfig: FriendConfig? = null

        /**
         * The default of 2000000 applies only when app_oneline_count is missing.
         */
        @SerializedName("app_oneline_count")
        var app_oneline_count: Int = 2000000

        @SerializedName("im_green_tip_text")
        val imGreenTipText: String = ""

        @SerializedName("im_real_user_tip_text")
        val imRealUserTipText: String = ""

        /** H5活动配置 */
        @SerializedName("wv_activity")
        var hybridConfig: HybridActivityConfig? = null

        /**
         * When im_offical_ids is absent the three default ids remain; when it is present, the
         * parsed list replaces them entirely rather than being appended.
         */
        @SerializedName("im_offical_ids")
        val imOfficialIds: List<String> = mutableListOf("10000", "10001", "10002")

    }
