package com.renranex.roar.widget

import android.view.View

/**
 * Tap on the inner text of a RoarButtonView: in the invalid state the listener hears
 * onInvalidValue; while the button is loading the tap is dropped; otherwise the button starts
 * loading (until its owner calls stopLoading) and the listener hears onClick (a disabled text takes
 * no taps).
 */
internal class ButtonClickListener(private val button: RoarButtonView) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener = button.listener ?: return
        if (button.viewState == RoarButtonView.INVALID_STATE) {
            listener.onInvalidValue()
        } else if (!button.isLoading()) {
            button.startLoading()
            listener.onClick(v)
        }
    }
}
