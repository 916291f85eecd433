/*
 * Loads leaderboard lists by type and cycle and keeps each one in its own field. loadRank sends
 * the request with a RankListCallback that remembers the pair. On success the callback hands the
 * items to setDatas, which picks the field from the joined key, and then sets loadResult to true.
 * A failure sets loadResult to false and leaves the stored lists as they were. loadResult does not
 * say which list changed, so observers read the fields.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.entity.RankData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.RankListResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import unnamed.ApiCallback

/**
 * The leaderboards: received gifts ("GOT") by day, week and month, sent gifts ("SEND") by day and
 * week. Each list is posted as loaded (true) or not (false) on its LiveData.
 */
class RankViewModule : KotlinBaseViewModel() {
    var gotDayDatas: List<RankData>? = null
    var gotWeekDatas: List<RankData>? = null
    var gotMonthDatas: List<RankData>? = null
    var sendDayDatas: List<RankData>? = null
    var sendWeekDatas: List<RankData>? = null

    val loadResult = MutableLiveData<Boolean>()

    fun loadRank(type: String, cycle: String) {
        ApiRepository.getRank(type, cycle).enqueue(RankListCallback(this, type, cycle))
    }

    internal fun setDatas(type: String, cycle: String, datas: List<RankData>) {
        // For example, "GOT" and "WEEK" give "GOT_WEEK" and fill gotWeekDatas. Any other pair
        // stores nothing, yet loadResult still becomes true.
        when (type + "_" + cycle) {
            "GOT_DAY" -> gotDayDatas = datas
            "GOT_WEEK" -> gotWeekDatas = datas
            "GOT_MONTH" -> gotMonthDatas = datas
            "SEND_DAY" -> sendDayDatas = datas
            "SEND_WEEK" -> sendWeekDatas = datas
        }
    }
}

internal class RankListCallback(private val vm: RankViewModule, private val type: String, private val cycle: String) :
    ApiCallback<RankListResult>() {
    override fun onSuccess(result: RankListResult) {
        vm.setDatas(type, cycle, result.items)
        vm.loadResult.value = true
    }

    override fun onFail(code: Int) {
        vm.loadResult.value = false
    }
}
