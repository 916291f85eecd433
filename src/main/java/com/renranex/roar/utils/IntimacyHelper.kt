package com.renranex.roar.utils

import android.app.Activity
import android.content.Intent

/**
 * Opens the intimacy (亲密度) page between the signed-in user and another user. Reached as
 * UserSession.intimacyHelper.
 */
class IntimacyHelper {

    /**
     * Starts MyIntimacyActivity for userId (extras user_id and nickname). Nothing happens while
     * no such screen is declared in the manifest.
     */
    fun enterMyIntimacyPage(activity: Activity?, userId: Int, nickname: String?) {
        if (activity == null) return
        val intent = Intent()
        intent.setClassName(activity, INTIMACY_ACTIVITY)
        intent.putExtra("user_id", userId)
        intent.putExtra("nickname", nickname)
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
    }

    private companion object {
        const val INTIMACY_ACTIVITY = "com.renranex.roar.ui.activity.MyIntimacyActivity"
    }
}
