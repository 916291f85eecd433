/*
 * Adapts DecorationToolFragment to head frames. It supplies the adapter, span lookup, list
 * observer and use and buy listeners, and it tracks the selected frame. It adds a purchase button
 * listener after the base view setup. When a change succeeds, it resets the flag, shows a toast,
 * updates the use button and requests the user info again.
 */
package com.renranex.roar.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.ui.adapter.HeaddressDecorationAdapter
import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession

/**
 * 头像框: the head frames, the selected one animated.
 */
class HeaddressDecorationFragment : DecorationToolFragment() {

    /**
     * The tool type key, sent to the list loading and to the buy request.
     */
    val frameType = "HEAD_FRAME"

    /**
     * The frame to use or buy.
     */
    var frameId = 0

    override val mAdapter: HeaddressDecorationAdapter by lazy { HeaddressDecorationAdapter(items) }

    override val toolType: String
        get() = frameType

    override fun spanSizeLookup(): GridLayoutManager.SpanSizeLookup = HeadressSpanSizeLookup(this, gridRef)

    override fun toolsObserver(): Observer<in Map<String, MutableList<MyToolItem>>> = FrameListObserver(this)

    override fun useClickListener(): View.OnClickListener = ChangeFrameClickListener(this)

    /**
     * frameId is read when the click happens, so the purchase is for the frame selected at that
     * moment.
     */
    override fun buyClickListener(dialog: ConfirmDialog): View.OnClickListener =
        View.OnClickListener { viewModel.personalDressBuyType(frameType, frameId) }

    override fun onToolSelected(item: MyToolItem) {
        frameId = item.id
    }

    /**
     * 0 when no user info is cached.
     */
    override fun usedId(): Int = UserSession.getUserInfo()?.frameId ?: 0

    override fun initView() {
        super.initView()
        // Set after super.initView, so this listener replaces any the base class put on the
        // button.
        requireView().findViewById<View>(com.lianlwl.erpang.R.id.mPurchaseBtn).setOnClickListener(PurchaseClickListener(this))
    }

    override fun initData() {
        super.initData()
        viewModel.changeFrameSuccess.observe(viewLifecycleOwner, Observer { success ->
            if (success) {
                // Cleared so that the stored true is not replayed to a later observer, which would
                // show the toast again.
                viewModel.changeFrameSuccess.value = false
                ToastUtils.showToast("设置成功")
                updateUseBtn((items.getOrNull(selectedIndex) as? MyToolItem)?.saleInfo?.sale ?: false, true)
                UserSession.requestUserInfo(null)
            }
        })
    }
}
