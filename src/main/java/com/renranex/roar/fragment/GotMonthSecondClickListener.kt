/*
 * Handles a click on the second-place entry by passing element 1 of the view model's gotMonthDatas
 * to gotoRoomOrMainPage.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.entity.RankData

class GotMonthSecondClickListener(private val fragment: GotMonthFragment) : View.OnClickListener {

    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        // At least two entries are needed, so a null list or a single entry makes the click do
        // nothing.
        if (fragment.viewModel.gotMonthDatas != null && fragment.viewModel.gotMonthDatas!!.isNotEmpty() && fragment.viewModel.gotMonthDatas!!.size > 1) {
            fragment.gotoRoomOrMainPage(fragment.viewModel.gotMonthDatas!![1] as RankData)
        }
    }
}
