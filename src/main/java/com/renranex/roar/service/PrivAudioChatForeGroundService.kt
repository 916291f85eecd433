/*
 * Foreground service that carries a one-to-one voice call. onStartCommand hands a message to a
 * background handler thread, which builds the notification and promotes the service to the
 * foreground. Observer events then drive the call through answer, start, countdown and end. Call
 * start launches a one-second RxJava timer whose ticks run ConnTimeTask on the main thread, and
 * stopRoarService tears down the timer, the audio channel and the shared AudioRoomHolder state.
 * Bound clients get a LocalBinder that can stop the service.
 */
package com.renranex.roar.service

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
import com.lianlwl.erpang.R
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.CallingState
import com.renranex.roar.entity.FloatData
import com.renranex.roar.entity.Message
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.ui.escortvoice.EscortVoiceDetailActivity
import com.renranex.roar.utils.AgoraEngineManager
import com.renranex.roar.utils.AudioRoomConfig
import com.renranex.roar.utils.AudioRoomHolder
import com.renranex.roar.utils.LogUtils
import com.renranex.roar.utils.RoomInfoLoader
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import unnamed.AudioChannelManager
import unnamed.SchedulerProvider
import java.util.concurrent.TimeUnit

class PrivAudioChatForeGroundService: Service(), IssueObserver {

    /**
     * Looper and handler of handlerThread, set up in onCreate; onStartCommand sends nothing while
     * serviceHandler is null.
     */
    private var serviceLooper: Looper? = null
    private var serviceHandler: ServiceHandler? = null
    private val stopMessageWhat = 256
    private val startForegroundWhat = 257
    /**
     * Start id of the latest onStartCommand; it is null before the first start, and in that case
     * stop requests are ignored.
     */
    private var startId: Int? = null
    private val intervalSeconds: Long = 1
    private var handlerThread: HandlerThread? = null
    /**
     * Room to exit in exitAndDownMic; zero means no room, and stopRoarService resets it to zero.
     */
    private var roomId: Int = 0
    private var sameRoom: Boolean = false
    private val binder = LocalBinder()
    /**
     * Subscription of the running call timer. TimerObserver.onSubscribe writes it so that
     * closeTimer and onDestroy can dispose it.
     */
    internal var timerDisposable: Disposable? = null

    companion object {
        val TAG = PrivAudioChatForeGroundService::class.java.name
    }

    private inner class ServiceHandler(looper: Looper?) : Handler(looper) {

        /**
         * Runs on the background handler thread. A startForegroundWhat message carries the
         * notification title in obj and the start id in arg1, and that id becomes the notification
         * id.
         */
        override fun handleMessage(msg: android.os.Message) = when {
            msg.what == startForegroundWhat -> {
                val notification = getNotification(msg.obj as? String)
                startForeground(msg.arg1, notification)
            }
            msg.what == stopMessageWhat -> {
                startId?.let { stopRoarService(it) }
                Unit
            }
            else -> Unit
        }
    }

    /**
     * Handed to bound clients by onBind. Its stopService takes the same path the service itself
     * uses on refuse, cancel and call end.
     */
    inner class LocalBinder : Binder() {

        val isSameRoom: Boolean
            get() = sameRoom

        fun stopService() {
            startId?.let { stopRoarService(it) }
        }

        fun getUser(): Any? = null

        fun setVoiceCallInfo(anchorId: Int, voiceCallPrice: Int, direct: String) {

        }
    }
    /**
     * Builds a notification that opens EscortVoiceDetailActivity on the calling side. The current
     * user is passed as the caller and the current channel's user, if any, as the callee.
     */
    fun getNotification(title: String?): Notification {
        val notificationIntent = Intent("android.intent.action.VIEW")
        notificationIntent.action = RoarBaseApplication.getApplication().packageName + ".ui.escortvoice.EscortVoiceDetailActivity"
        notificationIntent.putExtra(EscortVoiceDetailActivity.getCALLING_USER_ID(), UserSession.getUserId())
        notificationIntent.putExtra(EscortVoiceDetailActivity.getCALLED_USER_ID(), AudioRoomHolder.getEscortVoiceData().getCurrChannelData()?.getUser()?.getId())
        notificationIntent.putExtra(EscortVoiceDetailActivity.getUI_CALL_DIRECTION(), EscortVoiceDetailActivity.getUI_CALLING())
        // FLAG_IMMUTABLE exists only from Android M, so older versions pass no flags.
        val pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)

