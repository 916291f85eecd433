package com.renranex.roar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.lianlwl.erpang.R
import com.renranex.roar.utils.ParentVisibleListener

/**
 * 好友: the followed list (tab 0) and the fans list (tab 1).
 */
class FrdFragment : Fragment(), ParentVisibleListener {

    private val titles = arrayOf("关注", "粉丝")

    private val followFragment = FollowFragment()

    private val fansFragment = FansFragment()

    /**
     * The tab to show; kept for when the view is made after gotoTab.
     */
    private var tabIndex = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.frd_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager>(R.id.frdViewPager)
        pager.adapter = FrdPagerAdapter(childFragmentManager)
        view.findViewById<SlidingTabLayout>(R.id.frdTabLayout).setViewPager(pager)
        pager.currentItem = tabIndex
    }

    /**
     * Shows the followed list (0) or the fans list (1).
     */
    fun gotoTab(index: Int) {
        tabIndex = index
        view?.findViewById<ViewPager>(R.id.frdViewPager)?.currentItem = index
    }

    /**
     * The lists are loaded again each time the message tab shows.
     */
    override fun onParentVisible(visible: Boolean) {
        if (visible) {
            followFragment.refresh()
            fansFragment.refresh()
        }
    }

    private inner class FrdPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = titles.size

        override fun getItem(position: Int): Fragment = if (position == 0) followFragment else fansFragment

        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }

    companion object {
        /**
         * The page at [index] of the message tab.
         */
        @JvmStatic
        fun getInstance(index: Int): FrdFragment = FrdFragment().apply {
            arguments = Bundle().apply { putInt("index", index) }
        }
    }
}
