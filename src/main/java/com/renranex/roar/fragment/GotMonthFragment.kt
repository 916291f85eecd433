/*
 * Month charm ranking for RankPageFragment: the GOT/MONTH keys, the month list, the podium and row
 * listeners, and the shared RankLoadObserver.
 */
package com.renranex.roar.fragment

import android.view.View
import com.renranex.roar.entity.RankData

/**
 * 魅力月榜.
 */
class GotMonthFragment : RankPageFragment() {
    override fun rankType() = "GOT"
    override fun cycle() = "MONTH"
    override fun datas(): List<RankData>? = viewModel.gotMonthDatas

    override fun bindPodium(first: View, second: View, third: View) {
        // First place uses the shared podium listener with index 0.
        first.setOnClickListener(PodiumClickListener(this, 0))
        second.setOnClickListener(GotMonthSecondClickListener(this))
        third.setOnClickListener(GotMonthThirdClickListener(this))
        mAdater.setOnItemClickListener(GotMonthItemClickListener(this))
    }

    override fun observeLoad() {
        viewModel.loadResult.observe(viewLifecycleOwner, RankLoadObserver(this))
    }
}
