package com.renranex.roar.utils

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.result.RoomPKInfoResult
import com.renranex.roar.result.RoomPollResult
import com.renranex.roar.result.SignInfoResultV2

import unnamed.PreferenceHelper

/**
 * State of the audio room the user is in: its id and info, the password it was entered with, the
 * seats as the info lists them, the user's role, the play mode, and small flags the room screens
 * share.
 *
 * Callers reach it as `RoomManager.x` (Kotlin), `RoomManager.I`, `RoomManager.instance` and
 * `RoomManager.INSTANCE`. Some values are read both as a property and as a getter function from
 * Kotlin (`mResult` and `getMResult()`, `currRoomID` and `getCurrRoomID()`, `roomPass` and
 * `getRoomPass()`), so those property getters carry other JVM names and the functions keep the
 * Java names.
 *
 * Seats are numbered twice: the server's seat number (`no` in the seat list) and the UI index of
 * the seat view, which the mic-seat fragment records in [getMicIndixNoMap] as it builds the views.
 */
object RoomManager {

    @JvmField
    val I: RoomManager = this

    @JvmField
    val instance: RoomManager = this

    /**
     * Info of the current room, or null before one is entered.
     */
    var mResult: LiveRoomInfoResult? = null
        @JvmName("mResultValue") get
        @JvmName("mResultAssign") set

    /**
     * Id of the current room; 0 while the user is in no room.
     */
    var currRoomID: Int = 0
        @JvmName("currRoomIDValue") get
        private set

    /**
     * The room the user was in before the current one, or the room the screen was opened with;
     * 0 when there is none. The room screen compares incoming room ids against it and offers to go
     * back to it.
     */
    var lastRoomId: Int = 0

    /**
     * Password the current room was entered with; empty for an open room. The join, poll and
     * heartbeat requests send it.
     */
    var roomPass: String = ""
        @JvmName("roomPassValue") get

    /**
     * Last room poll, which carries the horn config.
     */
    var mPollResult: RoomPollResult? = null

    /**
     * The PK running in the room, or null.
     */
    var roomPKInfoResult: RoomPKInfoResult? = null

    /**
     * Agora token of the current room, from the enter-room reply.
     */
    private var agoraToken: String? = null

    /**
     * The user's admin type in the current room, as ISSUE_KEY_RESPONSE_ROOM_ADMIN_STATE reports
     * it: 0 none, 1 owner, 2 admin.
     */
    private var roomAdminType: Int = 0

    /**
     * Server seat number → UI index of the seat view.
     */
    private val micIndexNoMap: MutableMap<Int, Int> = HashMap()

    /**
     * Text typed but not sent, kept while the input bar is closed or the room changes.
     */
    var msgContent: String? = null

    /**
     * Background image url of the current room; empty for the default background.
     */
    var currLiveRoomBg: String? = ""

    /**
     * Easter egg name of a love-match entry.
     */
    var easterEgg: String? = null

    /**
     * Source of an entry through "find user", and the user found; the enter request sends both.
     */
    var enterSourceByFindUser: String? = null

    var enterSourceFindUserId: Int = 0

    /**
     * Sign-in result waiting to be shown in the room.
     */
    var signRet: SignInfoResultV2? = null

    /**
     * Height and top margin of the mic list in pixels, for views that position themselves
     * against it.
     */
    var micListHeight: Int = 0

    var micListMarginTop: Int = 0

    /**
     * The user card was opened from the room rank dialog, which reopens when the card closes.
     */
    var showUserDataDlgFromRankDlg: Boolean = false

    /**
     * A private chat was opened from the user card.
     */
    var showUserDataDlgFromCardDlg: Boolean = false

    /**
     * The first-entry guide is showing.
     */
    var showUserGuidFlag: Boolean = false

    /**
     * The user whose card was opened last.
     */
    var otherUserId: Int = 0

    /**
     * The user takes a seat on an invitation, which skips the team-fight apply rule.
     */
    var isInviteFlag: Boolean = false

    /**
     * Interaction effects are open in this room, so tapping a new user on a seat opens the
     * interaction tab of the gift panel.
     */
    var hudongSvgaFlag: Boolean = false

    /**
     * Head-frame animations play on the seats; the user's switch, read by [updateEffectSwitch].
     */
    var headFrameSvgaSwitch: Boolean = true
        private set

    /**
     * Hot room ids, comma separated, sent with the sign-in.
     */
    var hot_roomids: String = ""

    /**
     * The room IM dialog is to be shown again, on tab [roomImDigTab].
     */
    var showRoomImdDlg: Boolean = false

    var roomImDigTab: Int = 0

    private val adminStateObserver = IssueObserver { _, data ->
        if (data is Int) {
            roomAdminType = data
        }
    }

