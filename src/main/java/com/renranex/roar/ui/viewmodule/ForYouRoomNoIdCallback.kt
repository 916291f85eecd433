/*
 * Passes its success and failure hooks to a ForYouRoomCallback built from the same arguments. A
 * page fetched without hot room ids therefore updates the view model exactly like one fetched with
 * them.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.RecommRoomForYouListResult
import unnamed.ApiCallback

/**
 * The same page without hot room ids.
 */
internal class ForYouRoomNoIdCallback(
    private val token: String,
    private val vm: RecomViewModule,
    private val ids: String?,
    private val pageindex: Int,
    private val pagesize: Int
) : ApiCallback<RecommRoomForYouListResult>() {
    private val delegate = ForYouRoomCallback(token, vm, ids, pageindex, pagesize)

    override fun onSuccess(result: RecommRoomForYouListResult) {
        delegate.onSuccess(result)
    }

    override fun onFail(code: Int) {
        delegate.onFail(code)
    }
}
