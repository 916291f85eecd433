package unnamed

import android.os.Build

/**
 * Checks of the Android version the app runs on.
 */
object AndroidVersion {
    /**
     * Android 10 (Q) or later: files for other apps go through the media store, not plain paths.
     */
    @JvmStatic
    fun isAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
