package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.SendMessageResult
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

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
