package com.renranex.roar.widget

import android.view.View

/**
 * Tap on the inner text of a RoarButtonView: in the invalid state the listener hears
 * onInvalidValue, otherwise onClick (a disabled text takes no taps).
 */
internal class ButtonClickListener(private val button: RoarButtonView) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener = button.listener ?: return
        if (button.viewState == RoarButtonView.INVALID_STATE) {
            listener.onInvalidValue()
        } else {
            listener.onClick(v)
        }
    }
}
