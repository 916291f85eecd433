package com.renranex.roar.utils

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/** 军团升级: the level-up animation plays on the team's weapon, which then shows the new level. */
internal class ArmLevelAnimCallback(private val view: SVGAImageView?, private val level: Int) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        view ?: return
        view.setImageDrawable(SVGADrawable(videoItem))
        view.loops = 1
        view.callback = ArmLevelShownCallback(view, level)
        view.startAnimation()
    }

    override fun onError() {
        view?.setImageResource(AudioPlayerHolder.resids[level.coerceIn(0, 8)])
    }
}
