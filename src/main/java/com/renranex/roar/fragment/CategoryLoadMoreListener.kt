package com.renranex.roar.fragment

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Asks for the next page of a category page's rooms: "连麦交友" pages by number, the others with
 * the cursor of the last answer, and end when it carried none.
 */
internal class CategoryLoadMoreListener(private val fragment: CategoryRoomListFragment) :
    BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        val vm = fragment.viewModel
        if (fragment.catetoryType != "MIC_MAKE_FRIEND" && vm.cursor.isNullOrEmpty()) {
            fragment.adapter?.loadMoreEnd()
        } else {
            vm.loadData(fragment.catetoryType, vm.page + 1)
        }
    }
}
