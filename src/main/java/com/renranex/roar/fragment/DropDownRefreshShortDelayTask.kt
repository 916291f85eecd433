package com.renranex.roar.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lianlwl.erpang.R

/**
 * The first step of dropDownRefresh: shows the spinner.
 */
internal class DropDownRefreshShortDelayTask(private val fragment: DynamicFragment) : Runnable {
    override fun run() {
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.srfRefresh)?.isRefreshing = true
    }
}
