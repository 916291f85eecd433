package com.renranex.roar.utils

import android.app.Activity
import android.content.Intent

import com.renranex.roar.ui.activity.MyIntimacyActivity

/**
 * Opens the intimacy (亲密度) page between the signed-in user and another user. Reached as
 * UserSession.intimacyHelper.
 */
class IntimacyHelper {

    /**
     * Starts MyIntimacyActivity for userId and their nickname.
     */
    fun enterMyIntimacyPage(activity: Activity?, userId: Int, nickname: String?) {
        if (activity == null) return
        val intent = Intent(activity, MyIntimacyActivity::class.java)
        intent.putExtra(MyIntimacyActivity.EXTRA_USER_ID, userId)
        intent.putExtra(MyIntimacyActivity.EXTRA_NICKNAME, nickname)
        activity.startActivity(intent)
    }
}
