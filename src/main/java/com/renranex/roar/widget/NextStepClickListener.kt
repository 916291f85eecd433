package com.renranex.roar.widget

import android.view.View

/**
 * Tap on the inner button of a RoarNextStepView: in the invalid state the listener hears
 * onInvalidValue; while refreshing the tap is dropped; otherwise onNextStep.
 */
internal class NextStepClickListener(private val step: RoarNextStepView) : View.OnClickListener {
    override fun onClick(v: View) {
        val listener = step.listener ?: return
        when (step.viewState) {
            RoarNextStepView.INVALID_STATE -> listener.onInvalidValue()
            RoarNextStepView.REFRESHING_STATE -> {
            }
            else -> listener.onNextStep(v)
        }
    }
}
