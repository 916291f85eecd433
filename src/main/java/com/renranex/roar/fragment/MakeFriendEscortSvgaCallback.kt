/*
 * Receives a parsed SVGA animation and plays it in the fragment's loadingSvga view; parse errors
 * are ignored.
 */
package com.renranex.roar.fragment

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.R

class MakeFriendEscortSvgaCallback(private val fragment: MakeFriendEscortFragment): SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        val rootView = fragment.rootView
        rootView?.findViewById<SVGAImageView>(R.id.loadingSvga)?.setImageDrawable(drawable)
        // Each step looks up loadingSvga again and skips itself when rootView or the view is null,
        // so a missing view leaves the animation unset and unstarted.
        rootView?.findViewById<SVGAImageView>(R.id.loadingSvga)?.loops = -1
        rootView?.findViewById<SVGAImageView>(R.id.loadingSvga)?.startAnimation()
    }

    override fun onError() {
    }
}
