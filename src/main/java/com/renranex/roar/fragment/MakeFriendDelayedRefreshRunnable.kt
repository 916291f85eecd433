package com.renranex.roar.fragment

/**
 * The second step of dropDownRefresh: reloads the first page.
 */
internal class MakeFriendDelayedRefreshRunnable(private val fragment: MakeFriendNewUserFragment) : Runnable {
    override fun run() {
        if (fragment.isViewCreated()) fragment.onRefresh()
    }
}
