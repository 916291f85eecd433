/*
 * Click handler that first reports the click to the GrowingIO agent. It then opens the room or
 * main page for the first entry of the fragment's gotDay data, and does nothing when that list is
 * null or empty.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.entity.RankData

internal class GotDayClickListener(private val fragment: GotDayFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        fragment.viewModel.gotDayDatas?.let { datas ->
            if (datas.isNotEmpty()) {
                // Only the first element is used, and it is cast to RankData; an element of any
                // other type throws ClassCastException.
                fragment.gotoRoomOrMainPage(datas[0] as RankData)
            }
        }
    }
}
