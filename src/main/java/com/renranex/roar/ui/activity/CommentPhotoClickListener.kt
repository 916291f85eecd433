/*
 * Opens the image picker for a comment photo. It passes the replied comment's position from the
 * toolbar tag, or -1.
 */
package com.renranex.roar.ui.activity

import android.view.View
import com.lianlwl.erpang.R
import kotlinx.android.synthetic.main.activity_trend_detail.*

internal class CommentPhotoClickListener(private val activity: TrendDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.showImageSelector(activity.toolbar.getTag(R.id.comment_sub_position) as? Int ?: -1)
    }
}
