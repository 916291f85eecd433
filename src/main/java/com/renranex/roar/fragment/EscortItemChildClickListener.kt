/*
 * Opens a user's page when the root card view of an escort list item is tapped, using the tapped
 * position to read its EscortItem from the adapter.
 */
package com.renranex.roar.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.EscortItem
import com.renranex.roar.utils.UserSession

class EscortItemChildClickListener(private val fragment: Fragment) :
    BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Clicks on other child views are ignored, as are entries that are not an EscortItem. The
     * item's id and a fixed source label go to UserSession.enterUserPage.
     */
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any?, BaseViewHolder?>,
        view: View,
        i: Int
    ) {
        //点击了卡片
        if (view.id == R.id.clRootView) {
            (adapter.data[i] as? EscortItem?)?.let { item ->
                UserSession.enterUserPage(fragment.activity, item.id, "交友列表")
            }
        }
    }
}
