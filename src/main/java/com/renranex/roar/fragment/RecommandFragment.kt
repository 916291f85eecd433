package com.renranex.roar.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGAParser
import com.renranex.roar.ui.adapter.RecommAdapter
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.RecomViewModule
import com.renranex.roar.utils.YoungModeManager
import kotlin.jvm.internal.Ref

/**
 * The recommended-rooms tab: banner, new-user top, the three buttons, rank entry and the room
 * sections of [RecomViewModule] in a 6-column grid, with pull to refresh and load more (none in
 * young mode). The item types of its multi-type list are set on the rows by the view models and
 * the beans.
 */
class RecommandFragment : BaseViewModelFragment<RecomViewModule>() {

    val dataList: MutableList<MultiItemEntity?> = mutableListOf()
    var mRecommAdapter: RecommAdapter? = null

    override fun getLayoutId(): Int = R.layout.fragment_recommand

    override fun providerVMClass(): Class<RecomViewModule> = RecomViewModule::class.java

    override fun initView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val gridManagerRef = Ref.ObjectRef<GridLayoutManager?>()
        gridManagerRef.element = GridLayoutManager(context, 6)
        gridManagerRef.element!!.spanSizeLookup = RecommandSpanSizeLookup(this, gridManagerRef)
        recyclerView.layoutManager = gridManagerRef.element
        @Suppress("UNCHECKED_CAST")
        mRecommAdapter = RecommAdapter(dataList as MutableList<MultiItemEntity>)
        mRecommAdapter?.bindToRecyclerView(recyclerView)
        mRecommAdapter?.setOnLoadMoreListener(RecommandLoadMoreListener(this), recyclerView)
        val refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener(RecommandRefreshListener(this))
        SVGAParser(requireContext()).decodeFromAssets("svga/room_loading.svga", RecommandSvgaCallback(this))
    }

    override fun initData() {
        viewModel.pageListLiveData.observe(viewLifecycleOwner, RecommandListObserver(this))
        viewModel.pageListLiveData.observe(viewLifecycleOwner, Observer { onPageLoaded() })
        viewModel.flintData.observe(viewLifecycleOwner, RecommandFlintObserver(this))
        viewModel.moreRecommForYouResult.observe(viewLifecycleOwner, RecommandMoreObserver(this))
        viewModel.changePageRefresh = true
        viewModel.loadDatas()
    }

    /**
     * Shows the empty list state: the loading animation stops and the list stays empty.
     */
    fun setEmptyView(count: Int) {
        rootView?.findViewById<View>(R.id.loadingSvga)?.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * Ends the refresh spinner and the loading animation once a page has arrived; load more is
     * enabled only outside young mode.
     */
    fun onPageLoaded() {
        rootView?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
        rootView?.findViewById<View>(R.id.loadingSvga)?.visibility = View.GONE
        mRecommAdapter?.setEnableLoadMore(!YoungModeManager.isCurYoungMode())
    }

    fun refresh() {
        viewModel.loadDatas()
    }

    companion object {
        const val ROOM_TYPE_1 = 1
        const val ROOM_TYPE_2 = 2
        const val ROOM_TYPE_3 = 3
        const val ROOM_TYPE_4 = 4
        const val SECTION_TYPE = 5
        const val SESSION_MORE_TYPE = 6
        const val BANNER_TYPE = 7
        const val RANK_TYPE = 8
        const val THREE_JINGANG = 9
        const val LOVE_MATCH_TYPE = 10
        const val LOVE_WALL_TYPE = 11
        const val NEW_ROOM_RECOMMEND = 12
        const val ROOM_TYPE_EXCLUSIVE_RECOMMEND = 13
        const val ROOM_TYPE_NEW_USER_TOP = 14
        const val ROOM_TYPE_NEW_USER_BANNER = 15
        const val FAV_ITEM_MY_ROOM_EMPTY = 16
    }
}
