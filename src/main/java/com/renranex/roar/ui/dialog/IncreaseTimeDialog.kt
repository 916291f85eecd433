package com.renranex.roar.ui.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.lianlwl.erpang.R
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.entity.GroupBattleIncreaseTimeInfo
import com.renranex.roar.utils.RoomManager
import unnamed.ApiCallback
import unnamed.BaseDialog

/**
 * The host's "增加团战时长" dialog: the lengths the server offers for the room's team fight, one of
 * them chosen, and the confirm button (IncreaseTimeClickListener). [onIncreased] runs once the
 * server took the extension.
 */
class IncreaseTimeDialog(context: Context, val onIncreased: () -> Unit) : BaseDialog(context, R.layout.dialog_increase_time,
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM) {

    var increaseTimeInfo: GroupBattleIncreaseTimeInfo? = null

    var selectedIndex = 0

    init {
        findViewById<RadioGroup>(R.id.increase_time_group).setOnCheckedChangeListener { _, checkedId -> selectedIndex = checkedId }
        findViewById<android.view.View>(R.id.increase_time_confirm).setOnClickListener(IncreaseTimeClickListener(this))
    }

    /**
     * Asks the server for the lengths of the room's team fight and shows them.
     */
    fun showDialog() {
        RepositoryModule.provideLiveRoomRepository().increaseTimeInfo(RoomManager.currRoomID)
            .enqueue(object : ApiCallback<GroupBattleIncreaseTimeInfo>() {
                override fun onSuccess(result: GroupBattleIncreaseTimeInfo) {
                    increaseTimeInfo = result
                    val group = findViewById<RadioGroup>(R.id.increase_time_group)
                    group.removeAllViews()
                    group.clearCheck()
                    result.addTimeList.orEmpty().forEachIndexed { index, item ->
                        group.addView(RadioButton(context).apply {
                            id = index
                            text = context.getString(R.string.increase_time_minutes, item.minutes)
                        })
                    }
                    group.check(0)
                    show()
                }
            })
    }
}
