/*
 * Lists the followed rooms from MyFocusOnRoomViewModule in a BaseQuickAdapter bound to a
 * RecyclerView. liveList and listAll feed the same observer, so whichever list arrives last
 * replaces the shown data. After each update the hosting ViewPager is asked to lay out again. A
 * row with id -100 is drawn as an expand row, and clicking it calls geFavRoomAllData.
 */
package com.renranex.roar.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.RoomData
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.MyFocusOnRoomViewModule
import com.renranex.roar.utils.RoomCardHelper

/**
 * "我关注的房间": the followed rooms that are live, with an expand row (id -100) that shows the
 * offline ones too.
 */
class MyFocusOnRoomListFragment : BaseViewModelFragment<MyFocusOnRoomViewModule>() {

    var adapter: BaseQuickAdapter<RoomData, BaseViewHolder>? = null
    /**
     * Set only by getInstance and not kept in the arguments, so a fragment recreated by the system
     * has it null; the safe call in the observer allows for that.
     */
    private var pager: ViewPager? = null

    override fun getLayoutId(): Int = R.layout.my_room_list_fragment

    override fun providerVMClass(): Class<MyFocusOnRoomViewModule> = MyFocusOnRoomViewModule::class.java

    override fun initView() {
        val list = requireView().findViewById<RecyclerView>(R.id.rvRoomList)
        list.layoutManager = LinearLayoutManager(context)
        adapter = FocusRoomAdapter(this)
        adapter?.bindToRecyclerView(list)
    }

    override fun initData() {
        val show = Observer<List<RoomData>> {
            // A mutable copy goes to the adapter, so the adapter's edits do not touch the
            // LiveData's list.
            adapter?.setNewData(it.toMutableList())
            pager?.requestLayout()
        }
        viewModel.liveList.observe(viewLifecycleOwner, show)
        viewModel.listAll.observe(viewLifecycleOwner, show)
        viewModel.geFavLiveRoomData()
    }

    private class FocusRoomAdapter(private val fragment: MyFocusOnRoomListFragment) :
        BaseQuickAdapter<RoomData, BaseViewHolder>(R.layout.room_item_type_3) {
        override fun convert(helper: BaseViewHolder, item: RoomData) {
            if (item.id == -100) {
                helper.setText(R.id.roomName, "展开未开播房间")
                helper.setText(R.id.descTv, "")
                helper.getView<View>(R.id.coverIv).visibility = View.GONE
                // Clicking the expand row asks the view model for every followed room.
                helper.itemView.setOnClickListener { fragment.viewModel.geFavRoomAllData() }
            } else {
                // The cover is made visible again, because a recycled row may have been an expand
                // row with its cover hidden.
                helper.getView<View>(R.id.coverIv).visibility = View.VISIBLE
                RoomCardHelper.fillRoomDataStyle3(helper.itemView, item)
            }
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(viewPager: ViewPager): MyFocusOnRoomListFragment {
            val fragment = MyFocusOnRoomListFragment()
            fragment.pager = viewPager
            return fragment
        }
    }
}
