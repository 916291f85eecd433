/*
 * Shows a won lottery gift in a ConfirmDialog, with the server message as the second line.
 */
package com.renranex.roar.ui.dialog

import android.content.Context
import com.renranex.roar.entity.DrawLotteryResult

class LotteryGiftDialog(context: Context) : ConfirmDialog(context) {
    fun setData(data: DrawLotteryResult) {
        setContentText("恭喜你抽中礼物")
        // When serverMsg is null, the second line is not set.
        data.serverMsg?.let { setViceContentText(it) }
        setOnlyConfrimButton("收下")
    }
}
