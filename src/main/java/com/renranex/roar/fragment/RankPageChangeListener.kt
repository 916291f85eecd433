/*
 * Page listener for RankFragment. When a page becomes selected, it moves the segment tab to the
 * same index and stores that index as the fragment's current item. Scroll events are ignored.
 */
package com.renranex.roar.fragment

import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SegmentTabLayout
import com.renranex.roar.R

class RankPageChangeListener(private val fragment: RankFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        fragment.view?.findViewById<SegmentTabLayout>(R.id.tabLayout)?.setCurrentTab(position)
        fragment.setCheckoutViewPagerCurrentItem(position)
    }
}
