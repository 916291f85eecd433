package com.renranex.roar.utils

import android.app.Activity
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import unnamed.PreferenceHelper

/**
 * Interim form of the young-mode manager (the real one waits in build/not-built.txt): whether
 * young mode is on, by the user's own switch or by the platform's flag on the user.
 */
object YoungModeManager {

	@JvmStatic
	fun isCurYoungMode(): Boolean {
		val isCurYoung = PreferenceHelper.getBoolean("show_yong_mode_open${UserSession.getUserId()}", false)
		if (!isCurYoung) {
			return UserSession.getUserInfo()?.isTeen_model == true
		}
		return isCurYoung
	}

	/**
	 * The gate of what young mode forbids (recharge): true, and the action is not to go on, while
	 * young mode is on. The real manager also shows why.
	 */
	@JvmStatic
	fun checkIfIsYoungMode(activity: Activity): Boolean {
		return !activity.isFinishing && isCurYoungMode()
	}

	@JvmStatic
	fun checkYoungMode() {
		ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_YOUNG_MODE_COMPLETE)
	}

	@JvmStatic
	fun addUseSpan() {
	}
}
