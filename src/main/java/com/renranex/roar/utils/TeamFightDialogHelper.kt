package com.renranex.roar.utils

import android.content.Context
import com.renranex.roar.ui.dialog.ApplyMicManagerDialog

/**
 * The team fight's dialogs of the room's more-actions sheet.
 */
object TeamFightDialogHelper {

    /**
     * 排麦管理: the host's queue of mic applications.
     */
    fun showApplyMicManagerDialog(context: Context) {
        ApplyMicManagerDialog.showDialog(context)
    }
}
