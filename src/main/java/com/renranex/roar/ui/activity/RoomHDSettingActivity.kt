package com.renranex.roar.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.lianlwl.erpang.R
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.result.MenuManagerListResult
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.UserSession
import unnamed.ApiCallback

/**
 * 房间互动管理, from the room's admin sheet: the room's interactive menus as the server manages
 * them. Their result carries no entries the app reads, so only whether the list loaded shows.
 */
class RoomHDSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_hd_setting)
        RepositoryModule.provideLiveRoomRepository().getMenuManageList(RoomManager.currRoomID, UserSession.accessToken)
            .enqueue(MenuListCallback(this))
    }

    private class MenuListCallback(private val activity: RoomHDSettingActivity) : ApiCallback<MenuManagerListResult>() {
        override fun onFail(code: Int) {
            activity.findViewById<TextView>(R.id.hdStateText).text = "互动菜单加载失败"
        }
    }
}
