package com.renranex.roar.ui.dialog

import android.content.Context
import com.renranex.roar.entity.Message

/** All novice tasks finished: the task finished last and the reward they earned. */
class NoviceGraduateDialog(context: Context) : ConfirmDialog(context) {
    fun setResult(msg: Message.NewUserGraduateMsg?) {
        val data = msg?.getmData()
        setContentText("恭喜完成新手任务" + (data?.event_name?.let { "「$it」" } ?: ""))
        if (data?.reward_name != null) setViceContentText("获得 ${data.reward_name} x${data.reward_amount}")
        setOnlyConfrimButton("收下")
    }
}
