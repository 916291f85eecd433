/*
 * Adapts DecorationToolFragment to home floating screens. It supplies the tool type, adapter, span
 * lookup, list observer and use, buy and recharge listeners, and it keeps the selected tool's id.
 * When the view model reports a change, the fragment resets the flag, shows a toast, updates the
 * use button and requests the user info again.
 */
package com.renranex.roar.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.ui.adapter.DecorationToolAdapter
import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession

/**
 * 飘屏: the floating screens shown over the home page.
 */
class FloatingScreenDecorationFragment : DecorationToolFragment() {

    /**
     * The single key behind both toolType and dressType.
     */
    val selectedTab = "HOME_FLOAT"

    val dressType: String
        get() = selectedTab

    /**
     * The floating screen to use or buy.
     */
    var selectedToolId = 0

    /**
     * Reads and writes go straight to selectedToolId, so both names always hold the same value.
     */
    var dressId: Int
        get() = selectedToolId
        set(value) {
            selectedToolId = value
        }

    /**
     * toolItems and mDataList both return the base class's items, the same list object.
     */
    val toolItems: MutableList<MultiItemEntity>
        get() = items

    val mDataList: MutableList<MultiItemEntity>
        get() = items

    override val toolType: String
        get() = selectedTab

    override val mAdapter: DecorationToolAdapter by lazy { DecorationToolAdapter(items) }

    override fun spanSizeLookup(): GridLayoutManager.SpanSizeLookup = FloatingSpanSizeLookup(this, gridRef)

    override fun toolsObserver(): Observer<in Map<String, MutableList<MyToolItem>>> = FloatingToolsObserver(this)

    override fun useClickListener(): View.OnClickListener = FloatingScreenClickListener(this)

    override fun buyClickListener(dialog: ConfirmDialog): View.OnClickListener = ConfirmBuyClickListener(dialog, this)

    override fun rechargeClickListener(): View.OnClickListener = RechargeClickListener(this)

    override fun onToolSelected(item: MyToolItem) {
        selectedToolId = item.id
    }

    /**
     * The id currently in use comes from the cached user info; it is 0 when there is none.
     */
    override fun usedId(): Int = UserSession.getUserInfo()?.homeFloatId ?: 0

    override fun initData() {
        super.initData()
        viewModel.changeFloatingSuccess.observe(viewLifecycleOwner, Observer { success ->
            if (success) {
                // LiveData keeps its last value and would replay true to a new observer; resetting
                // it stops a second toast.
                viewModel.changeFloatingSuccess.value = false
                ToastUtils.showToast("设置成功")
                // The sale flag comes from the item at selectedIndex; it is false when there is no
                // such MyToolItem.
                updateUseBtn((items.getOrNull(selectedIndex) as? MyToolItem)?.saleInfo?.sale ?: false, true)
                // Requests the user info again, which usedId reads.
                UserSession.requestUserInfo(null)
            }
        })
    }
}
