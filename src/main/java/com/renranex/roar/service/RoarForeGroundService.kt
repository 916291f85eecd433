/*
 * Keeps a live audio room session going as a foreground Android service while the room screen may
 * be gone. onStartCommand records the start id, leaves the previous room if the room id changed,
 * and hands a message to a background HandlerThread that calls startForeground with a notification
 * leading back to the room. onCreate registers the service with ObserverCenter for room events,
 * and onDataChanged turns them into entries in the shared msgList, audio engine calls, server
 * requests or re-broadcasts for the room UI. A Rx interval started in onCreate drives the
 * heartbeat. The LocalBinder lets bound clients read msgList and open or close the room socket,
 * and lastRoomId names the room that exitAndDownMic leaves.
 */
package com.renranex.roar.service

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Process

import androidx.core.app.NotificationCompat

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.lianlwl.erpang.R
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.FloatData
import com.renranex.roar.entity.Message
import com.renranex.roar.entity.MessageTemplate
import com.renranex.roar.entity.RoomFeedMsg
import com.renranex.roar.result.BaseResult
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.ui.live.activity.LiveRoomAudioViewModel
import com.renranex.roar.utils.AgoraEngineManager
import com.renranex.roar.utils.AudioPlayerHolder
import com.renranex.roar.utils.AudioRoomConfig
import com.renranex.roar.utils.AudioRoomNavigator
import com.renranex.roar.utils.KickToastUtils
import com.renranex.roar.utils.LogUtils
import com.renranex.roar.utils.RoomInfoLoader
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.utils.UserSession

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.json.JSONObject

import retrofit2.Call

import unnamed.AudioChannelManager
import unnamed.MainThreadSchedulers
import unnamed.SchedulerProvider
import unnamed.SocketManager

/**
 * Both a started service, through onStartCommand, and a bound one, through LocalBinder, and an
 * IssueObserver that receives every key registered in onCreate until onDestroy removes it.
 */
class RoarForeGroundService : Service(), IssueObserver {

    /**
     * Handles the foreground and stop messages on handlerThread; it is built in onCreate from that
     * thread's looper, so it is null until then and the `?.` calls in onStartCommand do nothing
     * before it.
     */
    private var serviceHandler: ServiceHandler? = null
    private var handlerThread: HandlerThread? = null
    private var looper: Looper? = null
    /**
     * Stays null until the first onStartCommand, so the stop paths in ServiceHandler and
     * LocalBinder.stopService do nothing before the service has been started.
     */
    private var startId: Int? = null
    /**
     * Set by onEnterRoom; LocalBinder.connectRoomSocket reads it to skip reconnecting when the
     * user returns to the room already joined.
     */
    private var sameRoom: Boolean = false
    /**
     * Room the user is treated as being in; 0 means none, and exitAndDownMic then sends nothing.
     * onEnterRoom, connectRoomSocket and retryConnectRoom set it, and stopRoarService resets it to
     * 0.
     */
    private var lastRoomId: Int = 0
    /**
     * Feed shown by the room UI; getRoomMsgList hands out this same list object, and every change
     * here is followed by an ISSUE_KEY_ROOM_MSG_UPDATE notification so readers know to redraw.
     */
    private var msgList = mutableListOf<RoomFeedMsg.BaseRoomMsg>()

    /**
     * Appends a BaseRoomMsg built with 6 after each real message, so every addMessage call grows
     * msgList by two entries.
     */
    private fun addEmptyMsg() {
        var dummy = RoomFeedMsg.BaseRoomMsg(6)
        msgList?.add(dummy)
    }

