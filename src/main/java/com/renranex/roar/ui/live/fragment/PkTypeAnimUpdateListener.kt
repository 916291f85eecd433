/*
 * Scales the PK type icon on both axes to the animator's current Float value, looking the icon up
 * on each frame; nothing happens while the fragment has no view.
 */
package com.renranex.roar.ui.live.fragment

import android.widget.ImageView
import com.lianlwl.erpang.R
import com.renranex.roar.widget.animation.AnimatorHelper

/** The PK type icon grows in with the animated fraction. */
class PkTypeAnimUpdateListener(private val fragment: RoomPKFragment) : AnimatorHelper.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: AnimatorHelper) {
        val value = animation.getAnimatedValue() as Float
        fragment.view?.findViewById<ImageView>(R.id.pkType)?.apply {
            scaleX = value
            scaleY = value
        }
    }
}
