/*
 * Opens the room or main page for the first entry of the view model's gotWeekDatas; a null or
 * empty list makes the tap do nothing.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

class GotWeekFirstClickListener(private val fragment: GotWeekFragment): View.OnClickListener {

    @Instrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        if (fragment.viewModel.gotWeekDatas != null &&
            fragment.viewModel.gotWeekDatas!!.isNotEmpty()
        ) {
            fragment.gotoRoomOrMainPage(fragment.viewModel.gotWeekDatas!![0])
        }
    }
}
