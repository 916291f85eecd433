/*
 * Week charm ranking for RankPageFragment: the GOT/WEEK keys, the week list, its podium and row
 * listeners, and its own load observer.
 */
package com.renranex.roar.fragment

import android.view.View
import com.renranex.roar.entity.RankData

/**
 * 魅力周榜.
 */
class GotWeekFragment : RankPageFragment() {
    override fun rankType() = "GOT"
    override fun cycle() = "WEEK"
    override fun datas(): List<RankData>? = viewModel.gotWeekDatas

    override fun bindPodium(first: View, second: View, third: View) {
        first.setOnClickListener(GotWeekFirstClickListener(this))
        second.setOnClickListener(GotWeekSecondClickListener(this))
        third.setOnClickListener(GotWeekClickListener(this))
        mAdater.setOnItemClickListener(GotWeekItemClickListener(this))
    }

    override fun observeLoad() {
        viewModel.loadResult.observe(viewLifecycleOwner, GotWeekFragmentObserver(this))
    }
}
