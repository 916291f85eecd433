package com.renranex.roar.utils

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * The young-mode dialogs of YoungModeManager keep the back key: they close by their own buttons.
 */
internal class YoungModeKeyListener : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean = keyCode == KeyEvent.KEYCODE_BACK
}
