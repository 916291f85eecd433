/*
 * Runnable that starts the given animator set if there is one, and otherwise clears isShowSvga on
 * the owner's trends adapter when that adapter exists.
 */
package com.renranex.roar.fragment

import android.animation.AnimatorSet
import com.renranex.roar.entity.ChatUpResult

class AnimatorStarter(private val animator: AnimatorSet?, private val owner: ChatUpOwner, private val result: ChatUpResult) : java.lang.Runnable {

    override fun run() {
        if (animator != null) {
            animator.start()
        } else {
            owner.trendsFragment.trendsAdapter?.isShowSvga = false
        }
    }
}
