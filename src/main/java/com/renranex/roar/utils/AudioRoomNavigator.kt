package com.renranex.roar.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.fragment.app.FragmentActivity

import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.ui.dialog.RoomLockDlg
import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiCallback
import unnamed.LiveRoomApi2

/**
 * Every way into an audio room: the room info is asked for with the password, the room is
 * recorded in RoomManager, and the room screen opens with the info. A room that cannot be
 * entered (a wrong password, a closed room, no network) gives a toast instead.
 */
object AudioRoomNavigator {

    /**
     * Source of an entry through "find user" (同城在线), sent with the enter request.
     */
    const val FIND_USER_SOURCE = "find_user"

    /**
     * The server's code for the info of a locked room asked for without its password, or with a
     * wrong one: the password is asked for (RoomLockDlg) and the room entered with it.
     */
    const val ROOM_LOCKED_CODE = 4233

    /**
     * The room opened last and its password, for re-entering it when the system re-creates the
     * room screen; empty before any room was opened.
     */
    @JvmField
    var lastRoomId: String = ""

    @JvmField
    var lastRoomPassword: String = ""

    /**
     * The room the room service's notification leads back to.
     */
    @JvmField
    var notifyRoomId: String = ""

    /**
     * Outcome of [verifyAudioRoom], on the main thread.
     */
    interface AudioRoomVerifyCallback {
        /**
         * The room info was loaded; [code] is its result code.
         */
        fun onVerifySuccess(code: Int, result: LiveRoomInfoResult)

        /**
         * The server's error code, the HTTP status of a reply without a body, or -1 without a
         * reply.
         */
        fun onVerifyFaild(code: Int)
    }

    /**
     * Loads the info of room [roomId] with [password] without entering it.
     */
    @JvmStatic
    fun verifyAudioRoom(roomId: String, password: String, callback: AudioRoomVerifyCallback) {
        roomInfo(roomId, password).enqueue(VerifyCallback(callback))
    }

    /**
     * Enters room [roomId] with [password]; [source] names the place it was entered from. A
     * missing context or an id that is not a number does nothing.
     */
    @JvmStatic
    fun enterAudioRoom(roomId: String, password: String, context: Context?, source: String) {
        if (context == null || roomId.toIntOrNull() == null) {
            return
        }
        roomInfo(roomId, password).enqueue(EnterCallback(context, roomId, password, source))
    }

    private fun roomInfo(roomId: String, password: String): Call<LiveRoomInfoResult> {
        return RetrofitClient.getInstance().create(LiveRoomApi2::class.java)
            .roomInfo(roomId, password, UserSession.accessToken)
    }

    /**
     * Records the room and opens the room screen on it.
     */
    private fun openRoom(context: Context, info: LiveRoomInfoResult, password: String, source: String) {
        RoomManager.setLiveRoomInfo(info)
        RoomManager.roomPass = password
        lastRoomId = info.id.toString()
        lastRoomPassword = password
        AudioRoomConfig.isMinWinWithAudioRoom = false
        AudioRoomConfig.appContext = context.applicationContext

        val intent = Intent(context, LiveAudioRoomActivity::class.java)
        intent.putExtra("key_room_id", info.id)
        intent.putExtra("key_room_password", password)
        intent.putExtra("key_room_info", info)
        intent.putExtra("key_room_source", source)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Retrofit may answer on another thread; the room is recorded and opened on the main thread.
     */
    private fun onMainThread(action: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run()
        } else {
            Handler(Looper.getMainLooper()).post(action)
        }
    }

    private class VerifyCallback(private val callback: AudioRoomVerifyCallback) : ApiCallback<LiveRoomInfoResult>() {

        override fun onResponse(call: Call<LiveRoomInfoResult>, response: Response<LiveRoomInfoResult>) {
            onMainThread(Runnable { super.onResponse(call, response) })
        }

        override fun onFailure(call: Call<LiveRoomInfoResult>, t: Throwable) {
            onMainThread(Runnable { super.onFailure(call, t) })
        }

        override fun onSuccess(result: LiveRoomInfoResult) {
            callback.onVerifySuccess(result.code, result)
        }

        override fun onFail(code: Int) {
            callback.onVerifyFaild(code)
        }
    }

    private class EnterCallback(
        private val context: Context,
        private val roomId: String,
        private val password: String,
        private val source: String
    ) : ApiCallback<LiveRoomInfoResult>() {

        /**
         * The reply carried the server's message, which was shown already.
         */
        private var failShown = false

        override fun onResponse(call: Call<LiveRoomInfoResult>, response: Response<LiveRoomInfoResult>) {
            onMainThread(Runnable { super.onResponse(call, response) })
        }

        override fun onFailure(call: Call<LiveRoomInfoResult>, t: Throwable) {
            onMainThread(Runnable { super.onFailure(call, t) })
        }

        override fun onSuccess(result: LiveRoomInfoResult) {
            openRoom(context, result, password, source)
        }

        override fun onFail(result: LiveRoomInfoResult) {
            failShown = true
            if (result.code == ROOM_LOCKED_CODE && context is FragmentActivity) {
                RoomLockDlg.showDlg(context.supportFragmentManager, 2, roomId.toInt(), LockedRoomListener(context, roomId, source))
                return
            }
            toast(if (result.serverMsg.isNullOrEmpty()) "进入房间失败" else result.serverMsg)
        }

        override fun onFail(code: Int) {
            if (!failShown) {
                toast("进入房间失败")
            }
        }

        private fun toast(text: String) {
            Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The password of a locked room was checked: the room is entered with it.
     */
    private class LockedRoomListener(
        private val context: Context,
        private val roomId: String,
        private val source: String
    ) : RoomLockDlg.RoomLockListener {

        override fun onRoomVerify(suc: Boolean, password: String?) {
            if (suc && password != null) {
                enterAudioRoom(roomId, password, context, source)
            }
        }

        override fun onSettingState(suc: Boolean, password: String?) {
        }
    }
}
