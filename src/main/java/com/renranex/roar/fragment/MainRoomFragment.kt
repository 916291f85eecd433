/*
 * Builds the home tab's four-page pager and binds a SlidingTabLayout to it, taking the titles from
 * titles. setTabIndex may be called before the view exists; the index is then kept in
 * pendingTabIndex and applied at the end of onViewCreated. Visibility changes from the parent are
 * passed on to each child fragment that also implements ParentVisibleListener.
 */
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
 * The home tab ("首页", tab 0 of the main screen): a tab strip over the recommended page and the
 * three category pages "多人派对", "连麦交友" and "个人直播".
 */
class MainRoomFragment : Fragment(), ParentVisibleListener {

    private val titles = arrayOf("推荐", "多人派对", "连麦交友", "个人直播")

    /**
     * -1 means no tab is waiting to be selected.
     */
    private var pendingTabIndex = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.main_room_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewPager = view.findViewById<ViewPager>(R.id.mainViewPager)
        // A limit equal to the page count keeps every page alive once created, so switching tabs
        // does not rebuild them.
        viewPager.offscreenPageLimit = titles.size
        // childFragmentManager makes the pages children of this fragment, which is where
        // onParentVisible looks for them.
        viewPager.adapter = HomePagerAdapter(childFragmentManager)
        view.findViewById<SlidingTabLayout>(R.id.mainTabLayout).setViewPager(viewPager)
        if (pendingTabIndex >= 0) {
            viewPager.currentItem = pendingTabIndex
            // Cleared so that a later recreation of the view does not jump back to the same tab.
            pendingTabIndex = -1
        }
    }

    /**
     * Shows page [index] (0 recommended, 1-3 the categories), now or once the view exists.
     */
    fun setTabIndex(index: Int) {
        // Indices outside 0..3 are dropped, not remembered.
        if (index !in titles.indices) return
        val viewPager = view?.findViewById<ViewPager>(R.id.mainViewPager)
        if (viewPager == null) pendingTabIndex = index else viewPager.currentItem = index
    }

    override fun onParentVisible(visible: Boolean) {
        // Only child fragments that are already added are told; a page not yet created receives
        // nothing.
        childFragmentManager.fragments.filterIsInstance<ParentVisibleListener>().forEach { it.onParentVisible(visible) }
    }

    private inner class HomePagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
        /**
         * Positions 1 to 3 map to category pages with matching numbers and type keys. Any position
         * past 2 falls into the single-person page.
         */
        override fun getItem(position: Int): Fragment = when (position) {
            0 -> RecommandFragment()
            1 -> CategoryRoomFragment.getInstance(1, "MANY_PEOPLE")
            2 -> CategoryRoomFragment.getInstance(2, "MIC_MAKE_FRIEND")
            else -> CategoryRoomFragment.getInstance(3, "SINGLE_PEOPLE")
        }

        override fun getCount(): Int = titles.size

        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }
}
