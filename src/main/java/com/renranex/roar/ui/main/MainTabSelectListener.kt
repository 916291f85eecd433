package com.renranex.roar.ui.main

import com.flyco.tablayout.listener.OnTabSelectListener
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import kotlinx.android.synthetic.main.main_layout.*

/** A tapped bottom tab shows its page; the meet tab tapped again refreshes it. */
class MainTabSelectListener(private val activity: MainActivity) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        activity.mViewPager.setCurrentItem(position, false)
    }

    override fun onTabReselect(position: Int) {
        if (position == 1) ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_MEET_TAB_ONCLICK)
    }
}
