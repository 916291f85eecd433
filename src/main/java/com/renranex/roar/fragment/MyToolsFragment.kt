/*
 * Shows the user's owned tools of two types in a three-column grid and lets one be selected and
 * put in use. myToolsResult delivers a map by type. Its observer flattens the ROOM_SPEECH_BUBBLE
 * and HOME_FLOAT lists into toolItems, in that order, and writes each entry's type at the same
 * index in itemTypes, which select reads later. Selecting sets toolType and selectedTool, marks
 * only that item, and shows the use button unless the user's current bubble or floating screen has
 * that id.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lianlwl.erpang.R
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.ui.adapter.DecorationToolAdapter
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.viewmodule.DecorateViewModule
import com.renranex.roar.utils.StringUtils
import com.renranex.roar.utils.UserSession

/**
 * 我的道具: the speech bubbles and floating screens the user owns; the selected one can be put in
 * use, and a floating screen previewed (playV).
 */
class MyToolsFragment : BaseViewModelFragment<DecorateViewModule>() {

    companion object {
        /**
         * This order is the display order: all bubbles first, then floating screens. Other keys in
         * the map are ignored.
         */
        private val TYPES = listOf("ROOM_SPEECH_BUBBLE", "HOME_FLOAT")
    }

    /**
     * The adapter receives this same list, so clearing or filling it changes the adapter's data
     * too.
     */
    val toolItems: MutableList<MultiItemEntity> = mutableListOf()

    /**
     * The type of each entry of toolItems.
     */
    private val itemTypes = mutableListOf<String>()

    /**
     * Type and id of the selected tool.
     */
    var toolType = ""

    /**
     * Id of the selected tool; it is 0 before any selection.
     */
    var selectedTool = 0

    val mAdapter by lazy { DecorationToolAdapter(toolItems) }

    /**
     * Looked up on each access, so it works only while the view exists.
     */
    val useBtn: View
        get() = requireView().findViewById(R.id.mUseBtn)

    override fun providerVMClass(): Class<DecorateViewModule> = DecorateViewModule::class.java

    override fun getLayoutId(): Int = R.layout.fragment_bubble_decoration

    override fun initView() {
        val view = requireView()
        val list = view.findViewById<RecyclerView>(R.id.recycleView)
        list.layoutManager = GridLayoutManager(activity, 3)
        list.adapter = mAdapter
        view.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).setOnRefreshListener {
            // The spinner is dismissed at once, and the list is reloaded with a null argument.
            view.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
            viewModel.loadMyToolList(null)
        }
        view.findViewById<View>(R.id.mPurchaseBtn).visibility = View.GONE
        view.findViewById<View>(R.id.rightArrow).setOnClickListener { UserSession.enterRecharge(requireActivity(), "个性装扮充值") }
        useBtn.setOnClickListener(MyToolsClickListener(this))
        // Hidden until a tool is selected.
        useBtn.visibility = View.GONE
        mAdapter.setOnItemClickListener { _, _, position -> select(position) }
        mAdapter.setOnItemChildClickListener(MyToolsItemChildClickListener(this))
    }

    override fun initData() {
        viewModel.changeBubbleSuccess.observe(viewLifecycleOwner, MyToolsBubbleObserver(this))
        viewModel.changeFloatingSuccess.observe(viewLifecycleOwner, MyToolsFloatingObserver(this))
        viewModel.myToolsResult.observe(viewLifecycleOwner, Observer { map ->
            toolItems.clear()
            itemTypes.clear()
            for (type in TYPES) {
                // A type missing from the map adds nothing.
                val tools = map[type] ?: continue
                toolItems.addAll(tools)
                // One type entry per tool keeps itemTypes aligned with toolItems. For example, 2
                // bubbles and 3 floats put the bubble type at indices 0-1 and the float type at
                // 2-4.
                tools.forEach { _ -> itemTypes.add(type) }
            }
            mAdapter.setNewData(toolItems)
        })
        viewModel.loadMyToolList(null)
    }

    override fun onResume() {
        super.onResume()
        // Read on every resume, so a balance changed elsewhere shows on return. A missing user or
        // finance shows 0.
        requireView().findViewById<TextView>(R.id.coinValue).text =
            StringUtils.formatString2(UserSession.getUserInfo()?.finance?.balance ?: 0)
    }

    private fun select(position: Int) {
        if (position !in toolItems.indices) {
            return
        }
        // Every item is cleared first, so only one stays selected. Each entry is cast to
        // MyToolItem.
        toolItems.forEach { (it as MyToolItem).slected = false }
        val item = toolItems[position] as MyToolItem
        item.slected = true
        toolType = itemTypes[position]
        selectedTool = item.id
        val user = UserSession.getUserInfo()
        // A float is compared with homeFloatId and anything else with bubbleId. With no user the
        // comparison is false, so the tool counts as not in use.
        val inUse = if (toolType == "HOME_FLOAT") user?.homeFloatId == item.id else user?.bubbleId == item.id
        requireView().findViewById<TextView>(R.id.tv_name).text = item.name
        updateUseBtn(useBtn, inUse)
        // The whole grid is redrawn, so the previous selection loses its mark.
        mAdapter.notifyDataSetChanged()
    }

    /**
     * [btn] shows unless the selected tool is already in use.
     */
    fun updateUseBtn(btn: View, isUsed: Boolean) {
        btn.visibility = if (isUsed) View.GONE else View.VISIBLE
    }
}
