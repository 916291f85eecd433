/*
 * Acts as a pass-through screen for LinkedME deep links. It reads the LinkProperties extra, logs
 * its fields, and opens a user page, a room or a web page according to the control parameters.
 * onCreate swallows any exception from this and finishes the screen in every case.
 */
package com.renranex.roar.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.microquation.linkedme.android.util.LinkProperties
import com.renranex.roar.utils.LinkRouter
import com.renranex.roar.utils.LogUtils

/*
LinkedME 深度链接中转页：按链接参数跳转后关闭自身
 */
class MiddleActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            openLinkTarget()
        } catch (e: Exception) {
            // 参数缺失或解析失败时直接关闭页面
        }
        finish()
    }

    private fun openLinkTarget() {
        if (intent == null) {
            return
        }
        // A missing intent, missing properties or missing type returns without navigating, and
        // onCreate still finishes.
        val properties = intent.getParcelableExtra<LinkProperties>("lmLinkProperties") ?: return
        LogUtils.i("LinkedME-Demo", "Channel " + properties.getChannel())
        LogUtils.i("LinkedME-Demo", "control params " + properties.getControlParams())
        LogUtils.i("LinkedME-Demo", "link(深度链接) " + properties.getLMLink())
        LogUtils.i("LinkedME-Demo", "是否为新安装 " + properties.isLMNewUser())
        val controlParams = properties.getControlParams()
        // An unknown type navigates nowhere. For a known type, a missing required key or a
        // non-numeric user_id throws, and the catch in onCreate absorbs it. For example, type
        // "user" with no user_id ends with the screen simply closing.
        when (controlParams["type"] ?: return) {
        //跳转到用户详情
            "user" -> LinkRouter.startMyQZoneActivity(this, (controlParams["user_id"]!!.toInt()))
        //跳转到房间详情
            "room" -> LinkRouter.startRoomActivity(this, controlParams["room_id"]!!, controlParams["share_id"])
        //H5
            "h5" -> LinkRouter.startWebViewActivity(this, (controlParams["h5_url"]!!))
        }
    }
}
