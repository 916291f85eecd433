/*
 * Reacts to a new tab list for CategoryRoomFragment. It hides the second-level tab row when there
 * is at most one tab and passes the view model's current list to the pager and navigator adapters.
 * If the fragment holds a tabData, it moves the ViewPager to the tab with the same id.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.RelativeLayout

import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.renranex.roar.R
import com.renranex.roar.entity.TabData

internal class TabListObserver(private val owner: CategoryRoomFragment) : Observer<List<TabData>> {
    override fun onChanged(t: List<TabData>?) {
        //判断是否要展示二级tab
        if (t?.size!! <= 1){
            owner.view?.findViewById<RelativeLayout>(R.id.secondTabLayout)?.visibility =
                View.GONE
        }else{
            owner.view?.findViewById<RelativeLayout>(R.id.secondTabLayout)?.visibility =
                View.VISIBLE
        }
        // Both adapters read viewModel.tabList.value rather than the argument t, and fall back to
        // an empty list when the value is null.
        owner.pagerAdapter?.setData(owner.viewModel.tabList.value ?: emptyList())
        owner.navigatorAdapter?.setData(owner.viewModel.tabList.value ?: emptyList())
        //判断当前数据条
        var index = 0
        if (owner.tabData != null){
            // The last matching id wins. With no match, index stays 0 and the pager shows the
            // first tab. Example: ids 5, 8, 9 with tabData id 8 select item 1.
            owner.viewModel.tabList.value?.forEachIndexed { i, tabData ->
                if (tabData.id == owner.tabData?.id)
                    index = i
            }
            //当前选中标签item
            owner.view?.findViewById<ViewPager>(R.id.viewPager)?.currentItem = index
        }


    }
}
