package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/**
 * A like (or unlike) of moment trendId that the server took goes to likeFlag; a refusal is shown.
 */
internal class TrendsLikeCallback(private val viewModel: TrendsViewModel, private val trendId: String, private val isLike: Boolean) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        viewModel.likeFlag.value = TrendItemBean(trendId, isLike)
    }

    override fun onFail(result: BaseResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}
