package com.renranex.roar.utils

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.lianlwl.erpang.R
import com.renranex.roar.entity.Message
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.BaseResult
import unnamed.ActivityManager2
import unnamed.ApiCallback

/**
 * The one-key reply banner: when someone summons, a banner over the top of the screen in front
 * says who and what; a tap answers the summon and opens the chat with them. A new summon replaces
 * the banner still shown.
 */
object OneKeyReplayUtil {

    private const val BANNER_TAG = "one_key_reply_top"

    private var banner: View? = null

    /**
     * Whether the banner is up.
     */
    fun isShowView(): Boolean = banner?.parent != null

    @JvmStatic
    fun showOneKeyReplayTopView(msg: Message.SummonMsg?) {
        showOneKeyReplayTopViewForRoom(msg, null)
    }

    /**
     * The banner for a summon answered in a room: its tap replies to [responseId], the summoner,
     * or, when null, to the summon's user.
     */
    @JvmStatic
    fun showOneKeyReplayTopViewForRoom(msg: Message.SummonMsg?, responseId: String?) {
        val data = msg?.getmData() ?: return
        val user = data.user ?: return
        val activity = ActivityManager2.instance().currentActivity ?: return
        if (activity.isFinishing) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) as? FrameLayout ?: return
        hide()
        val view = TextView(activity)
        view.tag = BANNER_TAG
        view.text = activity.getString(R.string.summon_one_key_reply, user.nickname ?: "", data.content ?: "")
        view.setTextColor(Color.WHITE)
        view.textSize = 14f
        view.setBackgroundColor(Color.parseColor("#E6EC265F"))
        val padding = DensityUtils.dp2px(16)
        view.setPadding(padding, BarUtils.getStatusBarHeight() + DensityUtils.dp2px(12), padding, DensityUtils.dp2px(12))
        view.setOnClickListener { reply(activity, data, responseId ?: user.id.toString()) }
        content.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        banner = view
    }

    private fun reply(activity: Activity, data: Message.SummonMsg.Data, cpUserId: String) {
        hide()
        val user = data.user ?: return
        ApiRepository.getReplySummon(data.call_id, cpUserId).enqueue(object : ApiCallback<BaseResult>() {
            override fun onSuccess(result: BaseResult) {
                if (!activity.isFinishing) UserSession.enterChat(activity, user.id.toString(), user.nickname)
            }
        })
    }

    private fun hide() {
        banner?.let { (it.parent as? ViewGroup)?.removeView(it) }
        banner = null
    }
}
