/*
 * Calls finish on the given GlobalDlg whenever the dialog this listener is attached to is
 * dismissed.
 */
package com.renranex.roar.ui.activity

import android.content.DialogInterface

/** 窗口销毁监听器 */
internal class GlobalDlgDismissListener(private val dialog: GlobalDlg) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        dialog.finish()
    }
}
