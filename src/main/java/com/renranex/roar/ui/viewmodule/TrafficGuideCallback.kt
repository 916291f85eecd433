package com.renranex.roar.ui.viewmodule

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.UserTrafficGuideResult
import unnamed.ApiCallback

/** Who the user is for the traffic guide, handed to MainActivity through the bus. */
class TrafficGuideCallback : ApiCallback<UserTrafficGuideResult>() {
    override fun onSuccess(result: UserTrafficGuideResult) {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_USER_TRAFFIC_NOTIFY, result)
    }
}
