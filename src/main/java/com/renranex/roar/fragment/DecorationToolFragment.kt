package com.renranex.roar.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.ui.adapter.DecorationToolAdapter
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.ui.main.CancelClickListener
import com.renranex.roar.ui.viewmodule.DecorateViewModule
import com.renranex.roar.utils.StringUtils
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import kotlin.jvm.internal.Ref

/**
 * A page of the dress-up screen for one tool type (head frames, cars, floating screens): the tools
 * in a three-column grid, the selected one's name and price, a use button for one the user owns
 * and a buy button ("确认购买？") for one on sale, and the 分贝 balance with a way to recharge.
 * The low-balance prompt is the speech-bubble page's, which the dress-up screen always holds.
 */
abstract class DecorationToolFragment : BaseViewModelFragment<DecorateViewModule>(), IssueObserver {

    val items: MutableList<MultiItemEntity> = mutableListOf()

    /**
     * Index in items of the selected tool.
     */
    var selectedIndex = 0

    abstract val mAdapter: DecorationToolAdapter

    /**
     * The tool type this page lists.
     */
    abstract val toolType: String

    /**
     * Holds the grid's layout manager for the span-size lookups.
     */
    protected val gridRef = Ref.ObjectRef<GridLayoutManager>()

    protected abstract fun spanSizeLookup(): GridLayoutManager.SpanSizeLookup

    /**
     * What the tool list loaded from the server goes to.
     */
    protected abstract fun toolsObserver(): Observer<in Map<String, MutableList<MyToolItem>>>

    protected abstract fun useClickListener(): View.OnClickListener

    /**
     * The purchase dialog's "确认" for the selected tool.
     */
    protected abstract fun buyClickListener(dialog: ConfirmDialog): View.OnClickListener

    /**
     * Takes [item] as the tool to use or buy.
     */
    protected abstract fun onToolSelected(item: MyToolItem)

    /**
     * Id of the tool of this type the user has in use; 0 for none.
     */
    protected open fun usedId(): Int = 0

    protected open fun rechargeClickListener(): View.OnClickListener =
        View.OnClickListener { UserSession.enterRecharge(requireActivity(), "个性装扮充值") }

    override fun providerVMClass(): Class<DecorateViewModule> = DecorateViewModule::class.java

    override fun getLayoutId(): Int = R.layout.fragment_bubble_decoration

    override fun initView() {
        val view = requireView()
        val grid = GridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
        gridRef.element = grid
        grid.spanSizeLookup = spanSizeLookup()
        val list = view.findViewById<RecyclerView>(R.id.recycleView)
        list.layoutManager = grid
        list.adapter = mAdapter
        view.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).setOnRefreshListener {
            view.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefresh).isRefreshing = false
            viewModel.loadMyToolList(toolType)
        }
        view.findViewById<View>(R.id.mUseBtn).setOnClickListener(useClickListener())
        view.findViewById<View>(R.id.mPurchaseBtn).setOnClickListener { showPurchaseDialog() }
        view.findViewById<View>(R.id.rightArrow).setOnClickListener(rechargeClickListener())
        mAdapter.setOnItemClickListener { _, _, position -> selectTool(position) }
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PERSONAL_DRESS_UPDATE, this)
    }

    override fun initData() {
        viewModel.myToolsResult.observe(viewLifecycleOwner, toolsObserver())
        viewModel.loadMyToolList(toolType)
    }

    override fun onResume() {
        super.onResume()
        showBalance()
    }

    private fun showBalance() {
        view?.findViewById<TextView>(R.id.coinValue)?.text =
            StringUtils.formatString2(UserSession.getUserInfo()?.finance?.balance ?: 0)
    }

    private fun selectTool(position: Int) {
        if (position !in items.indices) {
            return
        }
        for (entity in items) {
            (entity as MyToolItem).slected = false
        }
        val item = items[position] as MyToolItem
        item.slected = true
        selectedIndex = position
        onToolSelected(item)
        updateUseBtn(item.saleInfo?.sale ?: false, item.itemType_2 != 102 || item.id == usedId())
        mAdapter.notifyDataSetChanged()
    }

    fun showPurchaseDialog() {
        val dialog = ConfirmDialog(requireActivity())
        dialog.contentText = "温馨提示"
        dialog.viceContentText = "确认购买？"
        dialog.positiveButtonText = "确认"
        dialog.negativeButtonText = "取消"
        dialog.positiveButtonClickListener = buyClickListener(dialog)
        dialog.negativeButtonClickListener = CancelClickListener(dialog)
        dialog.show()
    }

    /**
     * The use button shows unless the tool is in use, the buy button while it is on sale, and the
     * selected tool's name and price.
     */
    fun updateUseBtn(canPurchase: Boolean, isUsedStatus: Boolean) {
        val view = view ?: return
        view.findViewById<View>(R.id.mUseBtn).visibility = if (isUsedStatus) View.GONE else View.VISIBLE
        view.findViewById<View>(R.id.mPurchaseBtn).visibility = if (canPurchase) View.VISIBLE else View.GONE
        val priceView = view.findViewById<TextView>(R.id.tv_value)
        priceView.visibility = View.GONE
        val item = items.getOrNull(selectedIndex) as? MyToolItem ?: return
        val hasName = !TextUtils.isEmpty(item.name)
        view.findViewById<View>(R.id.layout_name_value).visibility = if (hasName) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.tv_division).visibility = if (hasName) View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.tv_name).text = item.name
        val sale = item.saleInfo ?: return
        if ((sale.price?.toIntOrNull() ?: 0) > 0) {
            priceView.text = "${sale.price} 分贝/ ${sale.num} ${sale.unit}"
            priceView.visibility = View.VISIBLE
        }
    }

    /**
     * A purchase of another type than speech bubbles: the balance and the list are loaded anew.
     */
    override fun onDataChanged(key: IssueKey?, value: Any?) {
        if (key == IssueKey.ISSUE_KEY_PERSONAL_DRESS_UPDATE && isViewPrepared()) {
            showBalance()
            viewModel.loadMyToolList(toolType)
        }
    }

    /**
     * Marks as selected the tool in use, else the first one.
     */
    protected fun selectUsedOrFirst() {
        if (items.isEmpty()) {
            mAdapter.setNewData(items)
            return
        }
        var index = items.indexOfFirst { (it as MyToolItem).id == usedId() }
        if (index < 0) index = 0
        selectTool(index)
        mAdapter.setNewData(items)
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverCenter.getInstance().removeObserver(this)
    }
}
