/*
 * Handles the confirm tap in IncreaseTimeDialog. It asks the live room repository to add the
 * selected minutes to the room's group battle, and IncreaseTimeCallback handles the reply.
 */
package com.renranex.roar.ui.dialog

import android.view.View

import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.ToastUtils

internal class IncreaseTimeClickListener(val owner: IncreaseTimeDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Missing data or an out-of-range selection is ignored
        try {
            // Status 2 is the stage whose toast says time can no longer be added. The tap only
            // warns the user and closes the dialog, and no request is sent.
            if (RoomManager.mResult?.roomGameData?.data?.status == 2) {
                ToastUtils.showToast("已进入惩罚阶段，无法加时")
                owner.dismiss()
                return
            }

            if (owner.increaseTimeInfo?.addTimeList.isNullOrEmpty()) return
            val item = owner.increaseTimeInfo?.addTimeList!![owner.selectedIndex]
            RepositoryModule.provideLiveRoomRepository().increaseGroupBattleTime(RoomManager.currRoomID, item.minutes)
                .enqueue(IncreaseTimeCallback(this))
        } catch (e: Exception) {
        }
    }
    
}
