package com.renranex.roar.utils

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
}
