/*
 * Turns a tap on an item's cancelBlackBtn into viewModel.cancelForbid with that item's id; taps on
 * other child views do nothing.
 */
package com.renranex.roar.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.result.RoomBlackListResult

class CancelBlackClickListener(private val fragment: RoomBlackListFragment): BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, BaseViewHolder>, view: View, position: Int) {
            try {
                if (view.id == R.id.cancelBlackBtn) {
                    // A stale position or an entry that is not a BlackItem throws here, and the
                    // catch swallows it so the tap has no effect.
                    val item = adapter.data[position] as RoomBlackListResult.BlackItem
                    fragment.viewModel.cancelForbid(item.id)
                }
            }catch (e: Exception){}
    }
}
