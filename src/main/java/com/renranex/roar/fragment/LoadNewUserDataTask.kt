/*
 * Runnable that asks the MakeFriendEscortFragment's view model to load new-user data.
 */
package com.renranex.roar.fragment

class LoadNewUserDataTask(private val fragment: MakeFriendEscortFragment): Runnable {

    override fun run() {
        fragment.viewModel.loadNewUserData()
    }
}
