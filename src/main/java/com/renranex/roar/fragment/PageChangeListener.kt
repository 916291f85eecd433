/*
 * Reacts only to page selection by storing the tab at the selected position from the view model's
 * tab list as the fragment's tabData.
 */
package com.renranex.roar.fragment

import androidx.viewpager.widget.ViewPager

class PageChangeListener(private val fragment: CategoryRoomFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * 记录选中页对应的 tab
     */
    override fun onPageSelected(position: Int) {
        // The elvis applies before the comparison, so a null tab list compares against -1 and
        // leaves tabData unchanged.
        if (position >= 0 && position < fragment.viewModel.getTabList().value?.size ?: -1) {
            fragment.tabData = fragment.viewModel.getTabList().value?.get(position)
        }
    }
}