    init {
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_RESPONSE_ROOM_ADMIN_STATE, adminStateObserver)
    }

    fun getMResult(): LiveRoomInfoResult? = mResult

    /**
     * Replaces the info of the current room, as a reload of it brings.
     */
    fun setMResult(result: LiveRoomInfoResult?) {
        mResult = result
    }

    fun getCurrRoomID(): Int = currRoomID

    fun getRoomPass(): String = roomPass

    /**
     * Makes [info] the current room. Entering another room than the current one keeps the
     * current one as [lastRoomId] and drops what belonged to it: the admin type, the PK, the
     * poll and the Agora token. The typed text is kept.
     */
    fun setLiveRoomInfo(info: LiveRoomInfoResult) {
        if (info.id != currRoomID) {
            if (currRoomID != 0) {
                lastRoomId = currRoomID
            }
            roomAdminType = 0
            roomPKInfoResult = null
            mPollResult = null
            agoraToken = null
            currRoomID = info.id
        }
        mResult = info
    }

    fun getToken(): String? = agoraToken

    fun setToken(token: String?) {
        agoraToken = token
    }

    fun getRoomAdminType(): Int = roomAdminType

    fun isRoomLive(): Boolean = mResult?.isLive == true

    /**
     * A room with a password is locked.
     */
    fun isRoomLocked(): Boolean = roomPass.isNotEmpty()

    /**
     * Room type of the current room: 0 连麦交友, 1 多人派对, 2 个人直播.
     */
    fun checkRoomType(type: Int): Boolean {
        val result = mResult ?: return false
        return result.room_type == type
    }

    /**
     * Room mode of the current room, DEFAULT or DIAN_TAI; a room without one is DEFAULT.
     */
    fun checkRoomMode(mode: String): Boolean {
        val result = mResult ?: return false
        val roomMode = result.modeData?.mode
        return mode == if (roomMode.isNullOrEmpty()) "DEFAULT" else roomMode
    }

    /**
     * Play mode running in the current room: SPY, PK, TEAM_FIGHT or DATING.
     */
    fun checkRoomPlayMode(mode: String): Boolean {
        return mode == mResult?.roomGameData?.game_type
    }

    fun isExistRoomPlayMode(): Boolean {
        return !mResult?.roomGameData?.game_type.isNullOrEmpty()
    }

    private fun seats(): List<LiveRoomInfoResult.AdditionalProp> {
        return mResult?.seat_list?.filterNotNull() ?: emptyList()
    }

    private fun seatOf(seatNo: Int): LiveRoomInfoResult.AdditionalProp? {
        return seats().firstOrNull { it.no == seatNo }
    }

    private fun seatOfUser(userId: Int): LiveRoomInfoResult.AdditionalProp? {
        return seats().firstOrNull { it.chat_info?.user_id == userId }
    }

    /**
     * The user sits on the host seat.
     */
    fun isHoster(userId: Int): Boolean {
        val seat = seatOfUser(userId) ?: return false
        return "HOST" == seat.type
    }

    fun isUserOnMic(userId: Int): Boolean = seatOfUser(userId) != null

    /**
     * The user on the seat with server number [seatNo], or null for an empty seat.
     */
    fun findChatUserOnSeat(seatNo: Int): LiveRoomInfoResult.AdditionalProp.ChatInfo? {
        return seatOf(seatNo)?.chat_info
    }

    fun getChatInfoFromUserid(userId: Int): LiveRoomInfoResult.AdditionalProp.ChatInfo? {
        return seatOfUser(userId)?.chat_info
    }

    /**
     * Server seat number of the user, or -1 when the user is on no seat.
     */
    fun getSeatNoFromUserId(userId: Int): Int = seatOfUser(userId)?.no ?: -1

    fun isSeatMute(seatNo: Int): Boolean = seatOf(seatNo)?.setting?.isMute == true

    fun isSeatMuteFromUserid(userId: Int): Boolean = seatOfUser(userId)?.setting?.isMute == true

    fun checkSeatLocked(seatNo: Int): Boolean = "LOCK" == seatOf(seatNo)?.status

    /**
     * Server seat number of the signed-in user, or -1.
     */
    val currentSeatNo: Int
        get() = getSeatNoFromUserId(UserSession.getUserId())

    /**
     * UI index of the signed-in user's seat, or -1.
     */
    fun getCurrentUIMicSeatNo(): Int = getUIIndexFromUserId(UserSession.getUserId())

    fun getMicIndixNoMap(): MutableMap<Int, Int> = micIndexNoMap

    /**
     * UI index of the seat with server number [seatNo], or -1 when no view shows it.
     */
    fun getUIIndexFromMicSvrNo(seatNo: Int): Int = micIndexNoMap[seatNo] ?: -1

    /**
     * Server seat number shown at UI index [index], as text, or null.
     */
    fun getServerMicNoFromUIIndex(index: Int): String? {
        return micIndexNoMap.entries.firstOrNull { it.value == index }?.key?.toString()
    }

    /**
     * UI index of the user's seat, or -1 when the user is on no seat.
     */
    fun getUIIndexFromUserId(userId: Int): Int {
        val seatNo = getSeatNoFromUserId(userId)
        return if (seatNo < 0) -1 else getUIIndexFromMicSvrNo(seatNo)
    }

    /**
     * Forgets the seat views, before they are built again.
     */
    fun clearPosMapState() {
        micIndexNoMap.clear()
    }

    /**
     * Reads the effect switches the user set.
     */
    fun updateEffectSwitch() {
        headFrameSvgaSwitch = PreferenceHelper.getBoolean("show_head_frame_svga_switch", true)
    }

    /**
     * Leaves the room: no current room, info, password or seats. [lastRoomId] stays.
     */
    internal fun clearRoom() {
        currRoomID = 0
        mResult = null
        roomPass = ""
        mPollResult = null
        roomPKInfoResult = null
        agoraToken = null
        roomAdminType = 0
        micIndexNoMap.clear()
    }
}
