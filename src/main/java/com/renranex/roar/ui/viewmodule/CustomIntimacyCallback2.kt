/*
 * Forwards the answer of a custom intimacy request to ObserverCenter observers. Successes are
 * tagged with the requesting user's id, and failures are passed on only when their code is 1174.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.CustomIntimacyResult
import unnamed.ApiCallback

class CustomIntimacyCallback2 internal constructor(
    internal val userId: Int
) : ApiCallback<CustomIntimacyResult>() {
    override fun onSuccess(result: CustomIntimacyResult) {
        super.onSuccess(result)
        // Observers receive this same object, so the id must be stored before the broadcast below.
        result.userId = userId
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_USER_CUSTOM_INTIMACY_OK, result)
    }

    override fun onFail(result: CustomIntimacyResult) {
        super.onFail(result)
        if (result.code == 1174){
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_USER_CUSTOM_INTIMACY_ERROR, result)
        }
    }
}
