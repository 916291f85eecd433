/*
 * Interprets each heartbeat reply and keeps the service's statHeartCount of consecutive failures.
 * Any successful HTTP reply resets the count. HTTP errors and transport failures both go through
 * countFailure, which takes the user off the mic once the count passes 7.
 */
package com.renranex.roar.service

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.LogUtils
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.UserSession

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiCallback

class HeartbeatResponseCallback(private val service: RoarForeGroundService) : ApiCallback<BaseResult>() {
    override fun onResponse(
        call: Call<BaseResult>,
        response: Response<BaseResult>
    ) {
        super.onResponse(call,response)
        if (response.isSuccessful) {//如果心跳成功则重置统计
            val result = response.body()
            result?.run {
                // Code 4202 re-enters the current room with its password and the access token,
                // then sends both take-down-mic notifications; the count is still reset below.
                if (code == 4202){
                    RepositoryModule.provideLiveRoomRepository().userEnterRoom(
                        RoomManager.currRoomID.toString(),
                        RoomManager.roomPass, UserSession.accessToken
                    ).enqueue(EnterRoomCallback())
                    //下麦
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_TIMER_CHECKING_TAKE_DOWN_MIC)
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_DOWN_MIC,false)
                }
            }
            // The reset happens for every successful HTTP reply, whatever the body code, so only
            // consecutive failures add up.
            service.statHeartCount = 0
            LogUtils.i(RoarForeGroundService.TAG, "statHeartCount=${service.statHeartCount}")
        } else {//否则心跳失败统计增长1
            countFailure()
        }
    }

    override fun onFailure(call: Call<BaseResult>, t: Throwable) {
        super.onFailure(call, t)
        countFailure()
    }

    /**
     * Counts a failed heartbeat, an HTTP error or a request that never got an answer.
     */
    private fun countFailure() {
        service.statHeartCount++
        LogUtils.i(RoarForeGroundService.TAG, "statHeartCount=${service.statHeartCount}")
        // For example, after 7 failures the count is 7 and nothing fires; the 8th failure makes it
        // 8 and sends the down-mic events, and each further failure sends them again until a
        // success resets the count.
        if (service.statHeartCount > 7) {//如果心跳失败超过7次，则下麦
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_TIMER_CHECKING_TAKE_DOWN_MIC)
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_DOWN_MIC,false)
            LogUtils.i(RoarForeGroundService.TAG, "心跳超时下麦")
        }
    }
}
