package com.renranex.roar.utils

import android.util.Log

/**
 * The app's log, over android.util.Log. A null message is logged as "null".
 */
object LogUtils {

    @JvmStatic
    fun d(tag: String?, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    @JvmStatic
    fun i(tag: String?, msg: String?) {
        Log.i(tag, msg ?: "null")
    }

    @JvmStatic
    fun e(tag: String?, msg: String?) {
        Log.e(tag, msg ?: "null")
    }
}
