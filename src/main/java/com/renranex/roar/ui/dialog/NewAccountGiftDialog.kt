/*
 * Builds a plain AlertDialog with a fixed title, message and one button; the button's null
 * listener only closes the dialog. The observer issue is raised from the fragment's onDismiss, so
 * listeners learn when the dialog is gone.
 */
package com.renranex.roar.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter

/**
 * Tells a new account that its novice gift waits for it; closing it notifies
 * ISSUE_NEW_ACCOUNT_GIFT_DIALOG_DISMISS.
 */
class NewAccountGiftDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("新人礼包")
            .setMessage("新人专属礼包已为你准备好，快去看看吧")
            .setPositiveButton("知道了", null)
            .create()

    /**
     * super runs first, then the notice is sent. The notice fires on any dismissal, whether from
     * the button or from a back press.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_NEW_ACCOUNT_GIFT_DIALOG_DISMISS)
    }
}
