package com.renranex.roar.utils

import android.widget.PopupWindow
import java.lang.ref.WeakReference

/**
 * The popup window shown over the room screen, dismissed when the screen ends.
 */
object PopWindowManager {

    private var popWindow: WeakReference<PopupWindow>? = null

    fun dismissPopWindow() {
        popWindow?.get()?.let { if (it.isShowing) it.dismiss() }
        popWindow = null
    }
}
