/*
 * Tapping an item opens that user's page with the item's id and the source "关注"; positions outside
 * the adapter data do nothing.
 */
package com.renranex.roar.fragment

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renranex.roar.utils.UserSession

/** 关注页：点击 item */
class FollowItemClickListener(private val fragment: FollowFragment) : BaseQuickAdapter.OnItemClickListener {
  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    if (position in 0 until fragment.mAdater.data.size) {
      UserSession.enterUserPage(fragment.activity as Activity, fragment.mAdater.data[position]?.id, "关注")
    }
  }
}
