/*
 * Opens the dynamic-publishing screen from the meet fragment on every click, with no extras in the
 * intent.
 */
package com.renranex.roar.fragment

import android.content.Intent
import android.view.View
import com.renranex.roar.ui.activity.PublishDynamicActivity

/**
 * 遇见 - 动态 - 发布监听
 */
class MeetPublishClickListener constructor(private val fragment: MeetFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(fragment.context, PublishDynamicActivity::class.java)
        fragment.startActivity(intent)
    }
}
