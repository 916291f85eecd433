/*
 * After reporting the click to VdsAgent, passes the third entry of the view model's gotDayDatas to
 * gotoRoomOrMainPage.
 */
package com.renranex.roar.fragment

import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.entity.RankData

/**
 * 日榜点击监听器
 */
internal class GotDayTopClickListener(private val fragment: GotDayFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        if (fragment.viewModel.gotDayDatas?.isNullOrEmpty() == false) {
            // Index 2 exists only when there are at least three entries; with fewer, or null data,
            // the click does nothing.
            if (fragment.viewModel.gotDayDatas?.size ?: 0 > 2) {
                fragment.gotoRoomOrMainPage(fragment.viewModel.gotDayDatas?.get(2) as RankData)
            }
        }
    }
}
