package com.renranex.roar.utils

import android.view.View
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.entity.TeamFightAttackAnimTask

/** A seat's looping task (harmed, dead): it plays until the tick has used up its time. */
internal open class LoopAssetCallback(private val task: TeamFightAttackAnimTask, private val view: SVGAImageView) :
    SVGAParser.ParseCompletion {
    open val playLoops = 0

    override fun onComplete(videoItem: SVGAVideoEntity) {
        task.playing = true
        view.visibility = View.VISIBLE
        view.setImageDrawable(SVGADrawable(videoItem))
        view.loops = playLoops
        view.startAnimation()
    }

    override fun onError() {
        task.playing = true
    }
}
