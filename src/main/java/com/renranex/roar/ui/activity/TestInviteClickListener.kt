/*
 * Opens BannerActivity from TestActivity with an empty title and a fixed invitation page address
 * as click_url, after reporting the click to GrowingIO.
 */
package com.renranex.roar.ui.activity

import android.content.Intent
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class TestInviteClickListener(private val activity: TestActivity) : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        val intent = Intent(activity, BannerActivity::class.java)
        intent.putExtra("title", "")
        intent.putExtra("click_url", "https://test-act.example/page_invite")
        activity.startActivity(intent)
    }
}
