/*
 * Fills a ConfirmDialog from the data of the graduation message. Each field is optional, and a
 * missing field drops its part of the text or the picture.
 */
package com.renranex.roar.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.lianlwl.erpang.R
import com.renranex.roar.entity.Message

/** All novice tasks finished: the task finished last and the reward they earned, with its picture. */
class NoviceGraduateDialog(context: Context) : ConfirmDialog(context) {
    fun setResult(msg: Message.NewUserGraduateMsg?) {
        val data = msg?.getmData()
        // The task name appears in 「」 only when present; a null msg or null data leaves just the
        // fixed text.
        setContentText("恭喜完成新手任务" + (data?.event_name?.let { "「$it」" } ?: ""))
        if (data?.reward_name != null) setViceContentText("获得 ${data.reward_name} x${data.reward_amount}")
        // The picture stays as the layout has it unless the URL is non-empty. The !! holds because
        // this branch needs data to be non-null.
        if (!data?.reward_pic_url.isNullOrEmpty()) {
            val pic = findViewById<ImageView>(R.id.confirm_pic)
            pic.visibility = View.VISIBLE
            Glide.with(context).load(data!!.reward_pic_url).into(pic)
        }
        setOnlyConfrimButton("收下")
    }
}
