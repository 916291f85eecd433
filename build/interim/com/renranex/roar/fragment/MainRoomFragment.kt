package com.renranex.roar.fragment

import androidx.fragment.app.Fragment

/**
 * Interim form of the home tab (the real one waits in build/not-built.txt): an empty page that
 * takes the tab index the main screen hands it.
 */
class MainRoomFragment : Fragment() {
    fun setTabIndex(index: Int) {
    }
}
