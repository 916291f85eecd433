/*
 * Starts PrivAudioChatForeGroundService and reads the current call from AudioRoomHolder's escort
 * voice data. It shows an invitation or a waiting text, chosen by the direction extra. In onCreate
 * it registers with ObserverCenter for five call notices, and it removes itself in onDestroy.
 * Those notices update the time and state text or close the screen. Answering and hanging up call
 * the server through SocialApiRepository. Hanging up also broadcasts the end notice, which
 * finishes this screen.
 */
package com.renranex.roar.ui.escortvoice

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.EscortVoiceCallUserReslut
import com.renranex.roar.result.BaseResult
import com.renranex.roar.service.PrivAudioChatForeGroundService
import com.renranex.roar.utils.AudioRoomHolder
import com.renranex.roar.utils.RetrofitClient
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import unnamed.ApiCallback
import unnamed.SocialApiRepository
import unnamed.UserApi

/**
 * The screen of a one-to-one voice call. It keeps the call's service running; the one called
 * answers here, and either side hangs up. The call time comes from the service's timer.
 */
class EscortVoiceDetailActivity : AppCompatActivity(), IssueObserver {

    companion object {
        private const val CALLING_USER_ID = "calling_user_id"
        private const val CALLED_USER_ID = "called_user_id"
        private const val UI_CALL_DIRECTION = "ui_call_direction"
        private const val UI_CALLING = "ui_calling"
        private const val UI_CALLED = "ui_called"

        @JvmStatic
        fun getCALLING_USER_ID(): String = CALLING_USER_ID

        @JvmStatic
        fun getCALLED_USER_ID(): String = CALLED_USER_ID

        @JvmStatic
        fun getUI_CALL_DIRECTION(): String = UI_CALL_DIRECTION

        @JvmStatic
        fun getUI_CALLING(): String = UI_CALLING

        @JvmStatic
        fun getUI_CALLED(): String = UI_CALLED
    }

    /**
     * Lazy, so findViewById runs only after setContentView in onCreate.
     */
    private val callState: TextView by lazy { findViewById<TextView>(R.id.callStateTv) }
    private val callTime: TextView by lazy { findViewById<TextView>(R.id.callTimeTv) }

    /** Whether this side is the one called. */
    private val called by lazy { intent.getStringExtra(UI_CALL_DIRECTION) == UI_CALLED }

    /** Whether the one called has answered here. */
    private var answered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_escort_voice_detail)
        startService(Intent(this, PrivAudioChatForeGroundService::class.java))
        // Empty when there is no current channel or user, so the invitation then starts with a
        // space.
        val caller = AudioRoomHolder.getEscortVoiceData().getCurrChannelData()?.getUser()?.getNickname() ?: ""
        callState.text = if (called) "$caller 邀请你语音通话" else "等待对方接听…"
        val answer = findViewById<View>(R.id.answerBtn)
        // Only the called side can answer; the caller sees the hang-up button alone.
        answer.visibility = if (called) View.VISIBLE else View.GONE
        answer.setOnClickListener { answer() }
        findViewById<View>(R.id.hangUpBtn).setOnClickListener { hangUp() }
        // All five keys are removed together by removeObserver(this) in onDestroy.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_VOICE_CONN_TIME_NOTIFY, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ESCORT_VOICE_SUCCESS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_VOICE_CALL_REFUSE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_VOICE_CALL_CANCEL, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_VOICE_CALL_END, this)
    }

    private fun answer() {
        // Without a call id, tapping answer does nothing and the button stays visible.
        val callId = AudioRoomHolder.getEscortVoiceData().getCurrChannelData()?.getCall_id() ?: return
        findViewById<View>(R.id.answerBtn).visibility = View.GONE
        // Set before the request, so hanging up after tapping answer ends the call rather than
        // refusing it.
        answered = true
        callState.text = "连接中…"
        SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi::class.java))
            .escortVoiceAnswer(callId, UserSession.accessToken)
            .enqueue(object : ApiCallback<EscortVoiceCallUserReslut>() {
                // A failed answer closes the screen. A success needs no handling here.
                override fun onFail(code: Int) {
                    ToastUtils.showToast("接听失败")
                    finish()
                }
            })
    }

    /**
     * Ends the call on the server (a call answered or connected), refuses it (the one called) or
     * cancels it (the caller), then here: the service leaves the channel and stops.
     */
    private fun hangUp() {
        val callId = AudioRoomHolder.getEscortVoiceData().getCurrChannelData()?.getCall_id()
        val api = SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi::class.java))
        when {
            // With no call id, no request is made, but the end notice below still goes out and the
            // screen closes.
            callId == null -> null
            // For example, the caller hanging up before connection cancels, the called side before
            // answering refuses, and either side once answered or in call ends.
            answered || AudioRoomHolder.getEscortVoiceData().isInCall() -> api.escortVoiceEnd(callId, UserSession.accessToken)
            called -> api.escortVoiceRefuse(callId, UserSession.accessToken)
            else -> api.escortVoiceCancel(callId, UserSession.accessToken)
        }?.enqueue(object : ApiCallback<BaseResult>() {})
        // This activity observes this key and finishes on it, and so do any other observers of the
        // key.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_VOICE_CALL_END)
    }

    override fun onDataChanged(key: IssueKey?, data: Any?) {
        when (key) {
            IssueKey.ISSUE_KEY_VOICE_CONN_TIME_NOTIFY -> {
                // Notice data that is not an Int is ignored. For example, 125 seconds shows 02:05.
                val seconds = data as? Int ?: return
                callTime.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
            }
            IssueKey.ISSUE_KEY_ESCORT_VOICE_SUCCESS -> callState.text = "通话中"
            // Refusal, cancellation and end all just close the screen.
            IssueKey.ISSUE_KEY_VOICE_CALL_REFUSE, IssueKey.ISSUE_KEY_VOICE_CALL_CANCEL,
            IssueKey.ISSUE_KEY_VOICE_CALL_END -> finish()
            else -> {
            }
        }
    }

    override fun onDestroy() {
        ObserverCenter.getInstance().removeObserver(this)
        super.onDestroy()
    }
}
