/*
 * Builds the meet fragment's two sub-tabs and wires them to its pager and tab strip. The first tab
 * depends on the signed-in user and the second is always the dynamic tab. Each run appends two
 * entries to tabFragments, which are matched against fragment.titles.
 */
package com.renranex.roar.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.renranex.roar.R
import com.renranex.roar.result.UserInfoResult
import com.renranex.roar.ui.adapter.TitleFragmentPagerAdapter
import com.renranex.roar.utils.UserSession

/**
 * 遇见 - 二级tabs的初始化任务
 */
class MeetTabsInitTask constructor(val fragment: MeetFragment, private val tabFragments: MutableList<Fragment>) : Runnable {

    override fun run() {
        val userInfo: UserInfoResult? = UserSession.getUserInfo()
        // Escort users get makeFriendUserList first; everyone else, including when no user info is
        // stored, gets makeFriend.
        if (userInfo != null && userInfo.isEscort) {
            tabFragments.add(fragment.makeFriendUserList)
        } else {
            tabFragments.add(fragment.makeFriend)
        }
        tabFragments.add(fragment.dynamic)
        fragment.view?.findViewById<ViewPager>(R.id.mViewPager)?.adapter = TitleFragmentPagerAdapter(fragment.childFragmentManager, tabFragments, fragment.titles)
        // setViewPager reads the pager's adapter, so the adapter is assigned on the line before.
        fragment.view?.findViewById<SlidingTabLayout>(R.id.mTabLayout)?.setViewPager(fragment.view?.findViewById(R.id.mViewPager))
        // The page listener takes this task as its owner to reach the fragment's view.
        fragment.view?.findViewById<ViewPager>(R.id.mViewPager)?.addOnPageChangeListener(MeetPageChangeListener(this))
    }
}
