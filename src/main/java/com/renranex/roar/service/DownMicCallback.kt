/*
 * Turns the result of a room-exit request into observer events. After the base callback's own
 * handling, a network failure publishes ISSUE_DOWN_MIC_FAILD, and any received response, whatever
 * its code, publishes ISSUE_DOWN_MIC_SUCCESS.
 */
package com.renranex.roar.service

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.BaseResult
import retrofit2.Call
import retrofit2.Response
import unnamed.BaseCallback

class DownMicCallback : BaseCallback<BaseResult>() {
    override fun onFailure(call: Call<BaseResult>, t: Throwable) {
        super.onFailure(call, t)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_DOWN_MIC_FAILD)
    }

    override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
        super.onResponse(call, response)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_DOWN_MIC_SUCCESS)
    }
}
