package com.renranex.roar.utils

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.blankj.utilcode.util.BarUtils
import com.renranex.roar.entity.Message

/**
 * The top banner that tells the user, on whatever screen is in front, that someone has sent a CP
 * request (ISSUE_KEY_CP_REQUEST_NOTIFY). The banner lies over the top of the screen's content,
 * goes away by itself after a few seconds or when tapped, and a new request replaces the banner
 * still shown.
 */
object CPRequestUtils {

    /**
     * How long the banner stays, in milliseconds.
     */
    private const val SHOW_MILLIS = 3000L

    /**
     * Tag of the banner view, to find the one a screen shows.
     */
    private const val BANNER_TAG = "cp_request_top"

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Shows the banner for [request] over [activity]; a null request or an ending activity shows
     * nothing.
     */
    @JvmStatic
    fun showCPRequestTop(request: Message.UserCPRequest?, activity: Activity?) {
        if (request == null || activity == null || activity.isFinishing) {
            return
        }
        val content = activity.findViewById<ViewGroup>(android.R.id.content) as? FrameLayout ?: return
        content.findViewWithTag<View>(BANNER_TAG)?.let { content.removeView(it) }

        val banner = TextView(activity)
        banner.tag = BANNER_TAG
        banner.text = "有人向你发起了CP请求"
        banner.setTextColor(Color.WHITE)
        banner.textSize = 14f
        banner.gravity = Gravity.CENTER_VERTICAL
        banner.setBackgroundColor(Color.parseColor("#E6FF6B9A"))
        val padding = DensityUtils.dp2px(16)
        banner.setPadding(padding, BarUtils.getStatusBarHeight() + DensityUtils.dp2px(12), padding, DensityUtils.dp2px(12))
        banner.setOnClickListener(CPRequestTopClickListener(content, banner))
        content.addView(banner, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        mainHandler.postDelayed(CPRequestTopHideTask(content, banner), SHOW_MILLIS)
    }

    /**
     * Shows the card of the user [userId] (who greeted, from [source]): their page.
     */
    @JvmStatic
    fun showUserCardDialog(activity: Activity?, userId: Int, avatarUrl: String?, gender: Int, source: String?) {
        UserSession.enterUserPage(activity, userId, source)
    }

    private fun hide(content: ViewGroup, banner: View) {
        if (banner.parent === content) {
            content.removeView(banner)
        }
    }

    /**
     * A tap on the banner closes it.
     */
    private class CPRequestTopClickListener(private val content: ViewGroup, private val banner: View) : View.OnClickListener {
        override fun onClick(v: View?) {
            hide(content, banner)
        }
    }

    /**
     * Closes the banner when its time is up.
     */
    private class CPRequestTopHideTask(private val content: ViewGroup, private val banner: View) : Runnable {
        override fun run() {
            hide(content, banner)
        }
    }
}
