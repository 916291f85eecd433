package com.renranex.roar.ui.viewmodule

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.FollowState
import com.renranex.roar.result.BaseResult
import retrofit2.Call
import retrofit2.Response
import unnamed.ApiCallback

class FollowUserCallback internal constructor(
    internal val meetingModule: RDMeetingModule,
    internal val position: Int
) : ApiCallback<BaseResult>() {
    /**
     * Network failure reuses the success key with false, so observers must check the Boolean
     * value.
     */
    override fun onFailure(call: Call<BaseResult>, t: Throwable) {
        super.onFailure(call, t)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS, false)
    }

    /**
     * Runs for every received response. On a successful status it broadcasts true, reloads the
     * follow list and marks the item at position as followed; otherwise it broadcasts false.
     */
    override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
        super.onResponse(call, response)
        if (!response.isSuccessful) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS, false)
            return
        }
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS, true)
        meetingModule.getFollowUesrList()
        meetingModule.addFollowLiveDataState.value = FollowState(position, true)
    }
}
