package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renranex.roar.entity.SummoningListResult
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.SummonResponseResult
import unnamed.ApiCallback

/**
 * The summons open now, and answering one of them.
 */
class RoomSummonListVM : ViewModel() {

    val summoningListResult = MutableLiveData<SummoningListResult>()

    /**
     * Whether the server took the last answer.
     */
    val summonResult = MutableLiveData<Boolean>()

    /**
     * The summon last answered.
     */
    var mCallId: String? = null

    /**
     * The user whose summon was last answered.
     */
    var responseId: String? = null

    fun getSummoningList() {
        ApiRepository.getSummoningList().enqueue(SummoningListCallback(this))
    }

    fun responseSummon(item: SummoningListResult.Item) {
        mCallId = item.call_id
        responseId = item.user?.id?.toString()
        ApiRepository.getResponsesSummon(mCallId, responseId).enqueue(object : ApiCallback<SummonResponseResult>() {
            override fun onSuccess(result: SummonResponseResult) {
                summonResult.value = true
            }

            override fun onFail(code: Int) {
                summonResult.value = false
            }
        })
    }
}
