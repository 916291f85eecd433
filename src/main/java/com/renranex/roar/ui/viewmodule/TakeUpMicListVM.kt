/*
 * Lists the users online in the current room and invites a chosen one onto a mic seat. Both
 * requests use RoomManager's current room id. A successful invite sets closeFlag to true, while
 * failures set nothing.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.entity.OnlineUserInfo
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.RoomUserOnlineResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.UserSession
import unnamed.ApiCallback
import unnamed.SingleLiveEvent

class TakeUpMicListVM : KotlinBaseViewModel() {
    /**
     * Replaced on each successful load; a null result or a null items list publishes null.
     */
    var listDatas = MutableLiveData<MutableList<OnlineUserInfo>>()
    var closeFlag = SingleLiveEvent<Boolean>()

    fun loadDatas() {
        RepositoryModule.provideLiveRoomRepository().getRoomUserOnline(RoomManager.currRoomID.toString())
            .enqueue(object : ApiCallback<RoomUserOnlineResult?>() {
                override fun onSuccess(result: RoomUserOnlineResult?) {
                    super.onSuccess(result)
                    listDatas.value = result?.items
                }


                override fun onFail(result: RoomUserOnlineResult?) {
                    super.onFail(result)
                }
            })
    }

    /**
     * seatPosition is sent as a string alongside seatNo and the access token.
     */
    fun takeUpUser(seatPosition: Int,seatNo:String) {
        RepositoryModule.provideLiveRoomRepository().inviteJoinMicWithSeatNo(
            RoomManager.currRoomID.toString(), seatPosition.toString(),
            seatNo,UserSession.accessToken
        ).enqueue(object : ApiCallback<BaseResult?>() {
            override fun onSuccess(result: BaseResult?) {
                super.onSuccess(result)
                // The only success signal the screen receives from this request.
                closeFlag.value = true
            }

            override fun onFail(result: BaseResult?) {
                super.onFail(result)
            }
        })
    }
}
