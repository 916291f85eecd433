package com.renranex.roar.utils

import android.view.View
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.storage.cache.CacheStore
import com.tencent.qgame.animplayer.AnimView
import java.net.URL

/**
 * Shows a user's head frame, by its id among the loaded HEAD_FRAME tools, over the avatar in the
 * room's lists. No frame (id 0, or one not loaded) hides the view.
 */
object HeadFrameUtils {

    @JvmStatic
    fun updateHeadFrameImageView(view: SVGAImageView?, frameId: Int) {
        view ?: return
        val frame = CacheStore.findToolItemById(frameId, CacheStore.getAllToolListByType("HEAD_FRAME"))
        val url = frame?.svga_url
        if (frameId <= 0 || url.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        try {
            SvgaParserHolder.getParser().decodeFromURL(URL(url), object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    view.setImageDrawable(SVGADrawable(videoItem))
                    view.startAnimation()
                }

                override fun onError() {
                    view.visibility = View.GONE
                }
            })
        } catch (e: Exception) {
            view.visibility = View.GONE
        }
    }

    /**
     * The seats' form: a seat has an mp4 (VAP) frame view beside the SVGA one. The loaded frames
     * carry SVGA files only, so the mp4 view is stopped and hidden and the SVGA view shows the
     * frame.
     */
    @JvmStatic
    fun updateVapHeadFrameImageView(view: SVGAImageView?, mp4View: AnimView?, frameId: Int) {
        mp4View?.let {
            it.stopPlay()
            it.visibility = View.INVISIBLE
        }
        updateHeadFrameImageView(view, frameId)
    }
}
