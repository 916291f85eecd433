/*
 * Takes the animated Int on each animation frame as a dp value and sets it, in pixels, as the left
 * margin of the vsLayout1 view, then asks for a new layout.
 */
package com.renranex.roar.ui.live.fragment

import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.renranex.roar.R
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.widget.animation.AnimatorHelper

class VsLeftMarginListener(val fragment: RoomPKFragment) : AnimatorHelper.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: AnimatorHelper) {
        val value = animation.getAnimatedValue() as Int
        // The cast gives null unless vsLayout1 carries RelativeLayout params, and in that case no
        // margin is set.
        val layoutParams = fragment.view?.findViewById<LinearLayout>(R.id.vsLayout1)?.layoutParams as? RelativeLayout.LayoutParams
        layoutParams?.leftMargin = DensityUtils.dp2px(value)
        fragment.view?.findViewById<LinearLayout>(R.id.vsLayout1)?.layoutParams = layoutParams
        fragment.view?.findViewById<LinearLayout>(R.id.vsLayout1)?.requestLayout()
    }
}
