/*
 * Builds the tab as one six-column grid. A FavSpanSizeLookup turns each row's item type into a
 * width, and FavRoomAdapter picks a layout and filler for each type. The view model loads the rows
 * and publishes them through pageListLiveData, which replaces the adapter's data. Refreshes come
 * from several places: the main-thread handler loop between onResume and onPause, the
 * ObserverCenter follow-room key and pull to refresh. createRoom sends its answer through
 * RoomCreateCallback into roomCreated, which RoomCreatedObserver watches.
 */
package com.renranex.roar.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.RoomData
import com.renranex.roar.entity.SectionTitleData
import com.renranex.roar.network.repository.RoomRepository
import com.renranex.roar.result.OpenRoomResult
import com.renranex.roar.ui.activity.RoomCreateHost
import com.renranex.roar.ui.activity.RoomCreatedObserver
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.FavViewModule
import com.renranex.roar.utils.RoomCardHelper
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/**
 * The "我的" tab (tab 2 of the main screen): my rooms, or the "开房间" entry when I have none; the
 * followed / VIP rooms pager; and up to six "更多推荐" rooms. My rooms are refreshed every
 * minute while the tab shows, and when a room was created.
 */
class FavFragment : BaseViewModelFragment<FavViewModule>(), RoomCreateHost, IssueObserver {

    /**
     * Null until initView runs; while it is null, FavSpanSizeLookup gives every position the full
     * width.
     */
    var roomAdapter: FavRoomAdapter? = null

    /**
     * Set to true when the room that "开房间" asked for was created.
     */
    val roomCreated = MutableLiveData<Boolean>()

    /**
     * Bound to the main looper, so every posted refresh runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs one refresh and then posts itself again, so it repeats once per REFRESH_MS until
     * onPause removes it.
     */
    private val refreshTask = Runnable {
        FavRoomListRefreshTask(this).run()
        scheduleRefresh()
    }

    override fun getLayoutId(): Int = R.layout.fragment_fav

