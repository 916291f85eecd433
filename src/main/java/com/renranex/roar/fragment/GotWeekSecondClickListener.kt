/*
 * Opens the room or main page for the second entry of the view model's gotWeekDatas.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class GotWeekSecondClickListener(private val fragment: GotWeekFragment): View.OnClickListener {
    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // A null list, or one with fewer than two items, leaves the tap with no effect, since
        // index 1 is read next.
        if (fragment.viewModel.gotWeekDatas != null &&
            fragment.viewModel.gotWeekDatas!!.isNotEmpty() &&
            fragment.viewModel.gotWeekDatas!!.size > 1
        ) {
            fragment.gotoRoomOrMainPage(fragment.viewModel.gotWeekDatas!![1])
        }
    }
}
