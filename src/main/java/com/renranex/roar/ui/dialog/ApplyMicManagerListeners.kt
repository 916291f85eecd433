package com.renranex.roar.ui.dialog

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renranex.roar.R
import com.renranex.roar.entity.ApplyMicListItem
import com.renranex.roar.entity.ApplyMicListResult
import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.ToastUtils
import unnamed.ApiCallback

/*
 * The listeners and callbacks of ApplyMicManagerDialog.
 */

/** Pull to refresh loads the queue again. */
internal class RefreshListener(private val dialog: ApplyMicManagerDialog) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        dialog.loadData()
    }
}

/** A row's agree or reject button. */
internal class ItemChildClickListener(private val dialog: ApplyMicManagerDialog) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as? ApplyMicListItem ?: return
        when (view.id) {
            R.id.btnAgree -> dialog.agree(item, position)
            R.id.btnReject -> dialog.reject(item, position)
        }
    }
}

/** The queue as the server lists it; the refresh ends either way. */
internal class LoadApplyMicListCallback(private val dialog: ApplyMicManagerDialog) : ApiCallback<ApplyMicListResult>() {
    override fun onSuccess(result: ApplyMicListResult) {
        dialog.handleData(result)
        dialog.findViewById<SwipeRefreshLayout>(R.id.srlRefresh)?.isRefreshing = false
    }

    override fun onFail(code: Int) {
        dialog.findViewById<SwipeRefreshLayout>(R.id.srlRefresh)?.isRefreshing = false
    }
}

/** A rejected applicant leaves the queue, which is loaded again. */
internal class RejectApplyMicCallback(private val dialog: ApplyMicManagerDialog) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        dialog.loadData()
    }

    override fun onFail(result: BaseResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}

/** An agreed applicant goes up to the seat and leaves the queue, which is loaded again. */
internal class AllowApplyMicCallback(private val dialog: ApplyMicManagerDialog) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        dialog.loadData()
    }

    override fun onFail(result: BaseResult) {
        ToastUtils.showToast(result.serverMsg)
    }
}
