/*
 * Reports an accepted reply to sentCommentBackResponse. Code 21609 raises showAdDialog; any other
 * refusal shows the server message or a fallback text.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.CommentBacks
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

internal class TrendDetailSentCommentBackCallback(private val vm: TrendDetailViewModule, private val position: Int) :
    ApiCallback<CommentBacks>() {
    override fun onSuccess(result: CommentBacks) {
        // The position is set first so that observers of sentCommentBackResponse already see the
        // reply's row.
        vm.sentReplyPosition = position
        vm.sentCommentBackResponse.value = result
    }

    override fun onFail(result: CommentBacks) {
        if (result.code == 21609) vm.showAdDialog.value = true
        else ToastUtils.showToast(result.serverMsg ?: "回复失败")
    }
}
