package com.renranex.roar.ui.jchat

import android.content.Context
import android.content.res.Resources

/**
 * Screen measures for the chat and room pages: dp conversion, status bar height and the width that
 * large SVGA animations are scaled to.
 */
object JChatDimens {

    /**
     * Width in pixels that a large (over 700 px) SVGA animation is scaled to: the screen width.
     */
    val HANDLERMSG_HHPD: Int
        get() = Resources.getSystem().displayMetrics.widthPixels

    /**
     * dp in pixels, rounded, e.g. 15 dp at density 3 is 45 px.
     */
    @JvmStatic
    fun dip2px(dpValue: Float): Int {
        return (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Height of the system status bar in pixels, 0 if the system does not say.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
