/*
 * Plays a parsed SVGA animation as an SVGADrawable in the fragment's loadingSvga view with loops
 * set to -1. A parse error is ignored.
 */
package com.renranex.roar.fragment

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.R

class RecommandSvgaCallback(private val fragment: RecommandFragment) : SVGAParser.ParseCompletion {
    override fun onError() {}
    override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
        val drawable = SVGADrawable(svgaVideoEntity)
        // Each step looks the view up again from rootView, so a null rootView or a missing view
        // skips that step.
        fragment.rootView?.findViewById<SVGAImageView>(R.id.loadingSvga)?.setImageDrawable(drawable)
        fragment.rootView?.findViewById<SVGAImageView>(R.id.loadingSvga)?.loops = -1
        fragment.rootView?.findViewById<SVGAImageView>(R.id.loadingSvga)?.startAnimation()
    }
}
