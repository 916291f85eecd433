/*
 * Takes the animated Int on each animation frame as a dp value and sets it, in pixels, as the
 * right margin of the vsLayout2 view, then asks for a new layout.
 */
package com.renranex.roar.ui.live.fragment

import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.renranex.roar.R
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.widget.animation.AnimatorHelper

class VsRightMarginListener(val fragment: RoomPKFragment) : AnimatorHelper.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: AnimatorHelper) {
        val value = animation.getAnimatedValue() as Int
        // The cast gives null unless vsLayout2 carries RelativeLayout params, and in that case no
        // margin is set.
        val layoutParams = fragment.view?.findViewById<LinearLayout>(R.id.vsLayout2)?.layoutParams as? RelativeLayout.LayoutParams
        layoutParams?.rightMargin = DensityUtils.dp2px(value)
        fragment.view?.findViewById<LinearLayout>(R.id.vsLayout2)?.layoutParams = layoutParams
        fragment.view?.findViewById<LinearLayout>(R.id.vsLayout2)?.requestLayout()
    }
}
