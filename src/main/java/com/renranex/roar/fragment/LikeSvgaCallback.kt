/*
 * Plays a decoded like animation once in place of the like icon; if decoding fails the animation
 * view is simply hidden.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.ImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class LikeSvgaCallback constructor(val svgaView: SVGAImageView, val likeIcon: ImageView) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        videoItem?.let {
            val drawable = SVGADrawable(it)
            // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift
            // while the animation plays.
            likeIcon.visibility = View.INVISIBLE
            svgaView.visibility = View.VISIBLE
            svgaView.loops = 1
            // The finish callback reads svgaView and likeIcon back from this object to restore the
            // icon.
            svgaView.callback = LikeSvgaAnimationCallback(this)
            svgaView.setImageDrawable(drawable)
            svgaView.startAnimation()
        }
    }

    override fun onError() {
        svgaView?.visibility = View.GONE
    }
}
