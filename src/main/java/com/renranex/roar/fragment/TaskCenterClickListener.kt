/*
 * Opens BannerActivity on the task center page, with its title and ServerUrls.noviceTaskDetailUrl
 * as click_url; unlike the exchange listener, it sends no tracking event.
 */
package com.renranex.roar.fragment

import android.content.Intent
import android.view.View
import com.renranex.roar.config.ServerUrls
import com.renranex.roar.ui.activity.BannerActivity

/**
 * 次元宝石 - 任务中心 - 监听
 */
class TaskCenterClickListener constructor(private val fragment: NewWalletDimensionalGemFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val intent = Intent(fragment.context, BannerActivity::class.java)
        intent.putExtra("title", "任务中心")
        intent.putExtra("click_url", ServerUrls.noviceTaskDetailUrl)
        fragment.startActivity(intent)
    }
}
