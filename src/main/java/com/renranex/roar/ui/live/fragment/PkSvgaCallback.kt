/*
 * Shows its view and plays a decoded SVGA on it, once unless a subclass overrides playLoops, as
 * PkProgressFlightCallback does with 0 to loop. A null view or a failed decode does nothing.
 */
package com.renranex.roar.ui.live.fragment

import android.view.View
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/** Plays a decoded SVGA once on its view. */
open class PkSvgaCallback(private val svgaView: SVGAImageView?) : SVGAParser.ParseCompletion {
    open val playLoops = 1

    override fun onComplete(videoItem: SVGAVideoEntity) {
        svgaView?.apply {
            visibility = View.VISIBLE
            setImageDrawable(SVGADrawable(videoItem))
            loops = playLoops
            startAnimation()
        }
    }

    override fun onError() {
    }
}
