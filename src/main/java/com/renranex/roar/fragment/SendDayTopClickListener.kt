/*
 * Click listener for a top slot of the send-day ranking that opens the room or main page for the
 * entry at index 2 of the view model's data.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.entity.RankData

class SendDayTopClickListener(var fragment: SendDayFragment) : View.OnClickListener{
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        var isEmpty = fragment.viewModel.sendDayDatas == null || fragment.viewModel.sendDayDatas!!.isEmpty()
        // At least three entries are needed; with null data or two or fewer entries, the click
        // does nothing.
        if (!isEmpty && fragment.viewModel.sendDayDatas!!.size > 2) {
            fragment.gotoRoomOrMainPage(fragment.viewModel.sendDayDatas!!.get(2) as RankData)
        }
    }
}
