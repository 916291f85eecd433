package com.renranex.roar.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.DynamicData
import com.renranex.roar.ui.activity.TrendDetailActivity
import com.renranex.roar.utils.UserSession

/**
 * A feed row's like, avatar and comment buttons: like toggles (the row waits in likeViewMap for
 * the answer), the avatar opens the user page, comment opens the detail with the keyboard up.
 */
internal class DynamicItemChildClickListener(private val fragment: DynamicFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder?>, view: View, position: Int) {
        val item = adapter.getItem(position) as? DynamicData ?: return
        when (view.id) {
            R.id.llLikeLayout -> {
                fragment.likeViewMap[item.id] = view
                fragment.viewModel.like(!item.praised, item.id)
            }
            R.id.ivUserCover -> UserSession.enterUserPage(fragment.activity, item.userId, "推荐动态列表")
            R.id.llComment -> fragment.context?.let {
                TrendDetailActivity.enterDynamicDetail(it, "推荐动态列表", item.id) { intent -> intent.putExtra("showKeyboard", true) }
            }
        }
    }
}
