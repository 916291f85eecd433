/*
 * Dispatches taps in ShareRoomDialog's action list by the text of the tapped item's optTxt label.
 * The share dialog is dismissed first, then the matching branch opens a screen, a room dialog or a
 * view model action. A label that matches no branch causes only the dismissal.
 */
package com.renranex.roar.ui.dialog

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.blankj.utilcode.util.ActivityUtils
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.ui.activity.ModifyRoomInfoActivity
import com.renranex.roar.ui.activity.RoomBlackListActivity
import com.renranex.roar.ui.activity.RoomHDSettingActivity
import com.renranex.roar.ui.adapter.MoreActionAdapter
import com.renranex.roar.ui.live.activity.ModifyRoomRankActivity
import com.renranex.roar.ui.live.activity.SettingRoomAdminActivity
import com.renranex.roar.utils.RoomManager

class MoreActionItemClickListener(
    private val dialog: ShareRoomDialog
) : MoreActionAdapter.OnMoreActionClickListener {
    override fun onClick(view: View) {
        val optTxt = view.findViewById<TextView>(R.id.optTxt)
        dialog.dismiss()
        // Locking shows RoomLockDlg through the owner activity's fragment manager, which is null
        // when the owner is not a FragmentActivity. LockRoomCallback receives the tapped label.
        if (optTxt.text == "锁房间") {
            if (optTxt.text == "锁房间") {
                RoomLockDlg.showDlg((dialog.ownerActivity as? FragmentActivity)?.supportFragmentManager, 1, RoomManager.currRoomID, LockRoomCallback(optTxt))
            } else {
                dialog.viewModel.unsetRoomPass()
            }
        } else if (optTxt.text == "解锁房间") {
            dialog.viewModel.unsetRoomPass()
        } else if (optTxt.text == "修改房间资料") {
            dialog.context.startActivity(Intent(dialog.context, ModifyRoomInfoActivity::class.java))
        } else if (optTxt.text == "修改房间话题") {
            // The elvis binds before the comparison, so a missing room id becomes 0 and fails the
            // check. The topic picker opens only when checkRoomType(0) is also true.
            if (RoomManager.checkRoomType(0) &&  RoomManager.mResult?.id ?: 0 > 0) {
                val dialog2 = RoomChoiceDialog(dialog.context, 1)
                dialog2.setReslut(RoomManager.mResult?.id ?: 0)
                dialog2.show()
            }
        } else if (optTxt.text == "设置管理员") {
            // The admin and rank screens get the room id as key_room_id. The rank screen also gets
            // RoomManager.roomPass as key_room_password.
            val intent = Intent(dialog.context, SettingRoomAdminActivity::class.java)
            intent.putExtra("key_room_id", RoomManager.currRoomID)
            dialog.context.startActivity(intent)
        } else if (optTxt.text == "设置成员头衔") {
            val intent = Intent(dialog.context, ModifyRoomRankActivity::class.java)
            intent.putExtra("key_room_id", RoomManager.currRoomID)
            intent.putExtra("key_room_password", RoomManager.roomPass);
            dialog.context.startActivity(intent)
        } else if (optTxt.text == "房间玩法") {
            // Opens the play-mode grid dialog on the share dialog's context.
            MoreActionDialog(context = dialog.context).show()
        } else if (optTxt.text == "关闭房间") {
            dialog.viewModel.adminCloseRoom();
        } else if (optTxt.text == "开启房间") {
            dialog.adminOpenRoom();
        } else if (optTxt.text == "离开房间") {
            // Leaving is not done here. The listener only posts LEAVE_ROOM_FOR_SEC_CONFIRM to
            // ObserverCenter for its observers.
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.LEAVE_ROOM_FOR_SEC_CONFIRM);
        } else if ("房间黑名单" == optTxt.text) {
            val intent = Intent(dialog.context, RoomBlackListActivity::class.java)
            ActivityUtils.startActivity(intent)
        } else if (optTxt.text == "房间互动管理") {
            ActivityUtils.startActivity(Intent(dialog.context, RoomHDSettingActivity::class.java))
        }
    }
}
