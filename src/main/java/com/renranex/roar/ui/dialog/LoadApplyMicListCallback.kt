/*
 * Passes the loaded apply-mic list to the dialog's handleData and stops the pull-to-refresh
 * spinner.
 */
package com.renranex.roar.ui.dialog

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.renranex.roar.R
import com.renranex.roar.entity.ApplyMicListResult
import unnamed.ApiCallback

/** The queue as the server lists it; the refresh ends either way. */
internal class LoadApplyMicListCallback(private val dialog: ApplyMicManagerDialog) : ApiCallback<ApplyMicListResult>() {
    override fun onSuccess(result: ApplyMicListResult) {
        dialog.handleData(result)
        // The spinner is stopped after handleData. The ?. skips this when the layout has no
        // srlRefresh.
        dialog.findViewById<SwipeRefreshLayout>(R.id.srlRefresh)?.isRefreshing = false
    }

    override fun onFail(code: Int) {
        // On a failure the list keeps what it showed before; only the spinner stops.
        dialog.findViewById<SwipeRefreshLayout>(R.id.srlRefresh)?.isRefreshing = false
    }
}
