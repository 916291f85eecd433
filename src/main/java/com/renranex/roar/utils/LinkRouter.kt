package com.renranex.roar.utils

import android.app.Activity
import android.content.Intent
import com.renranex.roar.ui.activity.BannerActivity

/**
 * Opens what a deep link (MiddleActivity) points at: a user's home page, a live room or a web
 * page.
 */
object LinkRouter {

    @JvmStatic
    fun startMyQZoneActivity(activity: Activity, userId: Int) {
        UserSession.enterUserPage(activity, userId, "深度链接")
    }

    /**
     * Enters room roomId. shareId is the id of the share the link came from; entering the room
     * does not need it. The room opens from the application, as the relay page closes at once.
     */
    @JvmStatic
    fun startRoomActivity(activity: Activity, roomId: String, shareId: String?) {
        AudioRoomNavigator.enterAudioRoom(roomId, "", activity.applicationContext, "深度链接")
    }

    @JvmStatic
    fun startWebViewActivity(activity: Activity, url: String) {
        val intent = Intent(activity, BannerActivity::class.java)
        intent.putExtra(BannerActivity.EXTRA_CLICK_URL, url)
        activity.startActivity(intent)
    }
}
