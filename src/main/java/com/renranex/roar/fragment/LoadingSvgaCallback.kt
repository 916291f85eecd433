/*
 * Receives the parsed loading animation and plays it in the new-user fragment's loading view.
 */
package com.renranex.roar.fragment

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.R

/**
 * Loops the loading animation in the new-user list's empty view.
 */
internal class LoadingSvgaCallback(private val fragment: MakeFriendNewUserFragment) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        // Returns without doing anything when the fragment has no loading view, or that view has
        // no loadingSvga child.
        val svga = fragment.loadingView?.findViewById<SVGAImageView>(R.id.loadingSvga) ?: return
        svga.setImageDrawable(SVGADrawable(videoItem))
        svga.loops = -1
        svga.startAnimation()
    }

    /**
     * A failed parse leaves the view without an animation.
     */
    override fun onError() {
    }
}
