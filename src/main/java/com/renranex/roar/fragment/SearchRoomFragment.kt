/*
 * Shows the rooms that match a search keyword. search may be called before the view exists: it
 * always stores the keyword, but asks SearchUserVM only when a view is present. initData starts
 * SearchRoomObserver on roomListLiveData and replays a stored keyword, so an early search still
 * reaches the list. Rows are drawn by RoomCardHelper in style 3.
 */
package com.renranex.roar.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.RoomData
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.SearchUserVM
import com.renranex.roar.utils.RoomCardHelper

/**
 * Search results: rooms. A row enters the room.
 */
class SearchRoomFragment : BaseViewModelFragment<SearchUserVM>() {

    var adapter: BaseQuickAdapter<RoomData, BaseViewHolder>? = null
    val items = mutableListOf<RoomData>()
    /**
     * An empty keyword means no search has been asked for yet, and nothing is replayed.
     */
    private var keyword = ""

    override fun getLayoutId(): Int = R.layout.fragment_search_list

    override fun providerVMClass(): Class<SearchUserVM> = SearchUserVM::class.java

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.searchList)
        list.layoutManager = LinearLayoutManager(context)
        adapter = SearchRoomAdapter()
        adapter?.bindToRecyclerView(list)
    }

    override fun initData() {
        viewModel.roomListLiveData.observe(viewLifecycleOwner, SearchRoomObserver(this))
        // Replays a keyword that arrived before the view did. For example, search("abc") made
        // early runs here once the observer is in place.
        if (keyword.isNotEmpty()) search(keyword)
    }

    fun search(keyword: String) {
        this.keyword = keyword
        // Without a view, only the keyword is kept and no request is sent.
        if (view != null) viewModel.searchRoom(keyword)
    }

    private class SearchRoomAdapter : BaseQuickAdapter<RoomData, BaseViewHolder>(R.layout.room_item_type_3) {
        override fun convert(helper: BaseViewHolder, item: RoomData) {
            RoomCardHelper.fillRoomDataStyle3(helper.itemView, item)
        }
    }
}
