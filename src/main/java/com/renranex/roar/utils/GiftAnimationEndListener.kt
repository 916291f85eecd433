package com.renranex.roar.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import unnamed.Function0Callback

/**
 * Takes the gift view off the screen when its animation ends, then tells the caller.
 */
class GiftAnimationEndListener(
    private val endListener: Function0Callback<Unit>,
    private val rootLayout: ViewGroup,
    private val giftAnimView: View
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        rootLayout.removeView(giftAnimView)
        endListener.invoke()
    }
}
