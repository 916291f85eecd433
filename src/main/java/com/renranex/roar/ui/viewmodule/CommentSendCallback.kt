/*
 * Handles the server reply to sending a comment on a trend and reports the outcome to
 * TrendsViewModel.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.SendMessageResult
import retrofit2.Call
import retrofit2.Response
import unnamed.BaseCallback

internal class CommentSendCallback(private val viewModel: TrendsViewModel, private val trendId: String) :
    BaseCallback<SendMessageResult>() {
    override fun onResponse(call: Call<SendMessageResult>, response: Response<SendMessageResult>) {
        super.onResponse(call, response)
        try {
            // Code 21609 only raises showAdDialog and returns, so sentCommentResponse is left
            // unchanged for that reply.
            if (response.body()?.code == 21609) {
                viewModel.showAdDialog.value = true
                return
            }
            if (response.body() != null && response.body()!!.code == 0) {
                // On code 0 the comment id and trend id are stored before sentCommentResponse is
                // set, so observers triggered by that value already see them; afterwards the
                // trend's entry is removed from commentList.
                viewModel.commentId = response.body()?.id.toString()
                viewModel.trendId = trendId
                viewModel.sentCommentResponse.value = true
                viewModel.commentList.remove(viewModel.trendId)
            } else {
                viewModel.sentCommentResponse.value = false
            }
        } catch (e: Exception) {
        }
    }
}