    /**
     * Adjusts a message before it is appended: only messages with disType 1 are treated as
     * MessageTemplate and get remainTime, gongxiFlag, senderId or receiverId set by their source;
     * all other messages are appended unchanged. The append, the trailing filler entry and the
     * update notification happen whatever the template handling did.
     */
    internal fun addMessage(msg: RoomFeedMsg.BaseRoomMsg) {
        try {
            if (msg.disType == 1) {
                val messageTemplate = msg as MessageTemplate
                // An ENTER_ROOM template simply gets a remainTime of 10.
                if ("ENTER_ROOM" == messageTemplate.source) {
                    messageTemplate.remainTime = 10
                } else if ("RELATION_GIFT_RED_PACKET" == messageTemplate.source) {
                    // If extras is not valid JSON or lacks "user_ids", the exception is thrown
                    // before remainTime is set; the catch below swallows it, and the message is
                    // still appended with its remainTime untouched.
                    val jsonObject = JSONObject(messageTemplate.extras)
                    val sendArray = jsonObject.getJSONArray("user_ids")
                    messageTemplate.remainTime = 30
                    if (sendArray != null && sendArray.length() > 0) {
                        for (i in 0 until sendArray.length()) {
                            val id = sendArray.getInt(i)
                            // When the current user is among user_ids, remainTime drops from 30 to
                            // 0, and the fourth item's text gets a leading space with "你" replaced
                            // by "所有人"; the loop stops at the first match.
                            if (id == UserSession.getUserId()) {
                                messageTemplate.remainTime = 0
                                // Guards index 3, so templates with fewer than four items keep
                                // their text.
                                if ((messageTemplate.items.size >= 4)
                                    && messageTemplate.items[3].text != null) {
                                    messageTemplate.items[3].text = " " + messageTemplate.items[3].text.replace("你", "所有人")
                                }
                                break
                            }
                        }
                    }
                } else if ("GIFT" == messageTemplate.source) {
                    val jsonObject = JSONObject(messageTemplate.extras)
                    // Without both "send" and "receive" in extras, a GIFT template is appended
                    // with no changes.
                    if (jsonObject.has("send") && jsonObject.has("receive")) {
                        val sendUserId = jsonObject.getInt("send")
                        val receiveUserId = jsonObject.getInt("receive")
                        messageTemplate.senderId = sendUserId
                        messageTemplate.receiverId = receiveUserId

                        // Example with the current user id 42: send=7, receive=42, and msgList
                        // already holds a GIFT template from sender 7 with remainTime > 0. The new
                        // one gets remainTime 0 and gongxiFlag true; with no such earlier template
                        // it gets 10 and false.
                        if (receiveUserId == UserSession.getUserId()) {
                            // When the receiver is the current user but either id is 0 or
                            // negative, remainTime and gongxiFlag are left as they came.
                            if (receiveUserId > 0 && sendUserId > 0) {
                                var flag = false
                                //同一个发送者的消息
                                for (msgTemp in msgList!!) {
                                    if (msgTemp.disType == 1) {
                                        val tempTemplate = msgTemp as MessageTemplate
                                        if ("GIFT" == tempTemplate.source && tempTemplate.remainTime > 0
                                            && receiveUserId == UserSession.getUserId() &&
                                            sendUserId == tempTemplate.senderId) {
                                            flag = true
                                            break
                                        }
                                    }
                                }
                                if (!flag) {
                                    messageTemplate.remainTime = 10
                                    messageTemplate.gongxiFlag = false
                                } else {
                                    messageTemplate.remainTime = 0
                                    messageTemplate.gongxiFlag = true
                                }
                            }
                        } else {
                            messageTemplate.remainTime = 0
                            messageTemplate.gongxiFlag = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }


        msgList?.add(msg)
        addEmptyMsg()
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_MSG_UPDATE)
    }

    /**
     * Runs on handlerThread, not the main thread, so startForeground and stopRoarService reached
     * through here execute off the main thread.
     */
    private inner class ServiceHandler(looper: Looper?) : Handler(looper) {
        override fun handleMessage(msg: android.os.Message) {
            if (msg.what == foregroundMessageWhat) { //onStartCommand
                // arg1 carries the start id, which becomes the notification id, and obj carries
                // the room title; a non-String obj gives a null title.
                startForeground(msg.arg1, getNotification(msg.obj as? String))
            } else if (msg.what == stopMessageWhat) {
                var startId = this@RoarForeGroundService.startId
                if (startId != null) {
                    stopRoarService(startId)
                }
            }
        }
    }

    private var binder: LocalBinder = LocalBinder()

    internal var disposable: Disposable? = null

    /**
     * Message.what codes that ServiceHandler tells apart; the two values only need to differ from
     * each other.
     */
    private var stopMessageWhat = 0x100

    private var foregroundMessageWhat = 0x101

    /**
     * FLAG_IMMUTABLE stops receivers of the notification's PendingIntent from altering its Intent.
     */
    private var pendingFlags = PendingIntent.FLAG_IMMUTABLE

    /**
     * Heartbeats failed in a row (HeartbeatResponseCallback).
     */
    internal var statHeartCount = 0

    /**
     * The user's own microphone is muted, as it is right after taking a seat; setting it tells
     * the server (setOwnMute).
     */
    internal var ownMute = false
        /**
         * JvmName gives Java callers assignOwnMute. Every assignment, even of the current value,
         * sends a mute or unmute request through setOwnMute.
         */
        @JvmName("assignOwnMute") set(value) {
            field = value
            setOwnMute(value)
        }

    /**
     * Heartbeat period for startTime; Observable.interval with one period also waits that long
     * before the first tick, so the first heartbeat comes 5 seconds after onCreate.
     */
    private var intervalSeconds = 5L

    companion object {
        /**
         * The fully qualified class name, used as the log tag.
         */
        val TAG = RoarForeGroundService::class.java.name
    }

    /**
     * Hands bound clients direct access to the running service instance, so its methods run on the
     * caller's thread and work on the same msgList and socket state.
     */
    inner class LocalBinder : Binder() {

        fun getRoomMsgList() : MutableList<RoomFeedMsg.BaseRoomMsg> {
            return this@RoarForeGroundService.msgList
        }

        /**
         * Re-evaluates sameRoom against RoomManager.currRoomID and, if the room changed, leaves
         * the previous room, the same as a new start command does.
         */
        fun skipRoom() {
            onEnterRoom()
        }

        fun isSameRoom() : Boolean {
            return this@RoarForeGroundService.sameRoom
        }

        /**
         * When the room is unchanged the socket and message history are kept. Otherwise the old
         * feed is cleared and listeners are told with true before the new room id is recorded and
         * its socket connected.
         */
        fun connectRoomSocket() {
            if (!isSameRoom()) {
                this@RoarForeGroundService.msgList.clear()
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_MSG_UPDATE, true)
                this@RoarForeGroundService.lastRoomId = RoomManager.currRoomID
                SocketManager.getInstance().connectRoomSocket(RoomManager.currRoomID.toString())
            }
        }

        /**
         * Clears the feed before disconnecting, so the UI never shows messages from a closed
         * socket.
         */
        fun disconnRoomSocket() {
            this@RoarForeGroundService.msgList.clear()
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_MSG_UPDATE, true)
            SocketManager.getInstance().disconnRoomSocket()
        }

        /**
         * Forces a reconnect to the current room even if it is the same one, and unlike
         * connectRoomSocket it keeps msgList.
         */
        fun retryConnectRoom() {
            SocketManager.getInstance().disconnRoomSocket()
            this@RoarForeGroundService.lastRoomId = RoomManager.currRoomID
            SocketManager.getInstance().connectRoomSocket(RoomManager.currRoomID.toString())
        }

        /**
         * Seat number 0 makes takeUpMic use the joinRoom call that names no seat.
         */
        fun takeUpMic() {
            this@RoarForeGroundService.takeUpMic(0)
        }

        fun stopService() {
            var startId = this@RoarForeGroundService.startId
            if (startId != null) {
                stopRoarService(startId)
            }
        }
    }



    /**
     * Observer registration comes first, so events can arrive before the HandlerThread and timer
     * below exist; only the foreground and stop paths need serviceHandler.
     */
    override fun onCreate() {
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_FINISH_LIVE_AUDIO_ROOM, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_FUCK_OFF, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_CHANGE_NOTIFY, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_CANCEL_NOTIFY, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_MIC_SEAT_OPER_NOTIFY, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_RECEIVE_MSG, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_NOTIFY_SET_EMOJI_MSG, this)
        ObserverCenter.getInstance().addObserver(IssueKey.MESSAGE_TEMPLATE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.REQUEST_JIAOYOU_MATCHING_SUCCESS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_MSG_ADD_FOLLOW_ROOM, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_LOVE_MATCH_RESULT_MSG, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ENTER_BY_FIND_USER, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ENTER_BY_YOU, this)
        ObserverCenter.getInstance().addObserver(IssueKey.MESSAGE_SHOW_CP_SUC, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_EXIT_AND_DOWN_MIC, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_INVITE_ROOM_JOIN_MIC, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_MUTE_OPER, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_INTERRUPT_NOTIFY, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_MUTE_SEAT_OPER, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_JOIN_MIC_SUCCESS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.REQUEST_AUDIO_PERMISSIONS_STATE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_ROOM_LOCKED_NOTIFY, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ENTER_ROOM_SUCCESS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_GROUP_BATTLE_ROOM_JOIN_MIC_SUCCESS, this) /** 团战连麦  */
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_PUNISHMENT_OVER, this) /** 团战惩罚结束  */
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_START, this) /** 团战开始  */


        handlerThread = HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND)
        handlerThread?.start()

        looper = handlerThread?.getLooper()
        serviceHandler = ServiceHandler(looper)
        // The heartbeat timer runs for the service's whole life, until closeTimer in onDestroy or
        // stopRoarService.
        startTime()
        AgoraEngineManager.resetMute()
    }

    /**
     * Dispatches by key. Branches that use `as` without `?` throw if the value has another type,
     * while `as?` branches ignore such values. A null key does nothing.
     */
    override fun onDataChanged(key: IssueKey?, value: Any?) {
        if (key != null) {
            when(key) {
                IssueKey.ISSUE_KEY_FINISH_LIVE_AUDIO_ROOM -> {
                    val data = FloatData()
                    data.show = false
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.PUSH_LIVE_SHOW_FLOAT_ROOM_ICON, data)
                }

                // Shows the kick toast with its expiry, then broadcasts three closing keys in
                // order. This service also observes ISSUE_KEY_FINISH_LIVE_AUDIO_ROOM, so the float
                // room icon is hidden as well.
                IssueKey.ISSUE_KEY_FUCK_OFF -> {
                    val fuckOff = value as Message.FuckOff
                    val fuckRoomData = fuckOff.mData
                    KickToastUtils.showFuckRoomOutToast(fuckRoomData.expires)
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.INPUT_CLOSE_ROOM_FROM_FLOAT)
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_CLOSE_NOTIFY)
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_FINISH_LIVE_AUDIO_ROOM)
                }

                // A room change or a cancelled PK reloads the current room info with the stored
                // password.
                IssueKey.ISSUE_KEY_ROOM_CHANGE_NOTIFY,
                IssueKey.ISSUE_KEY_PK_CANCEL_NOTIFY -> {
                    RoomInfoLoader.getCurrentRoomInfo(RoomManager.currRoomID.toString(),
                        RoomManager.roomPass, RoomInfoSetListener())
                }
                // Every seat operation reloads room info. If the current user was taken down or
                // kicked, the user also rejoins the audio channel as audience in the current room.
                IssueKey.ISSUE_KEY_MIC_SEAT_OPER_NOTIFY -> {
                    RoomInfoLoader.getCurrentRoomInfo(RoomManager.currRoomID.toString(), RoomManager.roomPass, RoomInfoCacheListener())
                    val seatOperNotify = value as? Message.RoomSeatOperNotify
                    seatOperNotify?.let {
                        var mData = it.mData
                        if (mData.user_id == UserSession.getUserId() &&
                            (it.action.equals("room.take_down") || it.action.equals("room.kick"))) {  //给我踢下麦了
                            AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).audinceJoinRoom(RoomManager.currRoomID.toString(), UserSession.getUserId())
                        }
                    }
                }

                IssueKey.ISSUE_KEY_ROOM_RECEIVE_MSG -> {
                    val msg = value as? RoomFeedMsg.ReceiveMsg
                    msg?.let {
                        addMessage(it)
                    }
                }

                // Converts a seat emoji into a room chat message. The three named emojis are
                // posted after 2600 ms instead of being appended at once. Handler() binds to the
                // calling thread's Looper, so this branch needs onDataChanged to run on a thread
                // that has one.
                IssueKey.ISSUE_NOTIFY_SET_EMOJI_MSG -> {
                    val message = (value as Message.ChatRoomSeatFace)
                    val msg = RoomFeedMsg.ReceiveMsg()
                    msg.action = "room.msg.rc"

                    msg.data.content = message.mData.content
                    msg.data.from = message.mData.from

                    if ("猜拳" == message.mData.emoji_name ||
                        "摇骰子" == message.mData.emoji_name ||
                        "麦位机" == message.mData.emoji_name) {
                        Handler().postDelayed(ServiceMessageRunnable(this, msg), 2600)
                    } else {
                        addMessage(msg)
                    }
                }

                IssueKey.MESSAGE_TEMPLATE-> {
                    val msg = value as MessageTemplate?
                    msg?.let {
                        // Only templates whose type is "XXL" reach the feed; other templates on
                        // this key are dropped.
                        if(it.type == "XXL") {
                            addMessage(it)
                        }
                    }
                }

                IssueKey.REQUEST_JIAOYOU_MATCHING_SUCCESS -> {
                    val msg = value as Message.HandSuccessMsg?
                    msg?.let {
                        addMessage(it)
                    }
                }
                IssueKey.ISSUE_KEY_MSG_ADD_FOLLOW_ROOM -> {
                    val msg = value as Message.AddFollowRoomMsg?
                    msg?.let {
                        addMessage(it)
                    }
                }
                IssueKey.ISSUE_KEY_LOVE_MATCH_RESULT_MSG -> {
                    val msg = value as Message.LoveMatchResult?
                    msg?.let {
                        addMessage(it)
                    }
                }
                IssueKey.ISSUE_KEY_ENTER_BY_FIND_USER -> {
                    val msg = value as Message.EnterRoomByFindUser?
                    msg?.let {
                        // Users already on a mic are not shown the find-user card, and the
                        // analytics event is tracked only when the card is added.
                        if (!RoomManager.isUserOnMic(it.mData.from.id)) {
                            AbstractGrowingIO.getInstance().track(TrackEvents.getD_SameCity_InfoFlowCard_Initiator())
                            addMessage(it)
                        }
                    }
                }

                IssueKey.ISSUE_KEY_ENTER_BY_YOU -> {
                    val msg = value as Message.EnterRoomByYou?
                    msg?.let {
                        AbstractGrowingIO.getInstance().track(TrackEvents.getD_SameCity_InfoFlowCard_Matched())
                        addMessage(it)
                    }
                }

                IssueKey.MESSAGE_SHOW_CP_SUC -> {
                    val invite = value as Message.RelationInvite?
                    invite?.let {
                        if(it.data != null) {
                            addMessage(it)
                        }
                    }
                }

                IssueKey.ISSUE_KEY_EXIT_AND_DOWN_MIC -> {
                    exitAndDownMic()
                }

                // While the room screen is open (isMinWinWithAudioRoom false), the invitation is
                // forwarded for the room UI to handle. When minimized, the service asks for audio
                // permission instead, and the answer comes back as
                // REQUEST_AUDIO_PERMISSIONS_STATE.
                IssueKey.ISSUE_KEY_INVITE_ROOM_JOIN_MIC -> {
                    val invitation = value as Message.RoomInvite?
                    invitation?.let {
                        if (!AudioRoomConfig.isMinWinWithAudioRoom) {
                            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_INVITE_ROOM_JOIN_MIC_FROM_FORESERVICE, it)
                        } else {
                            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_REQUEST_AUDIO_PERMISSIONS)
                        }
                    }
                }
                IssueKey.ISSUE_KEY_GROUP_BATTLE_ROOM_JOIN_MIC_SUCCESS -> {
                    if (!AudioRoomConfig.isMinWinWithAudioRoom) {
                        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_APPLY_JOIN_MIC_FROM_FORESERVICE)
                    } else {
                        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_REQUEST_AUDIO_PERMISSIONS)
                    }
                }

                // Acted on only while minimized, where takeUpMic(0) joins any seat; a missing or
                // non-Boolean value counts as a refusal and shows the toast.
                IssueKey.REQUEST_AUDIO_PERMISSIONS_STATE -> {
                    if (AudioRoomConfig.isMinWinWithAudioRoom) {
                        val result = value as? Boolean ?: false
                        if (result) {
                            takeUpMic(0)
                        } else {
                            ToastUtils.showToast("音频录制权限已被禁用，不能上麦")
                        }
                    }
                }

                // While minimized, only mute actions aimed at the current user change the channel
                // media relay: on stops it, off restarts it for the given room id.
                IssueKey.ISSUE_KEY_PK_MUTE_OPER -> {
                    val pkMuteOper= value as? Message.RoomPKMuteOper
                    pkMuteOper?.let {
                        if (!AudioRoomConfig.isMinWinWithAudioRoom) {
                            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_PK_MUTE_OPER_FROM_FORESERVICE, it)
                        } else {
                            if (it.mData.user_id == UserSession.getUserId()) {
                                if ("pk.mute.on" == pkMuteOper.action) {
                                    AgoraEngineManager.stopChannelMediaRelay()
                                } else if ("pk.mute.off" == pkMuteOper.action) {
                                    AgoraEngineManager.startChannelMediaRelay(pkMuteOper.mData.room_id.toString())
                                }
                            }
                        }
                    }
                }

                // Tells listeners the PK is finished, with a fresh PkFinish, and stops the media
                // relay.
                IssueKey.ISSUE_KEY_PK_INTERRUPT_NOTIFY -> {
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_PK_FINISH_OPER, Message.PkFinish())
                    AgoraEngineManager.stopChannelMediaRelay()
                }

                IssueKey.ISSUE_JOIN_MIC_SUCCESS -> {
                    AgoraEngineManager.autoStartChannelMediaRelayIfNeed()
                }

                // While minimized, a seat mute or unmute changes the local engine only when
                // seat_no matches the user's current seat; other actions are ignored.
                IssueKey.ISSUE_KEY_MUTE_SEAT_OPER -> {
                    val action = value as? Message.SeatMuteOperNotify

                    action?.let {
                        if (!AudioRoomConfig.isMinWinWithAudioRoom) {
                            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_MUTE_SEAT_OPER_FORESERVICE, it)
                        } else {
                            if (RoomManager.currentSeatNo == it.mData.seat_no.toInt()) {
                                when (it.action) {
                                    "room.seat_mute" -> {
                                        AgoraEngineManager.setAgroEngineHosterMute(true)
                                    }

                                    "room.seat_unmute" -> {
                                        AgoraEngineManager.setAgroEngineHosterMute(false)
                                    }
                                    else -> {
                                        // ignore
                                    }
                                }
                            }
                        }
                    }
                }

                // Stores the new room password, which later room info loads and joinRoom calls
                // send.
                IssueKey.ISSUE_ROOM_LOCKED_NOTIFY -> {
                    var notify = value as Message.RoomLockedNotify
                    RoomManager.roomPass = notify.mData.password
                }
                // Releases the audio player before reloading room info for the team fight
                // listener.
                IssueKey.ISSUE_KEY_TEAM_FIGHT_PUNISHMENT_OVER -> {
                    AudioPlayerHolder.release()
                    RoomInfoLoader.getCurrentRoomInfo(RoomManager.currRoomID.toString(),RoomManager.roomPass,TeamFightRoomInfoListener())
                }
                IssueKey.ISSUE_KEY_TEAM_FIGHT_START -> {
                    RoomInfoLoader.getCurrentRoomInfo(RoomManager.currRoomID.toString(),RoomManager.roomPass,TeamFightStartListener())
                }
                else -> {
                }

            }
        }
    }

    /**
     * true calls roomOwnMute and false calls roomOwnUnMute for the current room; each response
     * goes to its own callback.
     */
    internal fun setOwnMute(own: Boolean) {
        if (own) {
            RepositoryModule.provideLiveRoomRepository().roomOwnMute(RoomManager.currRoomID.toString(), UserSession.getAccessToken()).enqueue(EngineMuteOnCallback())
        } else {
            RepositoryModule.provideLiveRoomRepository().roomOwnUnMute(RoomManager.currRoomID.toString(), UserSession.getAccessToken()).enqueue(EngineMuteOffCallback())
        }
    }

    /**
     * Leaves lastRoomId rather than currRoomID, so callers must run it before lastRoomId is
     * overwritten or reset.
     */
    private fun exitAndDownMic() {
        if (lastRoomId > 0) {
            RepositoryModule.provideLiveRoomRepository().roomExit(lastRoomId.toString(),
                UserSession.getAccessToken()
            ).enqueue(DownMicRetryCallback())
        }
    }

    /**
     * quitSafely lets messages already due on handlerThread run before its looper stops.
     */
    override fun onDestroy() {
        LogUtils.i(TAG, "service done")
        ObserverCenter.getInstance().removeObserver(this)
        closeTimer()
        handlerThread?.quitSafely()
    }

    /**
     * Records startId and runs onEnterRoom on the calling thread, then queues the foreground
     * request; startForeground itself runs later on handlerThread. START_NOT_STICKY means the
     * system does not recreate the service after killing it.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        LogUtils.i(TAG, "service starting")
        var msg = serviceHandler?.obtainMessage()
        msg?.arg1 = startId
        msg?.what = foregroundMessageWhat
        // The title is read now, before onEnterRoom, so the notification shows
        // RoomManager.mResult's title at the time of this command.
        msg?.obj = RoomManager.mResult?.title
        this.startId = startId
        onEnterRoom()
        msg?.data = intent.extras
        serviceHandler?.sendMessage(msg)

        return START_NOT_STICKY
    }

    /**
     * Every bind returns the same LocalBinder instance.
     */
    override fun onBind(intent: Intent): IBinder {
        LogUtils.i(TAG, "service onBind()")
        return binder
    }
    /**
     * Example: lastRoomId 12 and currRoomID 15 give sameRoom false, so room 12 is exited before
     * lastRoomId becomes 15. If both are 15, nothing is sent.
     */
    fun onEnterRoom() {
        sameRoom = lastRoomId == RoomManager.currRoomID
        if(!sameRoom) {
            exitAndDownMic()
        }

        lastRoomId = RoomManager.currRoomID
    }

    @TargetApi(Build.VERSION_CODES.O)
    fun getNotification(title: String?): Notification {
        var notificationIntent = Intent(Intent.ACTION_VIEW)
        notificationIntent.setAction(RoarBaseApplication.getApplication().packageName + ".ui.live.activity.LiveAudioRoomActivity")
        notificationIntent.putExtra("key_room_id", RoomManager.currRoomID)
        notificationIntent.putExtra("key_room_quick_back", true)
        notificationIntent.putExtra("key_room_type", LiveRoomAudioViewModel.ROOM_TYPE_AUDIO)
        notificationIntent.putExtra("key_start_notifytion", true)
        AudioRoomNavigator.notifyRoomId = RoomManager.currRoomID.toString()
        var pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, pendingFlags)
        // Android O and later need a channel. Creating one whose id already exists does not reset
        // it, so calling this on each start does not add channels. This branch builds a
        // notification that is not ongoing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            var channelId: String = "ErpangAudioRoom"
            var channel: NotificationChannel = NotificationChannel(channelId, "ErpangAudioRoom", NotificationManager.IMPORTANCE_LOW)
            var notificationManager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
            var notification: Notification = Notification.Builder(this).setChannelId(channelId).setSmallIcon(R.drawable.app_icon)
                .setAutoCancel(false).setContentTitle(title).setContentIntent(pendingIntent).setContentText("点击返回房间").setWhen(System.currentTimeMillis())
                .setCategory(Notification.CATEGORY_SERVICE).setOngoing(false).build()
            return notification
        } else {
            // Before O the channel id is ignored, and this NotificationCompat build marks the
            // notification ongoing.
            var notification: Notification = NotificationCompat.Builder(applicationContext, "ErpangAudioRoom").setChannelId("ErpangAudioRoom").setSmallIcon(R.drawable.app_icon).
                setOngoing(true).setContentTitle(title).setContentIntent(pendingIntent).
                setContentText("点击返回房间").build()
            return notification
        }
    }


    /**
     * 开启定时器
     */
    fun startTime() {
        // Ends any subscription held in disposable before a new interval starts.
        closeTimer()
        var currentThread = Thread.currentThread()
        LogUtils.i("liubin", "Observable.interval" + currentThread.getName())
        // Ticks are produced on the io scheduler and delivered to HeartTimerObserver on the main
        // thread.
        Observable.interval(intervalSeconds, TimeUnit.SECONDS)
            .subscribeOn(SchedulerProvider.io())
            .observeOn(MainThreadSchedulers.mainThread())
            .subscribe(HeartTimerObserver(this))
    }
    /**
     * 心跳
     */
    fun keepHeart() {
        // Sends a keep-online request for currRoomID; HeartbeatResponseCallback receives the
        // result, and statHeartCount tracks its consecutive failures.
        RepositoryModule.provideLiveRoomRepository().roomKeepOnline(RoomManager.currRoomID.toString(),
            UserSession.getAccessToken()
        ).enqueue(HeartbeatResponseCallback(this))
    }

    /**
     * 关闭定时器
     */
    fun closeTimer() {
        // Works when nothing is running, since a null disposable is skipped.
        disposable?.dispose()
        disposable = null
        LogUtils.i("liubin", "closeTimer()")
    }

    /**
     * The room exit must run before lastRoomId is reset to 0 below, or exitAndDownMic would send
     * nothing. stopSelf(startId) ends the service only if startId is still the latest start id,
     * and the cleanup after it runs either way.
     */
    fun stopRoarService(startId: Int) {
        ///退出房间
        exitAndDownMic()
        closeTimer()
        stopSelf(startId)
        lastRoomId = 0
        binder.disconnRoomSocket()
        AgoraEngineManager.stopChannelMediaRelay()
        // The stored password is cleared so it is not sent when joining the next room.
        RoomManager.roomPass = ""
        AudioPlayerHolder.release()
    }

    /**
     * Seat 0 means no particular seat and uses the joinRoom overload without a seat number. Any
     * other value requests that seat and first records the sit-down source for tracking.
     */
    fun takeUpMic(seatNum: Int) {
        val call: Call<BaseResult>
        if (seatNum == 0) {
            call = RepositoryModule.provideLiveRoomRepository()
                .joinRoom(RoomManager.currRoomID.toString(),
                    RoomManager.roomPass,
                    UserSession.getAccessToken()
                )
        } else {
            TrackEvents.setSitDownSource("空麦位")
            call = RepositoryModule.provideLiveRoomRepository()
                .joinRoom(RoomManager.currRoomID.toString(),
                    RoomManager.roomPass,
                    seatNum,
                    UserSession.getAccessToken()
                )
        }
        // The request is asynchronous; JoinMicResponseCallback gets this service to act on the
        // result.
        call.enqueue(JoinMicResponseCallback(this))
    }
}