        // From Android O every notification needs a channel; creating an existing channel again
        // with the same values does nothing, so repeating it for each notification is harmless.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("ErpangPrivAudioChat", "ErpangPrivAudioChat", NotificationManager.IMPORTANCE_LOW)

            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)

            Notification.Builder(this)
                    .setChannelId("ErpangPrivAudioChat")
                    .setSmallIcon(R.drawable.app_icon)
                    .setAutoCancel(false)
                    .setContentTitle(title)
                    .setContentIntent(pendingIntent)
                    .setContentText("点击返回语音聊天")
                    .setWhen(System.currentTimeMillis())
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setOngoing(false).build()
        } else {
            // Before O the channel id has no effect; this branch also marks the notification
            // ongoing, unlike the O branch.
            NotificationCompat.Builder(applicationContext, "ErpangPrivAudioChat")
                    .setChannelId("ErpangPrivAudioChat")
                    .setSmallIcon(R.drawable.app_icon)
                    .setOngoing(true)
                    .setContentTitle(title)
                    .setContentIntent(pendingIntent)
                    .setContentText("点击返回语音聊天").build()
        }
    }

    /**
     * Asks the server to take the user out of roomId; DownMicCallback reports the outcome as a
     * down-mic success or failure event.
     */
    private fun exitAndDownMic(){
        if (roomId <= 0) return

        RepositoryModule.provideLiveRoomRepository().roomExit(roomId.toString(), UserSession.getAccessToken()).enqueue(DownMicCallback())
    }

    /**
     * Android calls onCreate before onStartCommand, so the handler is ready when the first start
     * message is sent.
     */
    override fun onCreate() {
        ObserverCenter.getInstance().addObserver(IssueKey.REQUEST_AUDIO_PERMISSIONS_STATE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_VOICE_CALL_ANSWER, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_VOICE_CALL_END, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_VOICE_CALL_START, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_VOICE_CALL_CANCEL, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_VOICE_COUNT_DOWN, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_VOICE_CALL_REFUSE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_VOICE_CALL_INCOME, this)
        // Start messages are handled on this background thread, not on the main thread.
        handlerThread = HandlerThread(
            "PrivAudioChatServiceStartArguments",
            Process.THREAD_PRIORITY_BACKGROUND
        )
        handlerThread?.start()
        serviceLooper = handlerThread?.looper
        serviceHandler = ServiceHandler(serviceLooper)
    }

    /**
     * Dispatches observer events by key; keys without a branch are ignored.
     */
    override fun onDataChanged(key: IssueKey?, value: Any?) {
        when (key) {
            IssueKey.ISSUE_KEY_ROOM_CHANGE_NOTIFY, IssueKey.ISSUE_KEY_PK_CANCEL_NOTIFY ->
                RoomInfoLoader.getCurrentRoomInfo(RoomManager.getCurrRoomID().toString(), RoomManager.getRoomPass(), CurrentRoomInfoCallback())
            IssueKey.ISSUE_KEY_FINISH_LIVE_AUDIO_ROOM -> {
                val data = FloatData()
                data.setShow(false)
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.PUSH_LIVE_SHOW_FLOAT_ROOM_ICON, data)
            }
            IssueKey.ISSUE_KEY_EXIT_AND_DOWN_MIC ->
                exitAndDownMic()
            // Joins the audio channel only when the answer carries a channel name. It sets
            // CONNECTING in every case, even when value is not an answer message.
            IssueKey.ISSUE_KEY_VOICE_CALL_ANSWER -> {
                val bean = value as? Message.EscortVoiceAnswer
                bean?.let {
                    val data = bean.getmData()
                    if (data != null && data.getChannel_name() != null)
                        joinChannel(bean.getmData()?.getChannel_name())
                }
                AudioRoomHolder.getEscortVoiceData().setCallingState(CallingState.CONNECTING)
            }
            IssueKey.ISSUE_KEY_VOICE_CALL_REFUSE -> {
                val bean = value as? Message.EscortVoiceCallRefuse
                binder.stopService()
                ToastUtils.showToast("对方暂时不方便接听")
            }
            IssueKey.ISSUE_KEY_VOICE_CALL_CANCEL -> {
                val bean = value as? Message.EscortVoiceCallCancel
                binder.stopService()
            }
            // value is cast directly, so this key must carry an EscortVoiceCountDown; the same
            // holds for the income and start keys below.
            IssueKey.ISSUE_KEY_VOICE_COUNT_DOWN -> {
                val bean = value as Message.EscortVoiceCountDown
                AudioRoomHolder.getEscortVoiceData().setCountDown(bean.getmData().getCount_down())
            }
            IssueKey.ISSUE_KEY_VOICE_CALL_INCOME -> {
                val bean = value as Message.EscortVoiceCallIncome
                AudioRoomHolder.getEscortVoiceData().setEscortVoiceCallIncome(bean)
            }
            // The timer starts here, so connection time counts from the call start, not from the
            // answer, and startTime first resets both the time and the countdown to 0.
            IssueKey.ISSUE_KEY_VOICE_CALL_START -> {
                val bean = value as Message.EscortVoiceCallStart
                startTime()
                ToastUtils.showToast("已接通")
                AudioRoomHolder.getEscortVoiceData().setCallingState(CallingState.CONNECT_SUCCESS)
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ESCORT_VOICE_SUCCESS)

            }
            // Leaves the audio room before stopping, and stopRoarService leaves it again as part
            // of its own teardown.
            IssueKey.ISSUE_KEY_VOICE_CALL_END -> {
                AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).leaveRoom()
                binder.stopService()
            }
            // When the audio room is not in its minimized window, the event is passed on under a
            // separate key. Otherwise this service handles mutes aimed at the current user by
            // stopping the media relay, or by restarting it to the PK room.
            IssueKey.ISSUE_KEY_PK_MUTE_OPER -> {
                val data = value as? Message.RoomPKMuteOper
                data?.let {
                    if (!AudioRoomConfig.isMinWinWithAudioRoom) {
                        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_PK_MUTE_OPER_FROM_FORESERVICE, data)
                    } else if (data.getmData().getUser_id() == UserSession.getUserId()) {
                        if ("pk.mute.on" == data.getAction()) {
                            AgoraEngineManager.stopChannelMediaRelay()
                        } else if ("pk.mute.off" == data.getAction()) {
                            AgoraEngineManager.startChannelMediaRelay(data.getmData().getRoom_id().toString())
                        }
                    }
                }

            }
            else -> {
            }
        }
    }

    /**
     * The one-to-one profile is set before joining, and the final join uses the token and call id
     * of the current channel data.
     */
    private fun joinChannel(channelName: String?){
        channelName?.let {
            AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).setAudioProfileAdapterOneToOne()
            AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).anchorJoinRoom(channelName, UserSession.getUserId())
            AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).joinChannel(AudioRoomHolder.getEscortVoiceData().getCurrChannelData()?.getToken(), AudioRoomHolder.getEscortVoiceData().getCurrChannelData()?.getCall_id(), UserSession.getUserId())
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        LogUtils.i(TAG, "service onBind()")
        return binder
    }

    /**
     * quitSafely lets messages that are already due finish before the handler thread stops.
     */
    override fun onDestroy() {
        LogUtils.i(TAG, "service done")
        ObserverCenter.getInstance().removeObserver(this)
        timerDisposable?.dispose()
        timerDisposable = null
        handlerThread?.quitSafely()
    }

    /**
     * Returns START_NOT_STICKY, so Android does not recreate the service after killing it; the
     * start id is kept for stopRoarService.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        LogUtils.i(TAG, "service starting")
        val msg = serviceHandler?.obtainMessage()
        msg?.arg1 = startId
        msg?.what = startForegroundWhat
        // The title comes from the current room result and may be null.
        msg?.obj = RoomManager.getMResult()?.getTitle()
        this.startId = startId
        msg?.data = intent.extras
        serviceHandler?.sendMessage(msg)
        return Service.START_NOT_STICKY
    }

    /**
     * Observable.interval first emits after one second and never completes on its own, so the
     * timer runs until closeTimer disposes it. Closing first disposes any earlier timer before a
     * new one starts.
     */
    fun startTime() {
        closeTimer()
        AudioRoomHolder.getEscortVoiceData().setConnTime(0)
        AudioRoomHolder.getEscortVoiceData().setCountDown(0)
        Observable.interval(intervalSeconds, TimeUnit.SECONDS)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerProvider.io())
                .subscribe(TimerObserver(this))
    }

    fun closeTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
        AudioRoomHolder.getEscortVoiceData().setConnTime(0)
        LogUtils.i("liubin", "closeTimer()")
    }

    /**
     * stopSelf(startId) stops the service only if startId is still the most recent start id, but
     * the timer, the channel and the shared holder state are released in every case.
     */
    fun stopRoarService(startId: Int) {
        closeTimer()
        stopSelf(startId)
        roomId = 0
        AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).leaveRoom()
        AudioRoomHolder.release()
    }

}
