package com.renranex.roar.ui.dialog

import android.widget.TextView

/**
 * The admin set the room's password from the share sheet's "锁房间": the cell now offers unlocking.
 */
class LockRoomCallback(private val optTxt: TextView) : RoomLockDlg.RoomLockListener {
    override fun onRoomVerify(suc: Boolean, password: String?) {
    }

    override fun onSettingState(suc: Boolean, password: String?) {
        if (suc) {
            optTxt.text = "解锁房间"
        }
    }
}
