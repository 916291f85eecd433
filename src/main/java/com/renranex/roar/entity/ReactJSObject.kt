package com.renranex.roar.entity

import android.app.Activity
import android.webkit.JavascriptInterface
import com.renranex.roar.utils.JsonUtil

/**
 * The bridge that a web page calls as `callNative(json)`: json names an "action". Each page adds
 * the actions it serves in callNativeImpl; one that no page serves is answered with code 0.
 */
open class ReactJSObject(val activity: Activity) {

    @JavascriptInterface
    fun callNative(jsonParams: String): String = callNativeImpl(jsonParams)

    /**
     * The answer to the page as JSON: {"code":1} when the action was done, {"code":0} when it is
     * not known here.
     */
    open fun callNativeImpl(jsonParams: String): String {
        val model = ReactDataModel()
        model.code = 0
        return JsonUtil.toJsonString(model)
    }

    class ReactDataModel {
        var code: Int = 0
    }
}
