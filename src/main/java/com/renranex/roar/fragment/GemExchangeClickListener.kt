/*
 * Opens BannerActivity on the gem mall page and then records a tracking event for the exchange
 * click.
 */
package com.renranex.roar.fragment

import android.content.Intent
import android.view.View
import com.renranex.roar.config.ServerUrls
import com.renranex.roar.ui.activity.BannerActivity
import unnamed.EventTracker
import unnamed.TrackEvent2 as TrackEvent

/**
 * 次元宝石 - 兑换
 */
class GemExchangeClickListener constructor(private val fragment: NewWalletDimensionalGemFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        val intent = Intent(fragment.context, BannerActivity::class.java)
        // BannerActivity is launched here with title and click_url extras; TaskCenterClickListener
        // uses the same two keys.
        intent.putExtra("title", "次元商城")
        intent.putExtra("click_url", ServerUrls.actGem)
        fragment.startActivity(intent)
        EventTracker.track(TrackEvent("钱包兑换"))
    }
}
