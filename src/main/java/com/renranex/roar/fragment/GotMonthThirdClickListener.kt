/*
 * Handles a click on the third-place entry by passing element 2 of the view model's gotMonthDatas
 * to gotoRoomOrMainPage.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.entity.RankData

class GotMonthThirdClickListener(private val fragment: GotMonthFragment) : View.OnClickListener {

    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        // At least three entries are needed, so a list of two or fewer, or a null list, makes the
        // click do nothing.
        if (fragment.viewModel.gotMonthDatas != null && fragment.viewModel.gotMonthDatas!!.isNotEmpty() && fragment.viewModel.gotMonthDatas!!.size > 2) {
            fragment.gotoRoomOrMainPage(fragment.viewModel.gotMonthDatas!![2] as RankData)
        }
    }
}
