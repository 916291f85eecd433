/*
 * Day charm ranking for RankPageFragment: the GOT/DAY keys, the day list, its own podium and row
 * listeners, and its own load observer.
 */
package com.renranex.roar.fragment

import android.view.View
import com.renranex.roar.entity.RankData

/**
 * 魅力日榜: gifts received today.
 */
class GotDayFragment : RankPageFragment() {
    override fun rankType() = "GOT"
    override fun cycle() = "DAY"
    override fun datas(): List<RankData>? = viewModel.gotDayDatas

    override fun bindPodium(first: View, second: View, third: View) {
        first.setOnClickListener(GotDayClickListener(this))
        // Second place uses the shared podium listener with index 1.
        second.setOnClickListener(PodiumClickListener(this, 1))
        third.setOnClickListener(GotDayTopClickListener(this))
        getMAdater().setOnItemClickListener(GotDayItemClickListener(this))
    }

    override fun observeLoad() {
        viewModel.loadResult.observe(viewLifecycleOwner, GotDayLoadObserver(this))
    }
}
