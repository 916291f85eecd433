/*
 * Stores the like state asked for (isLike) in likeFlag, and only once the server accepts it.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import unnamed.ApiCallback

internal class TrendDetailLikeCallback(private val vm: TrendDetailViewModule, private val isLike: Boolean) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        vm.likeFlag.value = isLike
    }
}
