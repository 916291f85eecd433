package com.renranex.roar.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.renranex.roar.entity.CallingState
import com.renranex.roar.entity.Message
import com.renranex.roar.result.BaseResult

import unnamed.ApiCallback
import unnamed.SocialApiRepository
import unnamed.UserApi

/**
 * The private voice call (陪聊语音) in progress: its state, timers and channel, as the call
 * service keeps them. Its channel comes with the incoming-call message.
 */
object AudioRoomHolder {

    private var escortVoiceData = EscortVoiceData()

    fun getEscortVoiceData(): EscortVoiceData = escortVoiceData

    /**
     * Hangs up a call that was answered or is being answered: the server ends it, so the other
     * user leaves too. The voice channel itself is left with the room's (AudioRoomConfig).
     */
    fun leaveRoom() {
        val callId = escortVoiceData.getCurrChannelData()?.getCall_id()
        if (!escortVoiceData.isInCall() || callId.isNullOrEmpty()) {
            return
        }
        SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi::class.java))
            .escortVoiceEnd(callId, UserSession.accessToken)
            .enqueue(object : ApiCallback<BaseResult>() {})
    }

    /**
     * Forgets the call.
     */
    fun release() {
        escortVoiceData = EscortVoiceData()
    }

    /**
     * State of one call. Kotlin callers use the get and set functions.
     */
    class EscortVoiceData {

        private var callingState: CallingState? = null

        /**
         * Seconds left of the call, counted down by the call timer.
         */
        private var countDown: Int = 0

        /**
         * Seconds since the call was connected.
         */
        private var connTime: Int = 0

        private var currChannelData: ChannelData? = null

        internal fun isInCall(): Boolean = callingState != null

        fun setCallingState(state: CallingState) {
            callingState = state
        }

        fun getCountDown(): Int = countDown

        fun setCountDown(seconds: Int) {
            countDown = seconds
        }

        fun getConnTime(): Int = connTime

        fun setConnTime(seconds: Int) {
            connTime = seconds
        }

        /**
         * Keeps an incoming call; its data is the call's channel.
         */
        fun setEscortVoiceCallIncome(income: Message.EscortVoiceCallIncome) {
            currChannelData = ChannelData.from(income.getmData())
        }

        /**
         * Keeps a call to answer, unless it is the call already kept (whose channel has its token).
         */
        fun setEscortCall(call: Message.EscortCall.Data) {
            if (currChannelData?.getCall_id() != call.getCall_id()) currChannelData = ChannelData.from(call)
        }

        /**
         * Channel of the current call, or null before a call comes in.
         */
        fun getCurrChannelData(): ChannelData? = currChannelData
    }

    /**
     * Channel of a call: its id, the Agora token to join with, and the other user.
     */
    class ChannelData {

        private var call_id: String? = null

        private var token: String? = null

        private var user: User? = null

        fun getCall_id(): String? = call_id

        fun getToken(): String? = token

        fun getUser(): User? = user

        class User {
            private var id: Int = 0

            private var nickname: String? = null

            fun getId(): Int = id

            fun getNickname(): String? = nickname
        }

        companion object {
            private val gson = Gson()

            /**
             * Reads the channel from a socket message's data, which Gson left as a map; null when
             * there is none or it does not fit.
             */
            fun from(data: Any?): ChannelData? {
                if (data == null) {
                    return null
                }
                return try {
                    gson.fromJson(gson.toJsonTree(data), ChannelData::class.java)
                } catch (e: JsonParseException) {
                    null
                }
            }
        }
    }
}
