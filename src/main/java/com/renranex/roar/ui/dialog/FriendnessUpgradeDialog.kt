/*
 * Fills a ConfirmDialog with fixed texts for an intimacy title upgrade, and marks in
 * DialogFlagUtil that a level or intimacy notice is up.
 */
package com.renranex.roar.ui.dialog

import android.content.Context
import com.renranex.roar.entity.Message
import com.renranex.roar.utils.DialogFlagUtil

class FriendnessUpgradeDialog(context: Context) : ConfirmDialog(context) {
    fun setResult(msg: Message.FriendnessTitleUpGrate?) {
        setContentText("你们的亲密度升级啦")
        setViceContentText("解锁了新的关系称号")
        setOnlyConfrimButton("知道了")
        // The flag is raised when the texts are set, not on show, and lowered on dismiss.
        // LevelUpdateDialog shares this flag.
        DialogFlagUtil.levelUpdateAndIntimacyUpdateDlgShowFlag = true
        setOnDismissListener { DialogFlagUtil.levelUpdateAndIntimacyUpdateDlgShowFlag = false }
    }
}
