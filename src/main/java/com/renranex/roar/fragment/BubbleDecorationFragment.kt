/*
 * Lists the user's speech-bubble tools in a three-column grid and handles using and buying the
 * selected one. initData attaches the item click listener and two LiveData observers on
 * DecorateViewModule, then requestData resets the selection and asks the view model for
 * ROOM_SPEECH_BUBBLE tools. Selection lives in selectedIndex and items, which updateUseBtn reads
 * to toggle the use and purchase buttons and show the name and price. ObserverCenter events for
 * low balance, a successful purchase and a dress update either open the pay dialog or refresh the
 * buttons and reload. Registration happens in initView and removal in onDestroy.
 */
package com.renranex.roar.fragment

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.ui.adapter.BubbleDecorationAdapter
import com.renranex.roar.ui.base.fragment.BaseViewModelFragment
import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.ui.main.CancelClickListener
import com.renranex.roar.ui.viewmodule.DecorateViewModule
import com.renranex.roar.utils.ParentVisibleListener
import com.renranex.roar.utils.PayUtils
import com.renranex.roar.utils.StringUtils
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import com.renranex.roar.widget.NoScrollStaggeredGridLayoutManager
import kotlinx.android.synthetic.main.fragment_bubble_decoration.*
import kotlin.jvm.internal.Ref

import unnamed.ActivityManager2

