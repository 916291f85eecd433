/*
 * Passes a tap on a section's see-more link to the adapter's onClickMoreBtn with that section's
 * data, after VdsAgent receives the click.
 */
package com.renranex.roar.ui.adapter

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.entity.SectionTitleData

/**
 * "查看更多" of a section title: opens the section's more-rooms list.
 */
internal class SectionSubTitleClickListener(private val adapter: RecommAdapter, private val data: SectionTitleData) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        // v is nullable here and goes to VdsAgent as it comes.
        VdsAgent.onClick(this, v)
        adapter.onClickMoreBtn(data)
    }
}
