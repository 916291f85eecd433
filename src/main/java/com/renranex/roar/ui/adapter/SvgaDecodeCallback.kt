package com.renranex.roar.ui.adapter

import android.view.View
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * The "live" marker of a VIP card whose room is on air: shown and played once decoded.
 */
internal class SvgaDecodeCallback(private val holder: VipCardAdapter.VipCardViewHolder) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        holder.svgaMarker.visibility = View.VISIBLE
        holder.svgaRoomLive.setImageDrawable(SVGADrawable(videoItem))
        holder.svgaRoomLive.startAnimation()
    }

    override fun onError() {
        holder.svgaMarker.visibility = View.GONE
    }
}