    override fun providerVMClass(): Class<FavViewModule> = FavViewModule::class.java

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.followRoomList)
        // Six columns let both card sizes share one grid. Span 2 fits three cards in a row and
        // span 3 fits two, while full-width rows take all 6.
        val manager = GridLayoutManager(context, 6)
        manager.spanSizeLookup = FavSpanSizeLookup(this)
        list.layoutManager = manager
        roomAdapter = FavRoomAdapter(this, mutableListOf())
        roomAdapter?.bindToRecyclerView(list)
        // Inflated against the list so that its layout params come from it, but not attached; the
        // adapter shows it in place of rows while the data is empty.
        val empty = layoutInflater.inflate(R.layout.empty_hot_room_view, list, false)
        empty.setOnClickListener(FavEmptyViewClickListener(this))
        roomAdapter?.setEmptyView(empty)
        // Reloads the whole tab; the spinner is cleared in the pageListLiveData observer when the
        // rows arrive.
        requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { viewModel.loadDatas() }
    }

    override fun initData() {
        // Bound to the view's lifecycle, so updates stop when the view is destroyed. toMutableList
        // gives the adapter a list of its own, so adapter edits never touch the view model's list.
        viewModel.pageListLiveData.observe(viewLifecycleOwner, Observer {
            rootView?.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)?.isRefreshing = false
            roomAdapter?.setNewData(it.toMutableList())
        })
        roomCreated.observe(viewLifecycleOwner, RoomCreatedObserver<Any>(this))
        // Stays registered until onDestroy removes it, across later view recreations.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_FOLLOW_ROOM_LIST_CHACHE, this)
        viewModel.loadDatas()
    }

    override fun onResume() {
        super.onResume()
        // Restarts the loop each time the tab resumes; the first timed refresh comes a full minute
        // later, not at once.
        scheduleRefresh()
    }

    override fun onPause() {
        super.onPause()
        // Stops the loop so no timed refresh runs while the tab is paused.
        handler.removeCallbacks(refreshTask)
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverCenter.getInstance().removeObserver(this)
    }

    private fun scheduleRefresh() {
        // Removing first keeps at most one refreshTask pending, so calls from onResume and from
        // the task itself never start a second loop.
        handler.removeCallbacks(refreshTask)
        handler.postDelayed(refreshTask, REFRESH_MS)
    }

    override fun onDataChanged(key: IssueKey?, data: Any?) {
        // Only the follow-room key triggers anything. The refresh is posted to the main thread and
        // runs once, outside the minute loop and without resetting it.
        if (key == IssueKey.ISSUE_KEY_FOLLOW_ROOM_LIST_CHACHE) handler.post(FavRoomListRefreshTask(this))
    }

    override fun queryRoomInfo() {
        viewModel.getMyRoomList()
    }

    /**
     * "开房间": asks the server for my room.
     */
    fun createRoom() {
        // Asynchronous; the outcome arrives in RoomCreateCallback.
        RoomRepository.createRoom().enqueue(RoomCreateCallback(this))
    }

    private class RoomCreateCallback(private val fragment: FavFragment) : ApiCallback<OpenRoomResult>() {
        override fun onSuccess(result: OpenRoomResult) {
            // Delivers true to the RoomCreatedObserver that initData registered on roomCreated.
            fragment.roomCreated.value = true
        }

        override fun onFail(result: OpenRoomResult) {
            // Shows the server's message, or the fixed text when the server sent none.
            ToastUtils.showToast(result.serverMsg ?: "创建房间失败")
        }
    }

    private class FavSpanSizeLookup(private val fragment: FavFragment) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // A position with no data item, such as the empty view, spans the full 6 columns.
            val item = fragment.roomAdapter?.data?.getOrNull(position) ?: return 6
            return when (item.itemType) {
                RecommandFragment.ROOM_TYPE_1 -> 2
                // For example, ROOM_TYPE_2 with span 3 puts two cards in a row; section titles and
                // other types fill the row.
                RecommandFragment.ROOM_TYPE_2 -> 3
                else -> 6
            }
        }
    }

    /**
     * The rows of the tab: section titles, the "开房间" entry, my rooms, the followed / VIP pager,
     * room cards and the expand row of the followed rooms.
     */
    class FavRoomAdapter(private val fragment: FavFragment, data: MutableList<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

        /**
         * The empty entry and the expand row share one layout and differ only in their click
         * action. Types 1 and 2 share one layout and differ in their span and in the last fill
         * argument.
         */
        init {
            addItemType(RecommandFragment.SECTION_TYPE, R.layout.section_title_item_v1)
            addItemType(RecommandFragment.FAV_ITEM_MY_ROOM_EMPTY, R.layout.fav_open_room_item)
            addItemType(RecommandFragment.SESSION_MORE_TYPE, R.layout.fav_open_room_item)
            addItemType(RecommandFragment.ROOM_TYPE_1, R.layout.room_item_type_1)
            addItemType(RecommandFragment.ROOM_TYPE_2, R.layout.room_item_type_1)
            addItemType(RecommandFragment.ROOM_TYPE_3, R.layout.room_item_type_3)
            addItemType(RecommandFragment.ROOM_TYPE_4, R.layout.room_item_type_4)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
            // The casts rely on each item's itemType matching its class: SectionTitleData for the
            // first three types and RoomData for the room types.
            when (helper.itemViewType) {
                RecommandFragment.SECTION_TYPE -> {
                    helper.setText(R.id.sectionTitle, (item as SectionTitleData).title)
                    helper.getView<View>(R.id.sectionSubTitle).visibility = View.GONE
                }
                RecommandFragment.FAV_ITEM_MY_ROOM_EMPTY -> {
                    helper.setText(R.id.openRoomBtn, (item as SectionTitleData).title)
                    // Set on every bind, replacing the listener a recycled view held before.
                    helper.getView<View>(R.id.openRoomBtn).setOnClickListener { fragment.createRoom() }
                }
                RecommandFragment.SESSION_MORE_TYPE -> {
                    helper.setText(R.id.openRoomBtn, (item as SectionTitleData).title)
                    // The expand row asks the view model to show all followed rooms.
                    helper.getView<View>(R.id.openRoomBtn).setOnClickListener { fragment.viewModel.setExpandFavRoom(true) }
                }
                RecommandFragment.ROOM_TYPE_1 -> RoomCardHelper.fillRoomDataStyle1(helper.itemView, item as RoomData, (item as RoomData).cateName)
                RecommandFragment.ROOM_TYPE_2 -> RoomCardHelper.fillRoomDataStyle1(helper.itemView, item as RoomData, (item as RoomData).cateName, true)
                RecommandFragment.ROOM_TYPE_3 -> RoomCardHelper.fillRoomDataStyle3(helper.itemView, item as RoomData)
                // Passes the child fragment manager so the style-4 card can host fragments inside
                // this fragment.
                RecommandFragment.ROOM_TYPE_4 -> RoomCardHelper.fillRoomDataStyle4(helper.itemView, item as RoomData, fragment.childFragmentManager)
            }
        }
    }

    companion object {
        /**
         * 60,000 ms, one minute between timed refreshes of my rooms.
         */
        private const val REFRESH_MS = 60_000L
    }
}
