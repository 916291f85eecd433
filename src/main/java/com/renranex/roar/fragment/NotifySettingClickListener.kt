/*
 * Opens the system notification settings from the message fragment's hosting activity on each
 * click.
 */
package com.renranex.roar.fragment

import android.view.View
import com.renranex.roar.utils.NotifyUtils

/**
 * 消息 - 打开系统通知设置
 */
class NotifySettingClickListener constructor(private val fragment: MessageFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        NotifyUtils.openNotifySettingV2(fragment.activity)
    }
}
