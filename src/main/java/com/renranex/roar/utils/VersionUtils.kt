package com.renranex.roar.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * The app's version.
 */
object VersionUtils {

    /**
     * The version name of the installed app, such as "2.3.1", or "" when it cannot be read.
     */
    @JvmStatic
    fun getVersionName(context: Context): String {
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
