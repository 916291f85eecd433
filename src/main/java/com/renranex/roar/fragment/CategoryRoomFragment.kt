/*
 * Shows one room category as a row of tabs over a ViewPager, with one CategoryRoomListFragment
 * page for each TabData entry. initView must run first, because it builds the CommonNavigator,
 * both adapters and the pager binding. initData then requests the menu list for the category type
 * from the view model, observes tabList and registers with ObserverCenter. setUserVisibleHint
 * reloads the menu list when ten minutes have passed since the last load, and sends a tracking
 * event for the category. onDestroy removes the ObserverCenter registration that initData added.
 */
package com.renranex.roar.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.TabData
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.CatetoryRoomListViewModule
import com.renranex.roar.utils.LogUtils
import com.renranex.roar.utils.ParentVisibleListener
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.widget.SimpleTitleView
import kotlinx.android.synthetic.main.category_room_fragment.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

class CategoryRoomFragment : BaseViewModelFragment<CatetoryRoomListViewModule>() , ParentVisibleListener, IssueObserver {

    private var navigator: CommonNavigator? = null
    internal var pagerAdapter: TabPagerAdapter? = null
    internal var navigatorAdapter: TabNavigatorAdapter? = null
    internal var tabData: TabData? = null
    var categoryType: String = ""
    private var lastRefreshTime: Long = 0

    override fun getLayoutId(): Int {
        return R.layout.category_room_fragment
    }

    override fun providerVMClass(): Class<CatetoryRoomListViewModule> = CatetoryRoomListViewModule::class.java

    override fun initView() {
        // Falls back to "MANY_PEOPLE" when there are no arguments or no CATEGORY_TYPE entry.
        categoryType = arguments?.getString(CATEGORY_TYPE)?:"MANY_PEOPLE"
        // Puts the page index on the root view as an Int (1 if the key is missing, null if there
        // are no arguments).
        view?.tag = arguments?.getInt(PAGE_INDEX, 1)
        navigator = CommonNavigator(context)
        // The navigator scrolls so that the selected tab sits at about 35% of its width.
        navigator?.scrollPivotX = 0.35f
        val clickListener = TabItemClickHandler(this)
        navigatorAdapter = TabNavigatorAdapter(clickListener)
        navigator?.adapter = navigatorAdapter
        pagerAdapter = TabPagerAdapter(childFragmentManager)
        indicator?.navigator = navigator
        viewPager?.adapter = pagerAdapter
        // Keeps up to four pages on each side of the current page alive.
        viewPager?.offscreenPageLimit = 4
        viewPager.addOnPageChangeListener(PageChangeListener(this))
        // Runs after both adapters are attached, so the indicator can follow the pager's scroll
        // and selection.
        ViewPagerHelper.bind(indicator, viewPager)
    }

