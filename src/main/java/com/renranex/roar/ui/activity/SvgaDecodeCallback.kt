/*
 * Plays a decoded SVGA animation on the voice row, but only if the row is still marked as playing
 * when decoding ends.
 */
package com.renranex.roar.ui.activity

import android.view.View
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

internal class SvgaDecodeCallback(private val activity: TrendDetailActivity, private val view: View) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        // Decoding runs apart from the tap. If the screen is closing, or the view's tag no longer
        // equals "播放", the animation is not started.
        if (activity.isFinishing || "播放" != view.tag) return
        // A view without voiceSvga is skipped.
        view.findViewById<SVGAImageView>(R.id.voiceSvga)?.apply {
            setImageDrawable(SVGADrawable(videoItem))
            loops = -1
            startAnimation()
        }
    }

    /**
     * A parse failure leaves the view as it was.
     */
    override fun onError() {
    }
}
