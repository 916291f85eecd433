/*
 * Applies a like or unlike result to the trend item view that started it. The view is removed from
 * likeViewMap by trendId, so each stored view is updated at most once and results with no stored
 * view are dropped. The view's tag is set to the trend id before DynamicFragment.updateItem gets
 * the view and a lambda that flips praised, adjusts praiseCnt, and redraws the count text, its
 * color and the like icon.
 */
package com.renranex.roar.fragment

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.lianlwl.erpang.R
import com.renranex.roar.ui.viewmodule.TrendItemBean

class TrendLikeObserver(private val fragment: DynamicFragment): Observer<TrendItemBean> {

    override fun onChanged(trendItem: TrendItemBean) {
        val itemView = fragment.likeViewMap.remove(trendItem.trendId)
        if (itemView != null) {
            itemView.tag = trendItem.trendId
            fragment.updateItem(itemView) {
                if (trendItem.isLike) {
                    it.praised = true
                    it.praiseCnt += 1
                } else {
                    it.praised = false
                    it.praiseCnt -= 1
                }
                // Example: a like on a count of 3 gives 4, shown as "4"; an unlike on a count of 1
                // gives 0, shown as the text 喜欢 in place of a number.
                if (it.praiseCnt > 0) {
                    itemView?.findViewById<TextView>(R.id.tvLikeCount)?.text = "${it.praiseCnt}"
                } else {
                    itemView?.findViewById<TextView>(R.id.tvLikeCount)?.text = "喜欢"
                }
                if (it.praised) {
                    itemView?.findViewById<TextView>(R.id.tvLikeCount)?.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.color_ff6262)
                    )
                    itemView?.findViewById<ImageView>(R.id.ivLikeIcon)?.setImageResource(
                        R.drawable.icon_trend_like
                    )
                } else {
                    itemView?.findViewById<ImageView>(R.id.ivLikeIcon)?.setImageResource(
                        R.drawable.icon_trend_unlike
                    )
                    itemView?.findViewById<TextView>(R.id.tvLikeCount)?.setTextColor(
                        ContextCompat.getColor(itemView.context, io.rong.imkit.R.color.color_a8a8a8)
                    )
                }
            }
        }
    }
}
