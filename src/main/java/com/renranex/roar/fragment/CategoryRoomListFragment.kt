/*
 * Shows one menu page of a home category as a two-column grid of room cards, with paging,
 * pull-to-refresh and an empty view that reloads when tapped. getInstance packs the page index,
 * category type, menu id and tab name into the arguments, and initView and initData read them
 * back. The menu id goes to CatetoryRoomListViewModule before the first loadData call. The view
 * model answers through two live data: roomList replaces the whole list, and moreRooms appends a
 * page that CategoryLoadMoreListener asked for.
 */
package com.renranex.roar.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.RoomData
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.CatetoryRoomListViewModule
import com.renranex.roar.utils.RoomCardHelper

/**
 * One menu page of a home category: its rooms as cards in two columns, pull to refresh, and an
 * empty view that loads again when tapped.
 */
class CategoryRoomListFragment : BaseViewModelFragment<CatetoryRoomListViewModule>() {

    /**
     * Public so that CategoryLoadMoreListener can end paging through the adapter and choose
     * page-number or cursor paging by catetoryType.
     */
    var adapter: BaseQuickAdapter<RoomData, BaseViewHolder>? = null
    var catetoryType: String = ""
    private var tabName: String = ""

    override fun getLayoutId(): Int = R.layout.category_room_list_fragment

    override fun providerVMClass(): Class<CatetoryRoomListViewModule> = CatetoryRoomListViewModule::class.java

    override fun initView() {
        catetoryType = arguments?.getString(CATEGORY_TYPE) ?: ""
        tabName = arguments?.getString(TAB_NAME) ?: ""
        // The page index is kept in the root view's tag; the tag is null when there are no
        // arguments.
        view?.tag = arguments?.getInt(PAGE_INDEX, 0)
        val list = requireView().findViewById<RecyclerView>(R.id.roomListView)
        list.layoutManager = GridLayoutManager(context, 2)
        adapter = CategoryRoomAdapter(tabName)
        adapter?.bindToRecyclerView(list)
        adapter?.setOnLoadMoreListener(CategoryLoadMoreListener(this), list)
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refresh() }
    }

    override fun initData() {
        viewModel.menuId = arguments?.getInt(MENU_ID, 0).toString()
        viewModel.roomList.observe(viewLifecycleOwner, Observer { showRooms(it) })
        viewModel.moreRooms.observe(viewLifecycleOwner, Observer { showMoreRooms(it) })
        viewModel.loadData(catetoryType)
    }

    private fun showRooms(rooms: List<RoomData>?) {
        // Any answer to a full load, empty or not, stops the pull-to-refresh spinner.
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
        if (rooms.isNullOrEmpty()) {
            val list = requireView().findViewById<RecyclerView>(R.id.roomListView)
            // It is inflated against the list for its layout params but not attached. The adapter
            // shows it only while the data is empty, and a tap reloads through
            // EmptyViewRefreshClickListener.
            val empty = layoutInflater.inflate(R.layout.empty_hot_room_view, list, false)
            empty.setOnClickListener(EmptyViewRefreshClickListener(this))
            adapter?.setEmptyView(empty)
        }
        // A null answer still clears the old rooms, because an empty list replaces them.
        adapter?.setNewData(rooms?.toMutableList() ?: mutableListOf())
    }

    /**
     * Adds a later page below the rooms shown; an empty one ends the paging.
     */
    private fun showMoreRooms(rooms: List<RoomData>) {
        if (rooms.isEmpty()) {
            adapter?.loadMoreEnd()
        } else {
            adapter?.addData(rooms)
            // Marking the page complete lets the adapter ask for the next page once the list is
            // scrolled to its end again.
            adapter?.loadMoreComplete()
        }
    }

    fun refresh() {
        // The guard keeps a refresh from reaching the view model before the view exists. The
        // reload passes no page number, as initData does.
        if (isViewInitialized()) viewModel.loadData(catetoryType)
    }

    private class CategoryRoomAdapter(private val tabName: String) :
        BaseQuickAdapter<RoomData, BaseViewHolder>(R.layout.room_item_type_1) {
        override fun convert(helper: BaseViewHolder, item: RoomData) {
            RoomCardHelper.fillRoomDataStyle1(helper.itemView, item, tabName)
        }
    }

    companion object {
        const val PAGE_INDEX = "PAGE_INDEX"
        const val CATEGORY_TYPE = "CATEGORY_TYPE"
        const val MENU_ID = "MENU_ID"
        const val TAB_NAME = "TAB_NAME"

        @JvmStatic
        fun getInstance(index: Int, categoryType: String, menuId: Int, tabName: String): CategoryRoomListFragment {
            val fragment = CategoryRoomListFragment()
            fragment.arguments = Bundle().apply {
                putInt(PAGE_INDEX, index)
                putString(CATEGORY_TYPE, categoryType)
                putInt(MENU_ID, menuId)
                putString(TAB_NAME, tabName)
            }
            return fragment
        }
    }
}
