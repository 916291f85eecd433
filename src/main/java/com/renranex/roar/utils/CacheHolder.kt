package com.renranex.roar.utils

import com.renranex.roar.ui.main.MainActivity

/** What the process keeps in memory for the main screen, dropped as the app exits. */
object CacheHolder {
    fun clear() {
        MainActivity.mImgCacheMap.clear()
    }
}
