package com.renranex.roar.fragment

import androidx.viewpager.widget.ViewPager
import com.lianlwl.erpang.R

/**
 * A tab of a category's menu strip was tapped: its page is shown.
 */
class TabItemClickHandler(private val fragment: CategoryRoomFragment) : CategoryRoomFragment.TabNavigatorAdapter.OnItemClickListener {
    override fun onItemClick(index: Int) {
        fragment.view?.findViewById<ViewPager>(R.id.viewPager)?.currentItem = index
    }
}
