/*
 * Reacts to each chat-up result for MakeFriendEscortFragment by checking it with ChatUpHelper and
 * resetting the adapter's SVGA flag and the held view holder when it is rejected. Otherwise it
 * finds the matching list row, builds a gift animation for it and posts a ChatUpDelayRunnable. It
 * then replays the chat SVGA on any holder the fragment already stores. Any exception inside is
 * caught and ignored.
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

class ChatUpResultObserver<T>(internal val fragment: MakeFriendEscortFragment) : Observer<ChatUpResult> {
    override fun onChanged(chatUpHelperBean: ChatUpResult?) {
        try {
            fragment.context?.let { context->
                chatUpHelperBean?.let { data->

                    if (!ChatUpHelper.handleChatUp(data, context)) {
                        fragment.escortAdapter?.setShowSvga(false)
                        fragment.chatUpHolder = null
                        return
                    }
                    if (data.userId == 0) {
                        fragment.escortAdapter?.setShowSvga(false)
                        fragment.chatUpHolder = null
                        return
                    }

                    val escortAdapter = fragment.escortAdapter
                    if (escortAdapter != null) {
                        val rvEscortList = fragment.requireView().findViewById<RecyclerView>(R.id.rvEscortList)
                        // The layout manager is passed as null if it is not a LinearLayoutManager.
                        // When no row matches the userId, no animation is built.
                        escortAdapter.findItemByUserId(
                            data.userId,
                            rvEscortList.layoutManager as? LinearLayoutManager
                        )?.let { followData ->
                            fragment.context?.let { context ->
                                val svgaImageView = GiftAnimationUtils.getGiftAnimationForList(
                                    context,
                                    data.giftUrl ?: ""
                                ) {
                                    fragment.escortAdapter?.setShowSvga(false)
                                    fragment.chatUpHolder = null
                                }
                                // The runnable runs 500 ms later on the current thread's Looper.
                                Handler().postDelayed(ChatUpDelayRunnable(svgaImageView,this,data), 500)
                            }
                        }
                    }

                    // This runs even when no row matched, but only if a holder is stored and its
                    // chatSvga view is found.
                    if(fragment.chatUpHolder != null && fragment.chatUpHolder!!!=null){
                        val svgaIm = (fragment.chatUpHolder!!.getView(com.lianlwl.erpang.R.id.chatSvga) as SVGAImageView?)
                        if(svgaIm!=null){
                            ChatUpHelper.showChatSvga(svgaIm, (fragment.chatUpHolder?.getView(com.lianlwl.erpang.R.id.ivChatUp) as ImageView?),null)
                        }
                    }
                }
            }
        }catch (e:Exception){}
    }
}
