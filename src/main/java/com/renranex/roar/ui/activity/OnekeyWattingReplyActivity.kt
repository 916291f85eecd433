/*
 * Waits for replies to a summon with a countdown, and switches to the reply list once any arrive.
 * onCreate starts either the timed-out state or a CountDownTimer from the intent extras, then
 * loads the call info; a positive responses_people count calls showReplies. The summon-again
 * button asks the view model to reset, and the reset result restarts the countdown through
 * datasResetCallLiveData. At most one timer runs at a time, and onDestroy cancels it.
 */
package com.renranex.roar.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lianlwl.erpang.R
import com.renranex.roar.ui.viewmodule.SummonMsgListViewModule

/**
 * Waiting for replies to the user's summon: the seconds left, or, once the time is up with no
 * reply, a button that summons again (for the seconds the server's answer gives). A reply
 * (SummonMessageHandler), or a call state with replies, opens their list.
 */
class OnekeyWattingReplyActivity : AppCompatActivity() {

    private lateinit var viewModel: SummonMsgListViewModule

    private var timer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onekey_watting_reply_activity)
        viewModel = ViewModelProvider(this).get(SummonMsgListViewModule::class.java)
        findViewById<View>(R.id.summonAgainBtn).setOnClickListener { viewModel.resetSummon() }
        // A null reset result falls back to DEFAULT_COUNTDOWN_SEC, which is 60 seconds.
        viewModel.datasResetCallLiveData.observe(this, Observer { showWaiting(it?.timeout_countdown_second ?: DEFAULT_COUNTDOWN_SEC) })
        viewModel.callInfoLiveData.observe(this, Observer {
            // A null responses_people counts as zero replies.
            if ((it.responses_people ?: 0) > 0) showReplies()
        })
        if (intent.getBooleanExtra(TIME_OUT, false)) {
            showTimeOut()
        } else {
            showWaiting(intent.getIntExtra(TIME_COUNTDOWN_SEC, DEFAULT_COUNTDOWN_SEC))
        }
        viewModel.loadCallInfo()
    }

    private fun showWaiting(seconds: Int) {
        findViewById<View>(R.id.summonAgainBtn).visibility = View.GONE
        val text = findViewById<TextView>(R.id.summonWaitingText)
        // The earlier timer is cancelled first, so a restart never leaves two timers writing into
        // the same text.
        timer?.cancel()
        timer = object : CountDownTimer(seconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Shows whole seconds left, rounded down: with 59,400 ms left, this shows 59.
                text.text = getString(R.string.summon_waiting_reply, (millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                showTimeOut()
            }
        }.start()
    }

    private fun showTimeOut() {
        findViewById<TextView>(R.id.summonWaitingText).setText(R.string.summon_no_reply)
        findViewById<View>(R.id.summonAgainBtn).visibility = View.VISIBLE
    }

    /**
     * Someone replied: their list replaces this screen.
     */
    fun showReplies() {
        // Keeps a later update from opening the list again while this screen is already closing.
        if (isFinishing) return
        startActivity(Intent(this, SummonMsgListActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val TIME_OUT = "time_out"
        const val TIME_COUNTDOWN_SEC = "time_countdown_sec"
        private const val DEFAULT_COUNTDOWN_SEC = 60
    }
}
