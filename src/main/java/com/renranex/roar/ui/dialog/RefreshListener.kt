package com.renranex.roar.ui.dialog

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** Pull to refresh loads the queue again. */
internal class RefreshListener(private val dialog: ApplyMicManagerDialog) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        dialog.loadData()
    }
}
