package com.renranex.roar.fragment

import android.animation.AnimatorSet
import com.renranex.roar.entity.ChatUpResult

/**
 * Starts the animation, or turns the adapter's SVGA flag off when there is none.
 */
class StartAnimatorTask(private val animatorSet: AnimatorSet?, private val host: DynamicChatUpObserver,
                        private val chatUpResult: ChatUpResult): Runnable {

    override fun run() {
        // When animatorSet is null, showSvga is cleared on the adapter; if the adapter is null as
        // well, nothing happens.
        animatorSet?.start() ?: if (host.fragment.dynamicListAdapter != null) host.fragment.dynamicListAdapter?.run {
            showSvga = false
        } else {
            null
        }
    }
}
