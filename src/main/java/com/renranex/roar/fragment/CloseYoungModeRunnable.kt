package com.renranex.roar.fragment

/**
 * Leaving young mode reloads the list.
 */
internal class CloseYoungModeRunnable(private val fragment: MakeFriendNewUserFragment) : Runnable {
    override fun run() {
        if (fragment.isViewCreated()) fragment.viewModel.loadNewUserData()
    }
}
