/*
 * Opens the disclaimer in BannerActivity with the title "免责声明" after passing the click to
 * VdsAgent. The page address is the configured web host followed by "/disclaimer", so it follows
 * whatever host ServerUrls returns.
 */
package com.renranex.roar.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.renranex.roar.config.ServerUrls

/**
 * Opens the disclaimer page (AboutActivity).
 */
internal class FreeResponsibilityClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        val intent = Intent(activity, BannerActivity::class.java)
        intent.putExtra(BannerActivity.EXTRA_TITLE, "免责声明")
        intent.putExtra(BannerActivity.EXTRA_CLICK_URL, ServerUrls.getWebHostAct() + "/disclaimer")
        activity.startActivity(intent)
    }
}
