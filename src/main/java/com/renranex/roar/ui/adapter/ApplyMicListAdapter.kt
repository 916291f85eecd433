/*
 * Binds each mic applicant to one row of the application list, leaving agree and reject to the
 * child-click listener of whoever owns the adapter.
 */
package com.renranex.roar.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.ApplyMicListItem

/**
 * The team fight's mic applications (ApplyMicManagerDialog): the applicant with agree and reject.
 */
class ApplyMicListAdapter : BaseQuickAdapter<ApplyMicListItem, BaseViewHolder>(R.layout.apply_mic_list_item) {
    override fun convert(helper: BaseViewHolder, item: ApplyMicListItem) {
        // An applicant without a nickname is shown by numeric user id, so the row still names
        // someone.
        helper.setText(R.id.nick_name, item.nickname ?: item.userId.toString())
        helper.addOnClickListener(R.id.btnAgree, R.id.btnReject)
    }
}
