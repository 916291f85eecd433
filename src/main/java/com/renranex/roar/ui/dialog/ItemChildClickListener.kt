/*
 * Routes taps on child views of a row in the apply-mic list to the dialog's agree or reject,
 * passing the row's item and position.
 */
package com.renranex.roar.ui.dialog

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renranex.roar.R
import com.renranex.roar.entity.ApplyMicListItem

/** A row's agree or reject button. */
internal class ItemChildClickListener(private val dialog: ApplyMicManagerDialog) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps are ignored when the row's item is missing or of another type. Taps on other child
        // ids do nothing.
        val item = adapter.getItem(position) as? ApplyMicListItem ?: return
        when (view.id) {
            R.id.btnAgree -> dialog.agree(item, position)
            R.id.btnReject -> dialog.reject(item, position)
        }
    }
}
