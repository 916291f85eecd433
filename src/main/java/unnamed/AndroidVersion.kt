package unnamed

import android.os.Build

/** Which Android the phone runs, for the calls that changed between versions. */
object AndroidVersion {
    /** Android 10 (Q) or later: pictures go through MediaStore rather than a file path. */
    @JvmStatic
    fun isAndroidQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
