/*
 * Holds the state for the main room screen and starts the network requests behind it. Each fetch
 * method builds a Retrofit call from a repository and enqueues it with a callback. Callbacks
 * constructed with this view model receive a reference to it and its LiveData and SingleLiveEvent
 * fields. Those for fans, follows, daily share, device info and traffic guide get no such
 * reference. loadCommDatas fires a batch of these requests without waiting on any of them, so
 * their replies can arrive in any order.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.entity.Message
import com.renranex.roar.entity.RoomData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.network.repository.RoomRepository
import com.renranex.roar.network.repository.UserRepository
import com.renranex.roar.result.CpRequestListResult
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.result.RegressionUserResult
import com.renranex.roar.result.SignInfoResultV2
import com.renranex.roar.result.SlotStatusResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.GiftUtil
import com.renranex.roar.utils.RetrofitClient
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.UserSession
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import unnamed.LiveRoomApi
import unnamed.SingleLiveEvent
import unnamed.SocialApiRepository
import unnamed.UserApi

class MainRoomViewModule : KotlinBaseViewModel() {
    var lastRoomInfo: LiveRoomInfoResult? = null
    var openSuccess = MutableLiveData<Boolean>()
    var listDataLiveData = MutableLiveData<MutableList<RoomData>>()
    var signInfoV2 = SingleLiveEvent<SignInfoResultV2>()
    var isShowSignDialog = false
    var regressionUserResult = SingleLiveEvent<RegressionUserResult>()
    var cpInviteDlgFlag = SingleLiveEvent<CpRequestListResult.Data>()
    var cpMatchSuccessInviteDlgFlag = SingleLiveEvent<Message.UserCPRequestOk>()
    var lotteryFlag = MutableLiveData<SlotStatusResult>()
    var getNoviceGiftSuccess = MutableLiveData<Boolean>()

    fun getSingV2(tt: LiveRoomApi) {
        // Sends the access token with RoomManager.hot_roomids; the LiveRoomApi instance comes from
        // the caller, whereas getSignInfo takes its repository from RepositoryModule.
        tt.signV2(UserSession.accessToken, RoomManager.hot_roomids).enqueue(SignV2Callback(this))
    }

    fun getAllPersonalTools() {
        ApiRepository.loadAllToolList().enqueue(AllToolsCallback(this))
    }

    /**
     * The 3 core threads grow toward 5 only after the queue already holds 50 waiting tasks, and
     * extra idle threads end after 1 second; a further task with 5 threads busy and the queue full
     * is rejected by the executor's default policy, which throws.
     */
    val threadPoolExecutor = ThreadPoolExecutor(3, 5, 1, TimeUnit.SECONDS, LinkedBlockingQueue(50))

    var isCallPush = false
    /*****************约聊邀请消息数据*************/
    var oneVOneCallData = MutableLiveData<Message.EscortCall.Data>()
    /*******获得伴聊用户详情***********/
    fun getEscortVoiceDetail( callId:String) {
        // Passes the call id and the access token; the reply goes to EscortVoiceCallback together
        // with this view model.
        RepositoryModule.provideUserRepository().getEscortVoiceDetail(callId, UserSession.accessToken).enqueue(EscortVoiceCallback(this))
    }

    fun getCpUnReadList() {
        ApiRepository.getCpUnReadList().enqueue(CpUnReadCallback(this))
    }

    fun getDailyTaskShareTaskDone() {
        UserRepository.getDailyTaskShareTaskDone().enqueue(DailyTaskShareCallback())
    }

    fun getDeviceInfo() {
        ApiRepository.getRequestDeviceInfo().enqueue(DeviceInfoCallback())
    }

    fun getFansList() {
        // Asks for page 1 with a page size of 1000 in a single call; getFollowUserList sends the
        // same 1 and 1000 but after the token, and reuses FansListCallback.
        SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi::class.java)).getFansList(1, 1000, UserSession.accessToken).enqueue(FansListCallback())
    }

    fun getFollowRoomList() {
        SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi::class.java)).getFollowRoomList(UserSession.accessToken).enqueue(FollowRoomCallback())
    }

    fun getFollowUserList() {
        SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi::class.java)).getFollowUserList(UserSession.accessToken, 1, 1000).enqueue(FansListCallback())
    }

    fun getMatchSuUnReadList() {
        ApiRepository.requestMatchOkUnreadList().enqueue(MatchOkUnreadCallback(this))
    }

    fun getNoviceGift(z: Boolean) {
        // The flag z is forwarded unchanged together with the access token.
        ApiRepository.getNoviceGift(z, UserSession.accessToken).enqueue(NoviceGiftResultCallback(this))
    }

    var getRoomInfoSuc = MutableLiveData<Boolean>()
    fun getRoomInfo(roomId:Int, password:String) {
        RoomRepository.getRoomInfo(roomId, password)
            .enqueue(RoomInfoCallback(this))
    }

    fun getRoomList() {
        RoomRepository.getRoomList().enqueue(RoomListCallback(this))
    }


    fun getSignInfo() {
        val tt = RepositoryModule.provideLiveRoomRepository()
        // SignInfoCallback also receives the repository and a lambda that always returns true.
        tt.getReward(UserSession.accessToken).enqueue(SignInfoCallback(this,tt){true })
    }

    fun getUserTrafficInfo() {
        RepositoryModule.provideLiveRoomRepository().trafficGuide(UserSession.accessToken).enqueue(TrafficGuideCallback())
    }

    fun loadCommDatas() {
        getFansList()
        getFollowUserList()
        getFollowRoomList()
        GiftUtil.getVipCardsList()
        getCpUnReadList()
        getMatchSuUnReadList()
        getDeviceInfo()
        getAllPersonalTools()
    }

    fun openRoom(roomId:Int) {
        RoomRepository.openRoom(roomId).enqueue(RoomOpenCallback(this))
    }

    fun loadSlotStatus() {
        ApiRepository.getSlotStatus()
            .enqueue(SlotStatusCallback(this))
    }
}
