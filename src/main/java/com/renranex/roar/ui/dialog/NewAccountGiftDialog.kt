package com.renranex.roar.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter

/**
 * The new account's gift notice; its closing is told as ISSUE_NEW_ACCOUNT_GIFT_DIALOG_DISMISS, so
 * the screens behind load their data again.
 */
class NewAccountGiftDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.new_account_gift_dialog, container, false)
        view.findViewById<View>(R.id.newAccountGiftOk).setOnClickListener { dismiss() }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_NEW_ACCOUNT_GIFT_DIALOG_DISMISS)
    }
}
