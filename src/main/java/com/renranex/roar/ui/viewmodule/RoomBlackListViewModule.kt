/*
 * Loads one of three ban lists for the room in RoomManager.currRoomID and lifts single bans from
 * it. loadData records the kind in mType before requesting, and cancelForbid reads mType to choose
 * the matching lift call. So loadData must run with the intended kind first. Otherwise the default
 * SHUTUP_PEOPLE makes cancelForbid use getUnShutup. The list lands in blackList on success, and
 * each lift is answered through RoomBlackListCallback.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renranex.roar.fragment.RoomBlackListFragment
import com.renranex.roar.network.repository.RoomRepository
import com.renranex.roar.result.RoomBlackListResult
import com.renranex.roar.utils.RoomManager
import unnamed.ApiCallback

/**
 * The current room's ban list of one kind (mType), and lifting a ban from it.
 */
class RoomBlackListViewModule : ViewModel() {

    var mType: String = RoomBlackListFragment.SHUTUP_PEOPLE

    val blackList = MutableLiveData<List<RoomBlackListResult.BlackItem>>()

    fun loadData(type: String) {
        mType = type
        val roomId = RoomManager.currRoomID
        // Any type other than the two named constants falls to the kick list, and cancelForbid
        // then matches it with getUnKick.
        val call = when (type) {
            RoomBlackListFragment.SHUTUP_PEOPLE -> RoomRepository.getShutupList(roomId)
            RoomBlackListFragment.FUCK_OFF_PEOPLE_TYPE -> RoomRepository.getFuckOffList(roomId)
            else -> RoomRepository.getRoomKickList(roomId)
        }
        call.enqueue(object : ApiCallback<List<RoomBlackListResult.BlackItem>>() {
            override fun onSuccess(result: List<RoomBlackListResult.BlackItem>) {
                blackList.value = result
            }
        })
    }

    fun cancelForbid(userId: Int) {
        val roomId = RoomManager.currRoomID
        val call = when (mType) {
            RoomBlackListFragment.SHUTUP_PEOPLE -> RoomRepository.getUnShutup(roomId, userId)
            RoomBlackListFragment.FUCK_OFF_PEOPLE_TYPE -> RoomRepository.getUnFuckOff(roomId, userId)
            else -> RoomRepository.getUnKick(roomId, userId)
        }
        call.enqueue(RoomBlackListCallback(this))
    }
}
