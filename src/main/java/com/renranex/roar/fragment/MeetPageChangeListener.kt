/*
 * Shows the publish button on every page of the meet view pager except the first, looking the
 * button up in the owning task's fragment view on each selection.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.renranex.roar.R

/**
 * 遇见 - 二级分页改变监听，非首个分页时显示发布按钮
 */
class MeetPageChangeListener constructor(private val owner: MeetTabsInitTask) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // Page 0 hides the button with GONE and any index from 1 up shows it; scroll callbacks are
        // left empty because only selection matters.
        if (position == 0) {
            owner.fragment.requireView().findViewById<TextView>(R.id.tv_meet_publish).setVisibility(View.GONE)
        } else {
            owner.fragment.requireView().findViewById<TextView>(R.id.tv_meet_publish).setVisibility(View.VISIBLE)
        }
    }
}
