package com.renranex.roar.ui.viewmodule

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.Message
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.CpOkUnReadListResult
import com.renranex.roar.result.CpRequestListResult
import com.renranex.roar.result.DeviceInfoResult
import com.renranex.roar.result.FansListResult
import com.renranex.roar.result.FollowRoomListResult
import com.renranex.roar.result.HotRoomListResult
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.result.OpenRoomResult
import com.renranex.roar.result.RegressionUserResult
import com.renranex.roar.result.SignInfoResultV2
import com.renranex.roar.result.SlotStatusResult
import com.renranex.roar.entity.UserTrafficGuideResult
import com.renranex.roar.storage.cache.CacheStore
import unnamed.ApiCallback
import unnamed.LiveRoomApi

// The callbacks of MainRoomViewModule's requests: each hands its answer to the view model's
// LiveData, the cache or the event bus.

class SignV2Callback(private val vm: MainRoomViewModule) : ApiCallback<SignInfoResultV2>() {
    override fun onSuccess(result: SignInfoResultV2) {
        vm.signInfoV2.value = result
    }
}

/** The reward (regression-user) answer; then the sign-in state when check allows it. */
class SignInfoCallback(
    private val vm: MainRoomViewModule,
    private val repository: LiveRoomApi,
    private val check: () -> Boolean
) : ApiCallback<RegressionUserResult>() {
    override fun onSuccess(result: RegressionUserResult) {
        vm.regressionUserResult.value = result
        if (check()) vm.getSingV2(repository)
    }
}

class AllToolsCallback(private val vm: MainRoomViewModule) : ApiCallback<Map<String, List<MyToolItem>>>() {
    override fun onSuccess(result: Map<String, List<MyToolItem>>) {
        CacheStore.addAllToolList(result)
    }
}

/** The state of a 1v1 call; a pending one is shown when the start came from a call push. */
class EscortVoiceCallback(private val vm: MainRoomViewModule) : ApiCallback<Message.EscortCall.Data>() {
    override fun onSuccess(result: Message.EscortCall.Data) {
        if (vm.isCallPush) {
            vm.isCallPush = false
            vm.oneVOneCallData.value = result
        }
    }
}

/** The first unanswered CP invite is offered. */
class CpUnReadCallback(private val vm: MainRoomViewModule) : ApiCallback<CpRequestListResult>() {
    override fun onSuccess(result: CpRequestListResult) {
        result.items.firstOrNull()?.let { vm.cpInviteDlgFlag.value = it }
    }
}

/** The first unread CP match is announced. */
class MatchOkUnreadCallback(private val vm: MainRoomViewModule) : ApiCallback<CpOkUnReadListResult>() {
    override fun onSuccess(result: CpOkUnReadListResult) {
        result.items.firstOrNull()?.let { vm.cpMatchSuccessInviteDlgFlag.value = it }
    }
}

class DailyTaskShareCallback : ApiCallback<BaseResult>()

class DeviceInfoCallback : ApiCallback<DeviceInfoResult>() {
    override fun onSuccess(result: DeviceInfoResult) {
        CacheStore.addDeviceInfoResult(result)
    }
}

class FansListCallback : ApiCallback<FansListResult>()

class FollowRoomCallback : ApiCallback<FollowRoomListResult>() {
    override fun onSuccess(result: FollowRoomListResult) {
        CacheStore.addFollowRoomList(result)
    }
}

class NoviceGiftResultCallback(private val vm: MainRoomViewModule) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        vm.getNoviceGiftSuccess.value = result.code == 0
    }
}

class RoomOpenCallback(private val vm: MainRoomViewModule) : ApiCallback<OpenRoomResult>() {
    override fun onSuccess(result: OpenRoomResult) {
        vm.openSuccess.value = result.code == 0
    }
}

class RoomInfoCallback(private val vm: MainRoomViewModule) : ApiCallback<LiveRoomInfoResult>() {
    override fun onSuccess(result: LiveRoomInfoResult) {
        vm.lastRoomInfo = result
        vm.getRoomInfoSuc.value = true
    }
}

class RoomListCallback(private val vm: MainRoomViewModule) : ApiCallback<HotRoomListResult>() {
    override fun onSuccess(result: HotRoomListResult) {
        vm.listDataLiveData.value = result.dataList
    }
}

class SlotStatusCallback(private val vm: MainRoomViewModule) : ApiCallback<SlotStatusResult>() {
    override fun onSuccess(result: SlotStatusResult) {
        vm.lotteryFlag.value = result
    }
}

/** Who the user is for the traffic guide, handed to MainActivity through the bus. */
class TrafficGuideCallback : ApiCallback<UserTrafficGuideResult>() {
    override fun onSuccess(result: UserTrafficGuideResult) {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_USER_TRAFFIC_NOTIFY, result)
    }
}
