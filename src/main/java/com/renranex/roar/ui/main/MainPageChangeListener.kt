package com.renranex.roar.ui.main

import androidx.viewpager.widget.ViewPager
import kotlinx.android.synthetic.main.main_layout.*

/** A page reached by any means marks its bottom tab. */
class MainPageChangeListener(private val activity: MainActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.mCommonBottomTab.currentTab = position
    }
}
