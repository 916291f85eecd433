package com.renranex.roar.ui.viewmodule

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.entity.BaseListResult
import com.renranex.roar.entity.CommentBacks
import com.renranex.roar.entity.CommentBean
import com.renranex.roar.entity.DeleteCommentResult
import com.renranex.roar.entity.SendMessageResult
import com.renranex.roar.entity.TrendData
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.FansListResult
import com.renranex.roar.ui.adapter.CommentListAdapter
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/**
 * The post; it then heads the list and its comments are loaded. A post the server refuses (gone
 * or hidden) sets deleteTag.
 */
internal class TrendDetailTrendCallback(private val vm: TrendDetailViewModule) : ApiCallback<TrendData>() {
    override fun onSuccess(trend: TrendData) {
        trend.itemType = CommentListAdapter.TYPE_TREND
        vm.trendDataResult = trend
        vm.loadComments()
    }

    override fun onFail(trend: TrendData) {
        vm.deleteTag.value = true
    }
}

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

internal class TrendDetailAddFollowCallback(private val vm: TrendDetailViewModule) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        vm.followFlag.value = true
    }
}

internal class TrendDetailAddUnfollowCallback(private val vm: TrendDetailViewModule) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        vm.followFlag.value = false
    }
}

internal class TrendDetailChatUpCallback(vm: TrendDetailViewModule, userId: Int) : ChatUpCallback(vm.chatUpResult, userId)

internal class TrendDetailChatUpStatusCallback(private val vm: TrendDetailViewModule) : ApiCallback<TrendData>() {
    override fun onSuccess(trend: TrendData) {
        vm.accosted.value = trend.accosted
    }
}

/**
 * A comment was taken: its id is kept in commentId and its photo's url in sentPicUrl for the row
 * that shows it. Code 21609 means
 * commenting is closed to this user (showAdDialog); other refusals show the server's message.
 */
internal class TrendDetailSentCommentCallback(private val vm: TrendDetailViewModule, private val imgUrl: String) :
    ApiCallback<SendMessageResult>() {
    override fun onSuccess(result: SendMessageResult) {
        vm.commentId = result.id
        vm.sentPicUrl = imgUrl
        vm.sentCommentResponse.value = result
    }

    override fun onFail(result: SendMessageResult) {
        if (result.code == 21609) vm.showAdDialog.value = true
        else ToastUtils.showToast(result.serverMsg ?: "评论失败")
    }
}

internal class TrendDetailSentCommentBackCallback(private val vm: TrendDetailViewModule, private val position: Int) :
    ApiCallback<CommentBacks>() {
    override fun onSuccess(result: CommentBacks) {
        vm.sentReplyPosition = position
        vm.sentCommentBackResponse.value = result
    }

    override fun onFail(result: CommentBacks) {
        if (result.code == 21609) vm.showAdDialog.value = true
        else ToastUtils.showToast(result.serverMsg ?: "回复失败")
    }
}

internal class TrendDetailLikeCallback(private val vm: TrendDetailViewModule, private val isLike: Boolean) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        vm.likeFlag.value = isLike
    }
}

internal class TrendDetailDelCommentCallback(private val vm: TrendDetailViewModule) : ApiCallback<DeleteCommentResult>() {
    override fun onSuccess(result: DeleteCommentResult) {
        vm.delCommentResponse.value = result
    }

    override fun onFail(result: DeleteCommentResult) {
        ToastUtils.showToast(result.serverMsg ?: "删除失败")
    }
}

/**
 * The users followed; nothing on this screen waits for them.
 */
internal class TrendDetailFollowUserListCallback : ApiCallback<FansListResult>()
