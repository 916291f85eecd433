/*
 * Sends the fragment's current bubbleId to its view model's changeBubble when the button is
 * tapped.
 */
package com.renranex.roar.fragment

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

/**
 * Puts the selected speech bubble in use.
 */
internal class UseBtnClickListener(private val fragment: BubbleDecorationFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // bubbleId is read at click time, so the latest selection is the one sent.
        fragment.viewModel.changeBubble(fragment.bubbleId)
    }
}
