/*
 * Stamps the requested userId onto a successful custom-intimacy result and broadcasts it through
 * ObserverCenter. On failure, only results whose code is 1174 are broadcast, under the error key;
 * other failures go no further here.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.CustomIntimacyResult

import unnamed.ApiCallback

class CustomIntimacyCallback(private val userId: Int) : ApiCallback<CustomIntimacyResult>() {

    override fun onSuccess(t: CustomIntimacyResult?) {
        super.onSuccess(t)
        t?.userId = userId
        ObserverCenter.getInstance()
                .notifyDataChanged(IssueKey.ISSUE_USER_CUSTOM_INTIMACY_OK, t)
    }

    override fun onFail(t: CustomIntimacyResult?) {
        super.onFail(t)
        if (t != null && t.code == 1174) ObserverCenter.getInstance()
                .notifyDataChanged(IssueKey.ISSUE_USER_CUSTOM_INTIMACY_ERROR, t)
    }
}
