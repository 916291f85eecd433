/*
 * Swallows the back key so back cannot close the dialog; other keys pass on.
 */
package com.renranex.roar.utils

import android.content.DialogInterface
import android.view.KeyEvent

internal class NoticeDialogKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean = keyCode == KeyEvent.KEYCODE_BACK
}
