/*
 * When the SVGA animation finishes, hides the holder's animation view and shows the like icon
 * again; pause, repeat and step events do nothing.
 */
package com.renranex.roar.fragment

import android.view.View

import com.opensource.svgaplayer.SVGACallback

class SvgaAnimationCallback(private val owner: LikeAnimationHolder) : SVGACallback {
    override fun onFinished() {
        owner.likeIcon.visibility = View.VISIBLE
        owner.svgaView.visibility = View.GONE
    }

    override fun onPause() {
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
