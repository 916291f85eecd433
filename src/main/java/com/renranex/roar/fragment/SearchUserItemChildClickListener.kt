/*
 * Opens a user's page when the row of a search result is tapped, taking the user id from the
 * fragment's userList and passing the search source tag.
 */
package com.renranex.roar.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.utils.UserSession

/**
 * 搜索 - 用户 - item子项点击
 */
class SearchUserItemChildClickListener constructor(private val fragment: SearchUserFragment) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        if (view.id == R.id.search_user_item) {
            // A negative position, which RecyclerView reports for a row that is no longer bound,
            // is skipped.
            if (position >= 0) {
                UserSession.enterUserPage(fragment.activity, fragment.userList[position].id, "搜索")
            }
        }
    }
}
