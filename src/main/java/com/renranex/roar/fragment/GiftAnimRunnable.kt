/*
 * Delayed step posted by ChatUpObserver. It starts the gift animation, or clears the escort
 * adapter's SVGA flag when no animation was built.
 */
package com.renranex.roar.fragment

import android.animation.AnimatorSet
import com.renranex.roar.entity.ChatUpResult

internal class GiftAnimRunnable(
    private val animator: AnimatorSet?,
    private val owner: ChatUpObserver,
    private val chatResult: ChatUpResult
) : Runnable {

    override fun run() {
        if (animator != null) {
            animator.start()
        } else {
            owner.fragment.escortAdapter?.setShowSvga(false)
        }
    }
}
