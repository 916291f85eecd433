/*
 * Opens the room or main page for the second entry (index 1, cast to RankData) of the fragment's
 * send-day list when clicked, and does nothing if that list is null or has fewer than two entries.
 */
package com.renranex.roar.fragment

import android.view.View

import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.entity.RankData

internal class SendDayClickListener(val fragment: SendDayFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        if (fragment.viewModel.sendDayDatas != null && fragment.viewModel.sendDayDatas!!.isNotEmpty()) {
            if (fragment.viewModel.sendDayDatas!!.size > 1) {
                fragment.gotoRoomOrMainPage(fragment.viewModel.sendDayDatas!![1] as RankData)
            }
        }
    }
}
