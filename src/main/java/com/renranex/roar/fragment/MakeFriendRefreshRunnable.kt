/*
 * Runnable that turns on the spinner of the fragment's mSwipeRefresh layout, and does nothing when
 * the fragment has no view or no such layout.
 */
package com.renranex.roar.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renranex.roar.R

internal class MakeFriendRefreshRunnable(private val fragment: MakeFriendEscortFragment) : Runnable {
    override fun run() {
        fragment.view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh)?.setRefreshing(true)
    }
}
