/*
 * Picks the kind of message from tags set on the activity's toolbar: comment_sub marks a reply,
 * and comment_sub_position and comment_id give its target.
 */
package com.renranex.roar.ui.activity

import android.view.View
import com.lianlwl.erpang.R
import com.renranex.roar.utils.ToastUtils
import kotlinx.android.synthetic.main.activity_trend_detail.*

/** Sends the typed text: a reply to the comment chosen, or a comment on the post. */
internal class SendMsgClickListener(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val text = activity.edit.text.toString().trim()
        if (text.isEmpty()) {
            ToastUtils.showToast("说点什么吧")
            return
        }
        val vm = activity.viewModel
        // Compared with == true, so a missing tag or any value other than Boolean true counts as a
        // new comment.
        if (activity.toolbar.getTag(R.id.comment_sub) == true) {
            // A missing or non-Int position becomes -1, and a missing or non-String comment id is
            // passed on as null.
            val position = activity.toolbar.getTag(R.id.comment_sub_position) as? Int ?: -1
            vm.sentCommentBack(text, activity.toolbar.getTag(R.id.comment_id) as? String, "", position)
        } else {
            vm.sentComment(text, vm.trendId, "")
        }
    }
}
