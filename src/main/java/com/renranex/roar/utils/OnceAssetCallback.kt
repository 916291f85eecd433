/*
 * Plays a seat's animation a single time: once it is loaded, this object becomes the view's SVGA
 * callback, and when playback finishes it detaches, hides the view and marks the task spent.
 */
package com.renranex.roar.utils

import android.view.View
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.entity.TeamFightAttackAnimTask

/** A seat's one-off task (treatment, attack): played once, then the seat's queue moves on. */
internal open class OnceAssetCallback(private val task: TeamFightAttackAnimTask, private val view: SVGAImageView) :
    LoopAssetCallback(task, view), SVGACallback {
    override val playLoops = 1

    override fun onComplete(videoItem: SVGAVideoEntity) {
        view.callback = this
        super.onComplete(videoItem)
    }

    override fun onPause() {
    }

    /**
     * Zeroing leftTime and setting loop to -1 leave the task with nothing left to play.
     */
    override fun onFinished() {
        view.callback = null
        view.visibility = View.INVISIBLE
        task.leftTime = 0
        task.loop = -1
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