    override fun initData() {
        viewModel.getMenuList(categoryType)
        // Starts the ten-minute window that setUserVisibleHint checks against.
        lastRefreshTime = System.currentTimeMillis()
        viewModel.tabList.observe(this, TabListObserver(this))
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROCKET_INFO_UPDATE, this)
    }

    override fun onParentVisible(isVisible: Boolean) {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The visibility hint can arrive before the view exists, so the refresh and tracking run
        // only once it is initialized.
        if (isVisibleToUser && isViewInitialized()) {
            // 10 * 60 * 1000 = 600000 ms. If the list loaded at time t, a return at t+9 min does
            // nothing, while a return at t+11 min reloads and resets the time.
            if (System.currentTimeMillis() - lastRefreshTime >= 10 * 60 * 1000 ) {
                //超过十分钟刷新一次
                lastRefreshTime = System.currentTimeMillis()
                viewModel.getMenuList(categoryType)
            }
            // Any other category type skips tracking but still gets the timed refresh.
            when(categoryType){
                "SINGLE_PEOPLE" -> {
                    TrackEvents.setEnterRoomSource("个人直播")
                    AbstractGrowingIO.getInstance().track(TrackEvents.getB_LivePage())
                }
                "MIC_MAKE_FRIEND" -> {
                    TrackEvents.setEnterRoomSource("连麦交友")
                    AbstractGrowingIO.getInstance().track(TrackEvents.getB_FriendsPage())
                }
                "MANY_PEOPLE" -> {
                    TrackEvents.setEnterRoomSource("多人派对")
                    AbstractGrowingIO.getInstance().track(TrackEvents.getB_PartyPage())
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverCenter.getInstance().removeObserver(this)
        LogUtils.e("CategoryRoomFragment", "$categoryType ：：onDestroy")
    }

    override fun onDataChanged(key: IssueKey?, data: Any?) {

    }

    /**
     * Inner class, so getItem can read the fragment's categoryType.
     */
    inner class TabPagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

        private var tabList: List<TabData> = listOf()

        override fun getItem(position: Int): Fragment {
            // Builds a new page from the tab's id and name; position must be below tabList.size.
            return CategoryRoomListFragment.getInstance(position, categoryType, tabList[position].id, tabList[position].name)
        }

        override fun getCount(): Int {
            return tabList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabList[position].name
        }

        fun setData(data: List<TabData>) {
            this.tabList = data
            // Makes the pager ask getItemPosition again for every page it holds.
            notifyDataSetChanged()
        }

        /**
         * Keeps a page only when its root view's tag is a non-negative Int. It refreshes that page
         * and returns the tag as its position, e.g. tag 2 leads to refresh() and then 2. A page
         * with no view, or with a non-Int tag, returns POSITION_NONE, so the pager drops it and
         * creates it again through getItem.
         */
        override fun getItemPosition(obj: Any): Int {
            var listFragment: CategoryRoomListFragment? = obj as? CategoryRoomListFragment
            val viewTag: Int? = if (listFragment?.view != null) {
                listFragment.view?.tag as? Int
            } else {
                -1
            }
            // Elvis binds tighter than >=, so this compares (viewTag ?: -1) against 0.
            if (viewTag?:-1 >= 0) {
                listFragment?.refresh()
            }
            return listFragment?.view?.tag as? Int ?: PagerAdapter.POSITION_NONE
        }
    }

    /**
     * A nested class with no fragment reference, so tab clicks reach the fragment only through
     * onItemClickListener.
     */
    class TabNavigatorAdapter(val onItemClickListener: OnItemClickListener) : CommonNavigatorAdapter() {

        private var dataList: List<TabData> = listOf()

        override fun getIndicator(context: Context?): IPagerIndicator {
            val indicator = WrapPagerIndicator(context)
            // The white fill is drawn as the indicator behind the selected title.
            indicator.fillColor = Color.parseColor("#FFFFFF")
            return indicator
        }

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val simpleTitleView = SimpleTitleView(context)
            simpleTitleView.text = dataList[index].name
            simpleTitleView.textSize = 12f
            simpleTitleView.setNormalBg(R.drawable.shape_tab_normal_bg)
            simpleTitleView.setSelectedBg(R.drawable.shape_tab_selected_bg)
            simpleTitleView.setSelectedColor(Color.parseColor("#FFFFFF"))
            simpleTitleView.setNormalColor(Color.parseColor("#A8A8A8"))
            // Each title gets its own listener that carries its index.
            simpleTitleView.setOnClickListener(CategoryItemClickListener(this, index))
            return simpleTitleView
        }

        override fun getCount(): Int {
            return dataList.size
        }

        /**
         * Call this together with TabPagerAdapter.setData, so titles and pages stay matched by
         * index.
         */
        fun setData(data: List<TabData>) {
            this.dataList = data
            notifyDataSetChanged()
        }

        interface OnItemClickListener {
            fun onItemClick(index: Int)
        }
    }

    companion object {
        @JvmStatic
        val PAGE_INDEX: String = "PAGE_INDEX"
        @JvmStatic
        val CATEGORY_TYPE: String = "CATEGORY_TYPE"

        @JvmStatic
        fun getInstance(index: Int, categoryType: String): CategoryRoomFragment {
            val categoryRoomFragment = CategoryRoomFragment()
            val bundle = Bundle()
            bundle.putInt(PAGE_INDEX, index)
            bundle.putString(CATEGORY_TYPE, categoryType)
            categoryRoomFragment.arguments = bundle
            return categoryRoomFragment
        }
    }
}
