/*
 * Daily wealth ranking: a RankPageFragment page with type SEND and cycle DAY, taking its rows from
 * viewModel.sendDayDatas. The first podium place uses PodiumClickListener at index 0. The second
 * and third places and the rows have their own listeners, and load results go to SendDayObserver.
 */
package com.renranex.roar.fragment

import android.view.View
import com.renranex.roar.entity.RankData

/**
 * 财富日榜: gifts sent today.
 */
class SendDayFragment : RankPageFragment() {
    override fun rankType() = "SEND"
    override fun cycle() = "DAY"
    override fun datas(): List<RankData>? = viewModel.sendDayDatas

    override fun bindPodium(first: View, second: View, third: View) {
        first.setOnClickListener(PodiumClickListener(this, 0))
        second.setOnClickListener(SendDayClickListener(this))
        third.setOnClickListener(SendDayTopClickListener(this))
        mAdater.setOnItemClickListener(SendDayItemClickListener(this))
    }

    override fun observeLoad() {
        viewModel.loadResult.observe(viewLifecycleOwner, SendDayObserver(this))
    }
}
