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
        second.setOnClickListener(PodiumClickListener(this, 1))
        third.setOnClickListener(GotDayTopClickListener(this))
        getMAdater().setOnItemClickListener(GotDayItemClickListener(this))
    }

    override fun observeLoad() {
        viewModel.loadResult.observe(viewLifecycleOwner, GotDayLoadObserver(this))
    }
}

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

/**
 * 魅力月榜.
 */
class GotMonthFragment : RankPageFragment() {
    override fun rankType() = "GOT"
    override fun cycle() = "MONTH"
    override fun datas(): List<RankData>? = viewModel.gotMonthDatas

    override fun bindPodium(first: View, second: View, third: View) {
        first.setOnClickListener(PodiumClickListener(this, 0))
        second.setOnClickListener(GotMonthSecondClickListener(this))
        third.setOnClickListener(GotMonthThirdClickListener(this))
        mAdater.setOnItemClickListener(GotMonthItemClickListener(this))
    }

    override fun observeLoad() {
        viewModel.loadResult.observe(viewLifecycleOwner, RankLoadObserver(this))
    }
}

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
