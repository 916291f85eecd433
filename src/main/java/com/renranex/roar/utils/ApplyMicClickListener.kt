package com.renranex.roar.utils

import android.view.View

/** The host's "上麦申请 n": the list of users asking for a seat. */
internal object ApplyMicClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        TeamFightDialogHelper.showApplyMicManagerDialog(v.context)
    }
}
