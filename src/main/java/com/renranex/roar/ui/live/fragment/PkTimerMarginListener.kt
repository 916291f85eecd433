/*
 * Takes the animated Int on each animation frame as a dp value and sets it, in pixels, as the top
 * margin of the timerTv view, then asks for a new layout so the change shows.
 */
package com.renranex.roar.ui.live.fragment

import android.widget.RelativeLayout
import com.renranex.roar.R
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.widget.animation.AnimatorHelper
import com.renranex.roar.widget.roundview.RoundTextView

class PkTimerMarginListener(val fragment: RoomPKFragment) : AnimatorHelper.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: AnimatorHelper) {
        val value = animation.getAnimatedValue() as Int

        val layoutParams = fragment.view?.findViewById<RoundTextView>(R.id.timerTv)?.layoutParams as? RelativeLayout.LayoutParams

        layoutParams?.topMargin = DensityUtils.dp2px(value)
        fragment.view?.findViewById<RoundTextView>(R.id.timerTv)?.layoutParams = layoutParams

        // The new margin takes effect on the layout pass this call requests.
        fragment.view?.findViewById<RoundTextView>(R.id.timerTv)?.requestLayout()
    }
}
