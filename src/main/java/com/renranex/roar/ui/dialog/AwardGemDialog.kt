/*
 * ConfirmDialog with a fixed gem award text and a single accept button.
 */
package com.renranex.roar.ui.dialog

import android.content.Context
import com.renranex.roar.entity.Message

class AwardGemDialog(context: Context) : ConfirmDialog(context) {
    fun setResult(msg: Message.AwardGemPackageNotice?) {
        setContentText("恭喜获得次元宝石")
        setOnlyConfrimButton("收下")
    }
}
