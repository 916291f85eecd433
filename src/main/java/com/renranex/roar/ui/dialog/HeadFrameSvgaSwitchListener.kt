/*
 * Handles the head frame SVGA toggle. It stores the checked state under
 * show_head_frame_svga_switch with commit, then calls RoomManager.updateEffectSwitch and posts a
 * manual mic seat refresh.
 */
package com.renranex.roar.ui.dialog

import android.widget.CompoundButton

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.utils.RoomManager

import unnamed.PreferenceHelper

internal object HeadFrameSvgaSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        PreferenceHelper.edit()
            .putBoolean("show_head_frame_svga_switch", isChecked)
            .commit()
        RoomManager.updateEffectSwitch()
        //刷新麦位
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_MANUAL_REFRESH_MIC_SEAT);
    }
}
