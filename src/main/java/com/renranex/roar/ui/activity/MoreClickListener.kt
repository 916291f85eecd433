/*
 * Asks for confirmation, then opens AccuseActivity with the post's trendId under DYNAMIC_INFO_ID;
 * the reason is picked and the report sent on that screen.
 */
package com.renranex.roar.ui.activity

import android.content.Intent
import android.view.View
import com.renranex.roar.ui.dialog.ConfirmDialog

/** The menu of the post: report it. */
internal class MoreClickListener(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        ConfirmDialog(activity).apply {
            setContentText("举报这条动态？")
            setPositiveButtonText("举报")
            setNegativeButtonText("取消")
            setPositiveButtonClickListener {
                activity.startActivity(Intent(activity, AccuseActivity::class.java)
                    .putExtra(AccuseActivity.DYNAMIC_INFO_ID, activity.viewModel.trendId))
            }
        }.show()
    }
}
