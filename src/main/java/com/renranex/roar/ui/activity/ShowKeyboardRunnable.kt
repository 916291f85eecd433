/*
 * Opens the comment input when it runs, unless it is already open or the screen is closing.
 */
package com.renranex.roar.ui.activity

internal class ShowKeyboardRunnable(private val activity: TrendDetailActivity) : Runnable {
    override fun run() {
        // toggleInputLayout flips the state, so the inputVisible check keeps an open input from
        // being closed.
        if (!activity.isFinishing && !activity.inputVisible) activity.toggleInputLayout()
    }
}
