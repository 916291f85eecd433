/*
 * Passes a successful summoning list reply whole to RoomSummonListVM's summoningListResult once
 * the base callback's own onSuccess has run.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.SummoningListResult
import unnamed.BaseCallback

internal class SummoningListCallback(private val viewModel: RoomSummonListVM) :
    BaseCallback<SummoningListResult>() {
    override fun onSuccess(result: SummoningListResult) {
        super.onSuccess(result)
        viewModel.summoningListResult.value = result
    }
}