class BubbleDecorationFragment : BaseViewModelFragment<DecorateViewModule>(), SwipeRefreshLayout.OnRefreshListener,
    ParentVisibleListener, IssueObserver {

    override fun providerVMClass(): Class<DecorateViewModule> {
        return DecorateViewModule::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_bubble_decoration
    }


    /**
     * 3列
     */
    private val spanCount = 3


    /**
     * The adapter is built lazily from this list instance. Assigning a new list to dataList after
     * mAdapter is first used would not reach the adapter.
     */
    private var dataList: MutableList<MultiItemEntity> = mutableListOf()

    val mAdapter: BubbleDecorationAdapter by lazy { BubbleDecorationAdapter(dataList) }
    private var layoutManager: NoScrollStaggeredGridLayoutManager? = null
    /**
     * The tool type sent to loadMyToolList on every reload.
     */
    val bubbleType = "ROOM_SPEECH_BUBBLE"


    /**
     * The selection helpers read these entries and cast each one to MyToolItem. Every entry must
     * be that type, or the cast throws.
     */
    val items: MutableList<MultiItemEntity> = mutableListOf()

    /**
     * Compared with the session user's bubbleId to decide whether the selected bubble is already
     * in use, which hides the use button.
     */
    var bubbleId = 0





    override fun initView() {
        // This grid, with its span lookup set further down, is what the recycler view lays out
        // with.
        val gridLayoutManager =
            GridLayoutManager(activity, spanCount, GridLayoutManager.VERTICAL, false)

        // The refresh spinner colour comes from the Rong IM kit resources.
        mSwipeRefresh?.let {
            it.setColorSchemeColors(
                resources.getColor(
                    io.rong.imkit.R.color
                        .color_EC265F
                )
            )
        }
        mSwipeRefresh?.setOnRefreshListener(this)
        recycleView.let {
                it?.layoutManager = gridLayoutManager
                layoutManager?.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            it?.adapter = mAdapter

        }
        mUseBtn.setOnClickListener(UseBtnClickListener(this))

        mPurchaseBtn.setOnClickListener(PurchaseBtnClickListener(this))


        // Ref.ObjectRef wraps the grid so the span lookup can reach the same manager it is
        // attached to.
        gridLayoutManager.spanSizeLookup = BubbleSpanSizeLookup(this, Ref.ObjectRef<GridLayoutManager>().also { it.element = gridLayoutManager })
        // The three keys are registered on each initView. onDestroy removes them with a single
        // removeObserver call.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_USER_BALANCE_LOWER, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PURCHASE_SUCCESSFUL_BUBBLE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PERSONAL_DRESS_UPDATE, this)


        rightArrow.setOnClickListener(RightArrowClickListener(this))

    }



    /**
     * Moves the selection back to position 0 and clears the selected flag on every entry in items.
     */
    private fun clearSelectStatus() {
        selectedIndex = 0
        items.forEach {
            (it as MyToolItem).slected = false
        }
    }

    override fun initData() {
        // changeBubbleSuccess and myToolsResult are handled by observer classes that receive this
        // fragment, tied to the fragment's lifecycle.
        mAdapter.onItemClickListener = BubbleItemClickListener(this)
        viewModel.changeBubbleSuccess.observe(
            this,
            BubbleSetObserver(this)
        )

        viewModel.myToolsResult.observe(this, MyToolsResultObserver(this))

        requestData()
    }

    private fun requestData() {
        // The selection falls back to 0 before each reload. updateUseBtn reads
        // items[selectedIndex] and skips the item details while items is empty.
        clearSelectStatus()
        viewModel.loadMyToolList(bubbleType)
    }

    override fun onRefresh() {
        // The spinner is hidden straight away instead of after the load, so a pull gives no
        // progress indication.
        mSwipeRefresh?.isRefreshing = false
        requestData()
    }

    override fun onDataChanged(key: IssueKey?, value: Any?) {
        // A low balance only opens the pay dialog. The other keys are checked one after another
        // below.
        if (key == IssueKey.ISSUE_KEY_USER_BALANCE_LOWER) {
            PayUtils.showPayDialog()
            return
        }

        if (key == IssueKey.ISSUE_KEY_PURCHASE_SUCCESSFUL_BUBBLE) {
            // A missing user or finance record shows a balance of 0.
            coinValue?.let { tv ->
                tv.text = StringUtils.formatString2(
                    UserSession.getUserInfo()?.finance?.balance ?: 0
                ).toString()
            }
            ToastUtils.showToast("购买成功")
            // Example: if bubbleId equals the session's bubbleId, the use button is hidden and the
            // purchase button is shown. The list then reloads and scrolls back to the top.
            val isUsedStatus = (bubbleId == UserSession.getUserInfo()?.bubbleId)
            updateUseBtn(true, isUsedStatus)
            requestData()
            recycleView.smoothScrollToPosition(0)
        }


        // The same button refresh and reload as after a purchase, without the toast or scroll.
        if (key == IssueKey.ISSUE_KEY_PERSONAL_DRESS_UPDATE) {
            val isUsedStatus = (bubbleId == UserSession.getUserInfo()?.bubbleId)
            updateUseBtn(true, isUsedStatus)
            requestData()
        }

    }

    /**
     * 当前选中项的位置
     */
    var selectedIndex: Int = 0


    /**
     * The dialog is attached to ActivityManager2's current activity. Inside apply, this is the
     * dialog, so both listeners receive it, and the confirm listener also receives this fragment.
     */
    fun showPurchaseDialog() {
        val confirmDialog =
            ConfirmDialog(ActivityManager2.instance().currentActivity)
        confirmDialog.apply {
            contentText = "温馨提示"
            viceContentText = "确认购买？"
            positiveButtonText = "确认"
            negativeButtonText = "取消"
            positiveButtonClickListener = BuyDressClickListener(this, this@BubbleDecorationFragment)
            negativeButtonClickListener = CancelClickListener(this)
        }
        confirmDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverCenter.getInstance().removeObserver(this)
    }


    override fun onResume() {
        super.onResume()
        // The balance is refreshed on every resume, so changes made on other screens show up here.
        coinValue?.let { tv ->
            tv.text = StringUtils.formatString2(
                UserSession.getUserInfo()?.finance?.balance ?: 0
            ).toString()
        }
    }


    /**
     *更新使用购买按钮布局
     */
    fun updateUseBtn(canPurchase: Boolean, isUsedStatus: Boolean) {

        // Example: canPurchase true with isUsedStatus true leaves only the purchase button
        // visible.
        if (isUsedStatus) {
            mUseBtn.visibility = View.GONE
        } else {
            mUseBtn.visibility = View.VISIBLE
        }
        if (canPurchase) {
            mPurchaseBtn.visibility = View.VISIBLE
        } else {
            mPurchaseBtn.visibility = View.GONE
        }

        // The price text is hidden first, so it stays hidden when the item has no saleInfo.
        tv_value.visibility = View.GONE


        // The item details are skipped if selectedIndex is outside items.
        val item = items.getOrNull(selectedIndex) as? MyToolItem ?: return
        if (!TextUtils.isEmpty(item.name)) {
            layout_name_value.visibility = View.VISIBLE
            tv_division.visibility = View.VISIBLE
            tv_name.text = (items.get(selectedIndex) as MyToolItem).name
        } else {
            layout_name_value.visibility = View.GONE
            tv_division.visibility = View.GONE
        }

        // Example: a price of 100 and a num of 30 read "100 分贝/ 30 " followed by the unit. A null
        // or zero price hides the text.
        val sale = (items.get(selectedIndex) as MyToolItem).saleInfo
        sale?.let {
            if (it.price?.toInt() ?: 0 > 0) {
                tv_value.text = "${it.price} 分贝/ ${it.num} ${it.unit}"
                tv_value.visibility = View.VISIBLE
            } else {
                tv_value.visibility = View.GONE
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onParentVisible(isParentVisible: Boolean) {
    }

}
