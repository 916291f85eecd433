package com.renranex.roar.ui.viewmodule

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.entity.BaseListResult
import com.renranex.roar.entity.CommentBean
import com.renranex.roar.ui.adapter.CommentListAdapter
import unnamed.ApiCallback

/**
 * Page 1 rebuilds the whole list (post, title, comments or the empty line); later pages go to
 * moreCommentListLiveData. currentIndex and pageSize keep the page and the page count.
 */
internal class TrendDetailCommentListCallback(private val vm: TrendDetailViewModule) : ApiCallback<BaseListResult<CommentBean>>() {
    override fun onSuccess(result: BaseListResult<CommentBean>) {
        vm.currentIndex = result.page
        vm.pageSize = result.total_page
        vm.nextPageIndex = result.page + 1
        if (result.page > 1) {
            vm.moreCommentListLiveData.value = result
            return
        }
        val list = ArrayList<MultiItemEntity>()
        vm.trendDataResult?.let { list.add(it) }
        list.add(CommentListAdapter.Section(CommentListAdapter.TYPE_TITLE))
        val comments = result.items
        if (comments.isNullOrEmpty()) list.add(CommentListAdapter.Section(CommentListAdapter.TYPE_EMPTY))
        else list.addAll(comments)
        vm.mPageList = list
        vm.pageListLiveData.value = list
        vm.commentListLiveData.value = result
    }
}
