package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renranex.roar.entity.KoiDetailResult
import com.renranex.roar.network.repository.RoomRepository
import com.renranex.roar.utils.RoomManager
import unnamed.ApiCallback

/**
 * The koi (锦鲤) round of the current room, shared by the room screen and its KoiComeDetailDialog:
 * each answer of the server goes to [koiDetail].
 */
class KoiDetailVM : ViewModel() {

    val koiDetail = MutableLiveData<KoiDetailResult>()

    /**
     * Asks again for the round [requestId] of the dialog; the server answers with the room's
     * current round, which is that one or the one after it.
     */
    fun requestKoiDetail(requestId: Int) {
        RoomRepository.getGiftJinLiCome(RoomManager.currRoomID).enqueue(object : ApiCallback<KoiDetailResult>() {
            override fun onSuccess(result: KoiDetailResult) {
                koiDetail.value = result
            }
        })
    }
}
