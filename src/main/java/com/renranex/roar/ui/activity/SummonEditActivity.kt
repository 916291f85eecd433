/*
 * Shows the price of a summon and rotates through preset texts loaded from the server. It starts
 * the summon with the session token and user id. On success it opens the waiting screen, passing
 * the countdown when the server gave one, returns RESULT_OK and finishes. On failure it shows the
 * server's reason, or a fallback text.
 */
package com.renranex.roar.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lianlwl.erpang.R
import com.renranex.roar.entity.SummonContentListBean
import com.renranex.roar.entity.UserCallInfoBean
import com.renranex.roar.utils.RetrofitClient
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import unnamed.ApiCallback
import unnamed.SocialApiRepository
import unnamed.UserApi

/**
 * 发起召唤: the price of a summon and a preset text to send it with (another one on each tap of
 * the text); the button starts the summon, then the waiting screen shows.
 */
class SummonEditActivity : AppCompatActivity() {

    /**
     * One repository per activity, built over a Retrofit UserApi, serves both the text list and
     * the summon call.
     */
    private val userRep = SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi::class.java))

    private var contents: List<String> = emptyList()

    /**
     * Index of the text now shown; it only moves forward through contents.
     */
    private var contentIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.summon_edit_activity)
        val info = intent.getSerializableExtra(EXTRA_CALL_INFO) as? UserCallInfoBean
        // A discounted price wins over the list price, and a missing bean gives 0.
        val price = info?.discount_price ?: info?.price ?: 0
        // The price is divided by 100.0 before formatting, so 1500 is passed as 15.0.
        findViewById<TextView>(R.id.summonEditPrice).text = getString(R.string.summon_price, price / 100.0)
        val contentView = findViewById<TextView>(R.id.summonEditContent)
        contentView.setOnClickListener {
            if (contents.isNotEmpty()) {
                // With three texts, taps show 0, 1, 2, then 0 again. An empty list makes taps do
                // nothing.
                contentIndex = (contentIndex + 1) % contents.size
                contentView.text = contents[contentIndex]
            }
        }
        findViewById<TextView>(R.id.summonEditStart).setOnClickListener { startSummon() }
        userRep.getSummonContentList(UserSession.accessToken).enqueue(object : ApiCallback<SummonContentListBean>() {
            override fun onSuccess(result: SummonContentListBean) {
                contents = result.items ?: emptyList()
                // The first text is shown only if the screen is still open when the list arrives.
                if (contents.isNotEmpty() && !isFinishing) contentView.text = contents[0]
            }
        })
    }

    private fun startSummon() {
        userRep.startSummon(UserSession.accessToken, UserSession.getUserId().toString()).enqueue(object : ApiCallback<UserCallInfoBean>() {
            override fun onSuccess(result: UserCallInfoBean) {
                // A reply that arrives after the user left is dropped, so no screen opens.
                if (isFinishing) return
                val intent = Intent(this@SummonEditActivity, OnekeyWattingReplyActivity::class.java)
                intent.putExtra(OnekeyWattingReplyActivity.TIME_OUT, false)
                // The countdown extra is only put when the server sent one.
                result.timeout_countdown_second?.let { intent.putExtra(OnekeyWattingReplyActivity.TIME_COUNTDOWN_SEC, it) }
                startActivity(intent)
                setResult(Activity.RESULT_OK)
                finish()
            }

            // Holds the server's message from a failed result, so a later onFail(code) call can
            // show it.
            private var refusal: String? = null

            override fun onFail(result: UserCallInfoBean) {
                refusal = result.serverMsg
            }

            override fun onFail(code: Int) {
                // Without a stored message, the generic failure text is shown.
                ToastUtils.showToast(refusal ?: getString(R.string.summon_start_failed))
            }
        })
    }

    companion object {
        private const val EXTRA_CALL_INFO = "call_info"

        /**
         * Callers build the intent here so the call info always travels under the same key.
         */
        @JvmStatic
        fun newIntent(context: Context, info: UserCallInfoBean): Intent =
                Intent(context, SummonEditActivity::class.java).putExtra(EXTRA_CALL_INFO, info)
    }
}
