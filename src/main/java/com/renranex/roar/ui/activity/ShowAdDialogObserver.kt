/*
 * Shows a one-button notice when the value turns true, and ignores false.
 */
package com.renranex.roar.ui.activity

import androidx.lifecycle.Observer
import com.renranex.roar.ui.dialog.ConfirmDialog

/** Code 21609: this user may not comment now. */
internal class ShowAdDialogObserver(private val activity: TrendDetailActivity) : Observer<Boolean> {
    override fun onChanged(show: Boolean) {
        // A false value means there is nothing to show, so no dialog opens.
        if (!show) return
        ConfirmDialog(activity).apply {
            setContentText("暂时无法评论")
            setViceContentText("完成新手任务后即可参与评论")
            setOnlyConfrimButton("知道了")
        }.show()
    }
}
