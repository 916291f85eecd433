/*
 * Turns on the swipe-refresh spinner of the new-user friend list, only while the fragment's view
 * still exists and contains that layout, so requireView cannot throw.
 */
package com.renranex.roar.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renranex.roar.R

class MakeFriendRefreshRunnable2(private val fragment: MakeFriendNewUserFragment?):Runnable{
    override fun run() {
        if (fragment!!.view?.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh) != null){
            fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = true
        }
    }
}
