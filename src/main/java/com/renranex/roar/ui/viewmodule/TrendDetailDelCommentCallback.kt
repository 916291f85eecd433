/*
 * Passes an accepted comment deletion to delCommentResponse. On a refusal it shows the server's
 * message, or a fixed fallback text when the server sent none.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.DeleteCommentResult
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

internal class TrendDetailDelCommentCallback(private val vm: TrendDetailViewModule) : ApiCallback<DeleteCommentResult>() {
    override fun onSuccess(result: DeleteCommentResult) {
        vm.delCommentResponse.value = result
    }

    override fun onFail(result: DeleteCommentResult) {
        ToastUtils.showToast(result.serverMsg ?: "删除失败")
    }
}
