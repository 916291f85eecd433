/*
 * Lets the host choose a group battle length and start it in the current room. Success closes the
 * screen, and a refusal shows the server's message.
 */
package com.renranex.roar.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import com.lianlwl.erpang.R
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import unnamed.ResultCallback

/**
 * 开启团战, from the room's play modes: the host picks the fight's length and starts it in the
 * current room.
 */
class StartGroupBattleActivity : AppCompatActivity() {

    companion object {
        /**
         * JvmStatic lets Java callers use StartGroupBattleActivity.getIntent(context) directly.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, StartGroupBattleActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_group_battle)
        findViewById<android.view.View>(R.id.startBattleBtn).setOnClickListener { start() }
    }

    private fun start() {
        // Maps the checked radio button to minutes. Anything other than the 10 or 15 buttons,
        // including no selection (-1), gives 5.
        val minutes = when (findViewById<RadioGroup>(R.id.durationGroup).checkedRadioButtonId) {
            R.id.duration10 -> 10
            R.id.duration15 -> 15
            else -> 5
        }
        // Builds the JSON body, for example {"room_id":…, "duration":15}, sent with the session
        // token.
        val body = JSONObject().put("room_id", RoomManager.currRoomID).put("duration", minutes).toString()
        RepositoryModule.provideLiveRoomRepository()
            .startGroupBattle(RequestBody.create(MediaType.parse("application/json"), body), UserSession.accessToken)
            .enqueue(StartCallback(this))
    }

    private class StartCallback(private val activity: StartGroupBattleActivity) : ResultCallback<BaseResult>() {
        override fun onSuccess(result: BaseResult) {
            // The battle started, so the screen is no longer needed.
            activity.finish()
        }

        override fun onFail(result: BaseResult) {
            // The server's own reason is shown, and the screen stays open for another try.
            ToastUtils.showToast(result.serverMsg)
        }
    }
}
