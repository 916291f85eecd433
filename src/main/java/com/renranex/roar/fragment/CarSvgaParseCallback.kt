/*
 * Plays a decoded car animation once in the fragment's svgaView, choosing the scale mode from the
 * video size; nothing happens if the fragment has no view, and decode errors are ignored.
 */
package com.renranex.roar.fragment

import android.graphics.Matrix
import android.view.View
import android.widget.ImageView
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.R
import com.renranex.roar.ui.jchat.JChatDimens

/**
 * 车辆装扮 - svga播放目标
 */
class CarSvgaParseCallback constructor(private val owner: CarDecorationItemChildClickListener) : SVGAParser.ParseCompletion {

    override fun onComplete(videoItem: SVGAVideoEntity) {
        val drawable = SVGADrawable(videoItem)
        val svgaView = owner.fragment.view?.findViewById<SVGAImageView>(R.id.svgaView)
        svgaView?.let {
            // Matrix scaling is used only when both sides exceed 700: 750 by 800 takes this
            // branch, while 750 by 600 or 700 by 900 falls to FIT_CENTER.
            if (videoItem.videoSize?.width!! > 700 && videoItem.videoSize?.height!! > 700) {
                it.scaleType = ImageView.ScaleType.MATRIX
                val matrix = Matrix()
                // The ratio is HANDLERMSG_HHPD divided by the video width and is applied to both
                // axes, so the width maps to that size and the aspect ratio is kept.
                val scaleRatio = (JChatDimens.HANDLERMSG_HHPD * 1.0f / videoItem.videoSize?.width!!).toFloat()
                matrix.setScale(scaleRatio, scaleRatio)
                it.imageMatrix = matrix
            } else {
                it.scaleType = ImageView.ScaleType.FIT_CENTER
            }
            it.visibility = View.VISIBLE
            it.setImageDrawable(drawable)
            it.loops = 1
            it.startAnimation()
        }
    }

    override fun onError() {

    }
}
