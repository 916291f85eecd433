package com.renranex.roar.utils

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.renranex.roar.config.KeyConfig.ShareType

import org.json.JSONException
import org.json.JSONObject

/**
 * The platform of the share under way (set when a share starts, read when its result comes back)
 * and the report of a successful room share.
 */
object ShareUtil {

    /**
     * Platform of the last share started; null before any.
     */
    private var currentShareType: ShareType? = null

    @JvmStatic
    fun setShareType(type: ShareType?) {
        currentShareType = type
    }

    @JvmStatic
    fun getShareType(): ShareType? = currentShareType

    /**
     * Reports a successful room share to GrowingIO as D_ShareRoomButton_OK, with the platform's
     * name ("微信", "朋友圈", "QQ", "QQ空间") as ShareSource.
     */
    @JvmStatic
    fun shareSuccessGIOReport(source: String) {
        try {
            val json = JSONObject()
            json.put("ShareSource", source)
            AbstractGrowingIO.getInstance().track("D_ShareRoomButton_OK", json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
