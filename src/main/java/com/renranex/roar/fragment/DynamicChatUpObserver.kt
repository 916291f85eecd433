/*
 * Handles the result of a greeting sent from the dynamic feed. ChatUpHelper decides success; on
 * failure, or when the fragment's pending chatUpItem has no id, the pending holder, item and svga
 * flag are cleared. When the item is still in the list, a gift animation view is built and started
 * 500 ms later by StartAnimatorTask; its end callback clears the pending state and marks the
 * greeted user's entries as accosted. The pending holder's chat svga is then shown if both holder
 * and item are still set.
 */
package com.renranex.roar.fragment

import android.os.Handler
import androidx.lifecycle.Observer
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.entity.ChatUpResult
import com.renranex.roar.entity.DynamicData
import com.renranex.roar.utils.ChatUpHelper
import com.renranex.roar.utils.GiftAnimationUtils

/**
 * 打招呼结果处理
 */
class DynamicChatUpObserver(val fragment: DynamicFragment) : Observer<ChatUpResult> {

    override fun onChanged(result: ChatUpResult) {
        if (fragment.context == null) return
        if (!ChatUpHelper.handleChatUp(result, fragment.context!!)) {     //返回false代表打招呼未成功，后面的不用处理了，返回true代表打招呼成功
            fragment.dynamicListAdapter?.showSvga = false
            fragment.chatUpHolder = null
            fragment.chatUpItem = null
            return
        }
        // Elvis binds tighter than the comparison, so a null or empty id gives length 0 and the
        // guard returns.
        if (fragment.chatUpItem == null || fragment.chatUpItem?.id?.length ?: 0 <= 0) {
            fragment.dynamicListAdapter?.showSvga = false
            fragment.chatUpHolder = null
            fragment.chatUpItem = null
            return
        }
        // The animation plays only while the greeted post is still in the adapter's data.
        if (fragment.dynamicListAdapter != null && fragment.dynamicListAdapter?.findItemByDynamicId(fragment.chatUpItem?.id) != null){
            if (fragment.context != null){
                val view = GiftAnimationUtils.getGiftAnimationForList(fragment.context!!, result.giftUrl ?: "") {
                    fragment.dynamicListAdapter?.showSvga = false
                    fragment.chatUpHolder = null
                    fragment.chatUpItem = null
                    fragment.dynamicListAdapter?.data?.let {
                        // Matches by userId, so every post by the greeted user is marked and
                        // redrawn, not just the tapped one.
                        for ((index, `object`) in it.withIndex()) {
                            val dynamicData = `object` as DynamicData
                            if (result.userId == dynamicData.userId) {
                                dynamicData.isAccosted = true
                                fragment.dynamicListAdapter?.notifyItemChanged(index)
                            }
                        }
                    }

                }
                // Handler() uses the calling thread's looper.
                Handler().postDelayed(StartAnimatorTask(view, this, result),500)
            }

        }

        if (fragment.chatUpHolder != null && fragment.chatUpItem != null) {
            val svgaImageView = fragment.chatUpHolder?.getView<SVGAImageView>(R.id.chatSvga)
            if (svgaImageView != null) {
                ChatUpHelper.showChatSvga(
                    svgaImageView, fragment.chatUpHolder?.getView(R.id.ivChatUp)
                    , fragment.chatUpHolder?.getView(R.id.tvSayHi)
                )
            }
        }
    }

}
