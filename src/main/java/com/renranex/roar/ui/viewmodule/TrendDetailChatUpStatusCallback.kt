/*
 * Copies the accosted state of the fetched post into the detail screen's accosted on success.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.TrendData
import unnamed.ApiCallback

internal class TrendDetailChatUpStatusCallback(private val vm: TrendDetailViewModule) : ApiCallback<TrendData>() {
    override fun onSuccess(trend: TrendData) {
        vm.accosted.value = trend.accosted
    }
}
