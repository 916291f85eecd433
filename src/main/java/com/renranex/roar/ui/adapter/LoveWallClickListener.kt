package com.renranex.roar.ui.adapter

import android.content.Intent
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.ui.activity.LoveWallActivity

/**
 * The love wall card and the love wall button open the love wall.
 */
internal class LoveWallClickListener(private val adapter: RecommAdapter) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        v.context.startActivity(Intent(v.context, LoveWallActivity::class.java))
    }
}
