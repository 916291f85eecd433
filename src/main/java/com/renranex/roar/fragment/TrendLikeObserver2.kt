/*
 * Applies a like or unlike result to the trend row that the fragment stored in trendViews under
 * the trend id. It updates the item's praise state and count through updateItem, then repaints the
 * count text, its color and the like icon.
 */
package com.renranex.roar.fragment

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.lianlwl.erpang.R
import com.renranex.roar.ui.viewmodule.TrendItemBean

class TrendLikeObserver2(private val trendsFragment: HomepageTrendsFragment) : Observer<TrendItemBean> {
    override fun onChanged(bean: TrendItemBean) {
        // remove takes the view out of the map, so each stored view gets one update; a result
        // whose id was never stored, or was already handled, is ignored.
        val view = trendsFragment.trendViews.remove(bean.trendId)
        if (view != null) {
            view.tag = bean.trendId
            val llLike = view
            trendsFragment.updateItem(llLike) { item ->
                if (bean.isLike) {
                    item.praised = true
                    // The count is adjusted locally by one rather than reloaded; e.g. 4 becomes 5
                    // on like, or 3 on unlike.
                    item.praiseCnt += 1
                } else {
                    item.praised = false
                    item.praiseCnt -= 1
                }
                // A count of zero or below shows the fixed text instead of a number.
                if (item.praiseCnt > 0) {
                    view.findViewById<TextView>(R.id.tvLikeCount)?.setText(item.praiseCnt.toString())
                } else {
                    view.findViewById<TextView>(R.id.tvLikeCount)?.setText("喜欢")
                }
                if (item.praised) {
                    view.findViewById<TextView>(R.id.tvLikeCount)
                        ?.setTextColor(ContextCompat.getColor(view.context, R.color.color_ff6262))
                    view.findViewById<ImageView>(R.id.ivLikeIcon)?.setImageResource(R.drawable.icon_trend_like)
                } else {
                    view.findViewById<ImageView>(R.id.ivLikeIcon)?.setImageResource(R.drawable.icon_trend_unlike)
                    view.findViewById<TextView>(R.id.tvLikeCount)
                        ?.setTextColor(ContextCompat.getColor(view.context, io.rong.imkit.R.color.color_a8a8a8))
                }
            }
        }
    }
}
