/*
 * Takes the animated Int on each animation frame as a dp value and sets it, converted to pixels,
 * as the bottom margin of the pkProgressLayout view, then asks for a new layout.
 */
package com.renranex.roar.ui.live.fragment

import android.widget.RelativeLayout
import com.renranex.roar.R
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.widget.animation.AnimatorHelper

class PkProgressMarginListener(val fragment: RoomPKFragment) : AnimatorHelper.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: AnimatorHelper) {
        // The animator has to yield Int values, and the number is read as dp.
        val value = animation.getAnimatedValue() as Int
        val layoutParams = fragment.view?.findViewById<RelativeLayout>(R.id.pkProgressLayout)?.layoutParams as? RelativeLayout.LayoutParams
        layoutParams?.bottomMargin = DensityUtils.dp2px(value)
        fragment.view?.findViewById<RelativeLayout>(R.id.pkProgressLayout)?.layoutParams = layoutParams
        fragment.view?.findViewById<RelativeLayout>(R.id.pkProgressLayout)?.requestLayout()
    }
}
