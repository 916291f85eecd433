/*
 * Reacts to a chat-up result for the new-user escort list. ChatUpHelper.handleChatUp decides
 * whether anything is shown. If it is, the target user's row is looked up, a gift animation is
 * scheduled 500 ms later through GiftAnimRunnable, and the chat SVGA is played on the stored
 * chat-up holder. Each path that shows nothing clears the adapter's SVGA flag and the fragment's
 * chatUpHolder, so a later result does not reuse a stale holder. Any exception is swallowed, which
 * silently skips the remaining steps.
 */
package com.renranex.roar.fragment

import android.os.Handler
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.R
import com.renranex.roar.entity.ChatUpResult
import com.renranex.roar.utils.ChatUpHelper
import com.renranex.roar.utils.GiftAnimationUtils

internal class ChatUpObserver(val fragment: MakeFriendNewUserFragment) : Observer<ChatUpResult> {
    override fun onChanged(it: ChatUpResult?) {
        // Results that arrive while the fragment has no context, or that are null, are ignored.
        if (fragment.context != null && it != null) {
            try {
                val showGiftUserId = ChatUpHelper.handleChatUp(it, fragment.context!!)
                if (showGiftUserId) {
                    // 处理礼物动画
                    if (it.userId != 0) {
                        fragment.escortAdapter?.let { adapter ->
                            val userId = it.userId
                            // The safe cast gives null when the list does not use a
                            // LinearLayoutManager, and that null is passed to findItemByUserId as
                            // is.
                            val layoutManager = fragment.requireView().findViewById<RecyclerView>(R.id.rvEscortList).layoutManager as? LinearLayoutManager
                            val position = adapter.findItemByUserId(userId, layoutManager)
                            // When the user's row is not found, no gift animation is scheduled,
                            // but the chat SVGA below still runs.
                            if (position != null) {
                                // 当用户位置存在时，播放礼物动画
                                fragment.context?.let { context ->
                                    val giftAnimation = GiftAnimationUtils.getGiftAnimationForList(
                                        context,
                                        it.giftUrl ?: ""
                                    ) {
                                        // 回调中清除状态
                                        fragment.escortAdapter?.setShowSvga(false)
                                        fragment.chatUpHolder = null
                                    }

                                    // 延迟执行动画
                                    Handler().postDelayed(GiftAnimRunnable(giftAnimation, this, it), 500)
                                }
                            }
                        }

                        // 显示Chat动画
                        fragment.chatUpHolder?.let { holder ->
                            val svga = holder.getView<SVGAImageView>(com.lianlwl.erpang.R.id.chatSvga)
                            // Nothing is shown when the holder's layout yields no chatSvga view.
                            if (svga != null) {
                                ChatUpHelper.showChatSvga(
                                    svga,
                                    fragment.chatUpHolder?.getView<ImageView>(com.lianlwl.erpang.R.id.ivChatUp),
                                    null
                                )
                            }
                        }
                    } else {
                        // 用户ID无效，清除状态
                        fragment.escortAdapter?.setShowSvga(false)
                        // A userId of 0 skips both the gift animation and the chat SVGA.
                        fragment.chatUpHolder = null
                    }
                } else {
                    // Chat结果处理失败，清除状态
                    fragment.escortAdapter?.setShowSvga(false)
                    fragment.chatUpHolder = null
                }
            } catch (e: Exception) {
                // 异常处理，避免崩溃
            }
        }
    }
}
