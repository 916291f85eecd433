package com.renranex.roar.fragment

import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.listener.OnTabSelectListener
import com.renranex.roar.R

/**
 * A tapped day/week/month tab turns the rank pager to its page.
 */
class RankTabSelectListener(private val fragment: RankFragment) : OnTabSelectListener {
    override fun onTabSelect(position: Int) {
        fragment.view?.findViewById<ViewPager>(R.id.viewpager)?.currentItem = position
    }

    override fun onTabReselect(position: Int) {}
}
