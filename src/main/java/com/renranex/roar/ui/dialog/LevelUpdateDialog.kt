package com.renranex.roar.ui.dialog

import android.content.Context
import com.renranex.roar.entity.Message
import com.renranex.roar.utils.DialogFlagUtil

/** Level up; while it shows no other level or friendliness notice is stacked on it. */
class LevelUpdateDialog(context: Context) : ConfirmDialog(context) {
    fun setResult(msg: Message.LevelUpdateNotify?) {
        setContentText("恭喜你升级啦")
        setOnlyConfrimButton("知道了")
        DialogFlagUtil.levelUpdateAndIntimacyUpdateDlgShowFlag = true
        setOnDismissListener { DialogFlagUtil.levelUpdateAndIntimacyUpdateDlgShowFlag = false }
    }
}
