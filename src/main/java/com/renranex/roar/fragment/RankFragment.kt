/*
 * Rank screen with day, week and month ranking pages in a ViewPager, under a SegmentTabLayout.
 * getInstance packs the category and room id into the arguments. initView reads them, builds three
 * CurrentRoomRankFragment pages and links the tabs with the pager. RankPageChangeListener keeps
 * the tab and currentItem in step with swipes, and fresh reloads only the page on screen. When
 * arguments are missing, none of this is built.
 */
package com.renranex.roar.fragment

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SegmentTabLayout
import com.renranex.roar.R
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.dialog.RoomRankDlg
import com.renranex.roar.ui.live.fragment.CurrentRoomRankFragment
import com.renranex.roar.ui.viewmodule.RankViewModule
import com.renranex.roar.utils.ParentVisibleListener

class RankFragment : BaseViewModelFragment<RankViewModule>(), ParentVisibleListener {
    /**
     * Ranking category read from the arguments and passed unchanged to every page.
     */
    private var category: String? = null
    /**
     * Room id read from the arguments; it stays 0 when the key is absent.
     */
    private var roomId = 0
    private var dayFragment: CurrentRoomRankFragment? = null
    private var weekFragment: CurrentRoomRankFragment? = null
    private var monthFragment: CurrentRoomRankFragment? = null
    /**
     * Selected page index stored through setCheckoutViewPagerCurrentItem; starts at 0.
     */
    private var currentItem = 0
    /**
     * Tab labels; their order must match the day, week, month order in which pages are added to
     * fragments.
     */
    private val titles = arrayOf("日榜", "周榜", "月榜")
    /**
     * Pages served by RankPagerAdapter, filled by initView.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * Reloads only the page currently shown: positions 0, 1 and 2 map to day, week and month. With
     * no view or pager, pos is null and nothing runs.
     */
    fun fresh() {
        val mViewPager = view?.findViewById<ViewPager>(R.id.viewpager)
        val pos = mViewPager?.currentItem
        when (pos) {
            0 -> dayFragment?.fresh()
            1 -> weekFragment?.fresh()
            2 -> monthFragment?.fresh()
        }
    }

    fun getCheckoutViewPagerCurrentItem(): Int {
        return currentItem
    }

    override fun getLayoutId(): Int {
        // The layout comes from a different R class than the view ids used below.
        return com.lianlwl.erpang.R.layout.rank_fragment_layout
    }

    override fun initView() {
        // All setup depends on arguments, so an instance not made through getInstance gets no
        // pages and no adapter.
        if (arguments != null) {
            category = arguments!!.getString("category_rank")
            roomId = arguments!!.getInt("room_id")

            // The three pages share the same category and room id and differ only by their period
            // key.
            dayFragment = CurrentRoomRankFragment.getInstance("day", category, roomId)
            weekFragment = CurrentRoomRankFragment.getInstance("week", category, roomId)
            monthFragment = CurrentRoomRankFragment.getInstance("month", category, roomId)
            fragments.add(dayFragment!!)
            fragments.add(weekFragment!!)
            fragments.add(monthFragment!!)
            val viewPager = view?.findViewById<ViewPager>(R.id.viewpager)
            // Uses the child fragment manager, so the pages are owned by this fragment.
            viewPager?.adapter = RankPagerAdapter(childFragmentManager)

            val tabLayout = view?.findViewById<SegmentTabLayout>(R.id.tabLayout)
            tabLayout?.setTabData(titles)
            view?.findViewById<SegmentTabLayout>(R.id.tabLayout)?.setOnTabSelectListener(RankTabSelectListener(this))
            viewPager?.addOnPageChangeListener(com.renranex.roar.fragment.RankPageChangeListener(this))
            // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
            // rebuild them.
            viewPager?.offscreenPageLimit = 3
            // Restores the sub-tab saved by RoomRankDlg if one exists, otherwise starts on day.
            // The page listener is added first, so a restored non-zero position also moves the tab
            // and updates currentItem.
            if (RoomRankDlg.hasSavedTab) {
                viewPager?.setCurrentItem(RoomRankDlg.savedSubPosition)
            } else {
                viewPager?.setCurrentItem(0)
            }
        }
    }

    /**
     * Serves pages straight from fragments and labels from titles. getCount follows fragments
     * while titles is a fixed array of three, so the two must stay the same length.
     */
    private inner class RankPagerAdapter(fm: FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Stores category and room id under the keys that initView reads; a null category is
         * stored as null.
         */
        fun getInstance(category: String?, roomId: Int): RankFragment {
            val fragment = RankFragment()
            val bundle = Bundle()
            bundle.putString("category_rank", category)
            bundle.putInt("room_id", roomId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Forwards the parent's visibility to this fragment's user-visible hint.
     */
    override fun onParentVisible(visible: Boolean) {
        this.setUserVisibleHint(visible)
    }

    override fun providerVMClass(): Class<RankViewModule> {
        return RankViewModule::class.java
    }

    /**
     * Called by RankPageChangeListener each time a page is selected.
     */
    fun setCheckoutViewPagerCurrentItem(currentItem: Int) {
        this.currentItem = currentItem
    }

    /**
     * Changes the selected-tab text colour to a fixed colour; nothing changes when the view is
     * absent.
     */
    fun setSelectTextColor() {
        val tabLayout = view?.findViewById<SegmentTabLayout>(R.id.tabLayout)
        tabLayout?.setTextSelectColor(Color.parseColor("#EC265F"))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
