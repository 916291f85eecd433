package com.renranex.roar.utils

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.Display
import android.view.Window
import android.view.WindowManager
import com.renranex.roar.ui.base.application.RoarBaseApplication

/**
 * Screen sizes and dp conversion. dp values are converted with the screen's density, so they need
 * no Context.
 */
object DensityUtils {

    /**
     * dp in pixels, rounded, e.g. 12 dp at density 3 is 36 px.
     */
    @JvmStatic
    fun dp2px(dp: Int): Int {
        return Math.round(dp * Resources.getSystem().displayMetrics.density)
    }

    /**
     * Width of the screen area the app can use, in pixels.
     */
    @JvmStatic
    fun getWidthPixels(): Int {
        return Resources.getSystem().displayMetrics.widthPixels
    }

    /**
     * Height of the screen area the app can use (without a navigation bar), in pixels.
     */
    @JvmStatic
    fun getHeightPixels(): Int {
        return Resources.getSystem().displayMetrics.heightPixels
    }

    /**
     * Full height of the screen, navigation and status bars included, in pixels.
     */
    @JvmStatic
    fun getScreenRealHeight(): Int {
        return realMetrics(RoarBaseApplication.getApplication()).heightPixels
    }

    /**
     * Height of the navigation bar while it shows, else 0.
     */
    @JvmStatic
    fun getNavigationBarHeight2(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (!navigationBarShows(windowManager.defaultDisplay)) return 0
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Whether the window's screen shows a navigation bar: the display's usable size is smaller
     * than its real size.
     */
    @JvmStatic
    fun checkNavigationBarShow(context: Context, window: Window): Boolean {
        return navigationBarShows(window.windowManager.defaultDisplay)
    }

    private fun navigationBarShows(display: Display): Boolean {
        val real = DisplayMetrics()
        display.getRealMetrics(real)
        val usable = DisplayMetrics()
        display.getMetrics(usable)
        return real.heightPixels > usable.heightPixels || real.widthPixels > usable.widthPixels
    }

    private fun realMetrics(context: Context): DisplayMetrics {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return metrics
    }
}
