package com.renranex.roar.ui.dialog

import android.content.pm.ApplicationInfo
import com.renranex.roar.ui.base.application.RoarBaseApplication

/**
 * The app's debug settings.
 */
class DebugConfig {

    companion object {
        /**
         * The app is a debuggable build.
         */
        fun isDebug(): Boolean {
            return (RoarBaseApplication.getApplication().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }
    }
}
