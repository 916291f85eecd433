/*
 * Weekly wealth ranking: a RankPageFragment page with type SEND and cycle WEEK, taking its rows
 * from viewModel.sendWeekDatas. The first two podium places use PodiumClickListener at indexes 0
 * and 1, and the third uses SendWeekClickListener. Rows and loads go to the shared rank listener
 * and observer.
 */
package com.renranex.roar.fragment

import android.view.View
import com.renranex.roar.entity.RankData

/**
 * 财富周榜.
 */
class SendWeekFragment : RankPageFragment() {
    override fun rankType() = "SEND"
    override fun cycle() = "WEEK"
    override fun datas(): List<RankData>? = viewModel.sendWeekDatas

    override fun bindPodium(first: View, second: View, third: View) {
        first.setOnClickListener(PodiumClickListener(this, 0))
        second.setOnClickListener(PodiumClickListener(this, 1))
        third.setOnClickListener(SendWeekClickListener(this))
        mAdater.setOnItemClickListener(RankItemClickListener(this))
    }

    override fun observeLoad() {
        viewModel.loadResult.observe(viewLifecycleOwner, RankLoadObserver(this))
    }
}
