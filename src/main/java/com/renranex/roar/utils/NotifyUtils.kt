package com.renranex.roar.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the app may post notifications, and the way to the system screen that turns them on.
 */
object NotifyUtils {

    /**
     * True when the user lets the app post notifications; a missing context counts as enabled, so
     * no prompt is shown for it.
     */
    @JvmStatic
    fun isNotifyEnabled(context: Context?): Boolean {
        return context == null || NotificationManagerCompat.from(context).areNotificationsEnabled()
    }

    /**
     * Opens the app's notification settings (the app details screen before Android 8).
     */
    @JvmStatic
    fun gotoNotifySetting(activity: Activity?) {
        if (activity == null) return
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        }
        activity.startActivity(intent)
    }

    /**
     * The same screen as gotoNotifySetting.
     */
    @JvmStatic
    fun openNotifySettingV2(activity: Activity?) {
        gotoNotifySetting(activity)
    }
}
