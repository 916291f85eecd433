package com.renranex.roar.fragment

import android.animation.AnimatorSet
import com.renranex.roar.entity.ChatUpResult

/**
 * Starts the companion list's gift animation, or clears the adapter's SVGA flag when there is none.
 */
internal class ChatUpDelayRunnable(
    private val animator: AnimatorSet?,
    private val owner: ChatUpResultObserver<*>,
    private val chatResult: ChatUpResult
) : Runnable {
    override fun run() {
        if (animator != null) animator.start() else owner.fragment.escortAdapter?.setShowSvga(false)
    }
}
