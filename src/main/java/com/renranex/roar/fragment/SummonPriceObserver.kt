/*
 * Observer that rewrites the summon card's price and status labels from a call-status update.
 * During a call, it clears the original price, shows the response count or a calling message, and
 * hides the offer layout. When idle, it shows the offer layout with the discounted price only if
 * that differs from the regular price. Both idle branches end with the same waiting-count line.
 * Each view is looked up on the fragment's view and skipped if absent.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.growingio.android.sdk.autoburry.VdsAgent
import com.renranex.roar.R
import com.renranex.roar.entity.UserCallInfoBean
import com.renranex.roar.utils.UserSession

internal class SummonPriceObserver(private val fragment: SummonFragment) : Observer<UserCallInfoBean> {

    override fun onChanged(userCallInfoBean: UserCallInfoBean) {
        if (userCallInfoBean.calling) {
            val tomView = fragment.view?.findViewById<TextView>(R.id.tvOriginPrice)
            if (tomView != null) {
                tomView.text = ""
            }

            if (userCallInfoBean.responses_people != null && userCallInfoBean.responses_people!! > 0) {
                val tv1 = fragment.view?.findViewById<TextView>(R.id.tvRealPrice)
                if (tv1 != null) {
                    // The label argument depends on the current user's sex: 1, or no user info,
                    // gives 小姐姐; any other value gives 小哥哥.
                    tv1.text = fragment.getString(com.lianlwl.erpang.R.string.summon_response_count, userCallInfoBean.responses_people,
                        if ((UserSession.getUserInfo()?.sex ?: 1) == 1) "小姐姐" else "小哥哥")
                }
            } else {
                val tv1 = fragment.view?.findViewById<TextView>(R.id.tvRealPrice)
                if (tv1 != null) {
                    tv1.text = fragment.getString(com.lianlwl.erpang.R.string.calling)
                }
            }

            val freeLayout = fragment.view?.findViewById<RelativeLayout>(R.id.freeLayout)
            if (freeLayout != null) {
                freeLayout.visibility = View.GONE
                // The visibility change is also reported to VdsAgent.
                VdsAgent.onSetViewVisibility(freeLayout, View.GONE)
            }
        } else {
            // Compares nullable values with !=, so two nulls count as equal and take the else
            // branch. Example: discount 990 against price 1990 shows the offer.
            if (userCallInfoBean.discount_price != userCallInfoBean.price) {
                val freeLayout = fragment.view?.findViewById<RelativeLayout>(R.id.freeLayout)
                if (freeLayout != null) {
                    freeLayout.visibility = View.VISIBLE
                    VdsAgent.onSetViewVisibility(freeLayout, View.VISIBLE)
                }
                val tvPrice = fragment.view?.findViewById<TextView>(R.id.tvPrice)
                if (tvPrice != null) {
                    // Prices are divided by 100: 990 becomes 990.0 / 100 = 9.9, shown as "新用户限时
                    // 9.9 元". A null discount shows 0.0.
                    val p = userCallInfoBean.discount_price ?: 0
                    tvPrice.text = "新用户限时 " + (p.toDouble() / 100) + " 元"
                }

                val tvOriginPrice = fragment.view?.findViewById<TextView>(R.id.tvOriginPrice)
                if (tvOriginPrice != null) {
                    tvOriginPrice.text = ""
                }

                val tvRealPrice = fragment.view?.findViewById<TextView>(R.id.tvRealPrice)
                if (tvRealPrice != null) {
                    // If wait_people_count is null, the fixed value 2742 is shown instead.
                    tvRealPrice.text = fragment.getString(com.lianlwl.erpang.R.string.summon_waiting_count,
                        if (userCallInfoBean.wait_people_count != null) userCallInfoBean.wait_people_count else 2742,
                        if ((UserSession.getUserInfo()?.sex ?: 1) == 1) "小姐姐" else "小哥哥")
                }

            } else {
                // Equal prices mean there is no offer, so the offer layout is hidden; the waiting
                // line below matches the discounted branch.
                val freeLayout = fragment.view?.findViewById<RelativeLayout>(R.id.freeLayout)
                if (freeLayout != null) {
                    freeLayout.visibility = View.GONE
                    VdsAgent.onSetViewVisibility(freeLayout, View.GONE)
                }

                val tvOriginPrice = fragment.view?.findViewById<TextView>(R.id.tvOriginPrice)
                if (tvOriginPrice != null) {
                    tvOriginPrice.text = ""
                }

                val tvRealPrice = fragment.view?.findViewById<TextView>(R.id.tvRealPrice)
                if (tvRealPrice != null) {
                    tvRealPrice.text = fragment.getString(com.lianlwl.erpang.R.string.summon_waiting_count,
                        if (userCallInfoBean.wait_people_count != null) userCallInfoBean.wait_people_count else 2742,
                        if ((UserSession.getUserInfo()?.sex ?: 1) == 1) "小姐姐" else "小哥哥")
                }

            }
        }
    }
}
