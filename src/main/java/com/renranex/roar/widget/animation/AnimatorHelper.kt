package com.renranex.roar.widget.animation

import android.animation.ValueAnimator

/**
 * A thin wrapper over ValueAnimator whose update listener receives the wrapper itself, so the
 * room PK animations read getAnimatedValue() from it.
 */
class AnimatorHelper private constructor(private val animator: ValueAnimator) {

    interface AnimatorUpdateListener {
        fun onAnimationUpdate(animation: AnimatorHelper)
    }

    var duration: Long
        get() = animator.duration
        set(value) {
            animator.duration = value
        }

    var repeatCount: Int
        get() = animator.repeatCount
        set(value) {
            animator.repeatCount = value
        }

    var startDelay: Long
        get() = animator.startDelay
        set(value) {
            animator.startDelay = value
        }

    /**
     * An Int for ofInt, a Float for ofFloat.
     */
    fun getAnimatedValue(): Any? = animator.animatedValue

    fun addUpdateListener(listener: AnimatorUpdateListener) {
        animator.addUpdateListener { listener.onAnimationUpdate(this) }
    }

    fun start() {
        animator.start()
    }

    companion object {
        @JvmStatic
        fun ofInt(vararg values: Int): AnimatorHelper = AnimatorHelper(ValueAnimator.ofInt(*values))

        @JvmStatic
        fun ofFloat(vararg values: Float): AnimatorHelper = AnimatorHelper(ValueAnimator.ofFloat(*values))
    }
}
