/*
 * Plays queued attack animations one at a time on the SVGA view given to init. The head task stays
 * in the list while its asset decodes and plays. onFinished also runs on a decode error or when no
 * view is set; it removes the head and starts the next.
 */
package com.renranex.roar.utils

import android.view.View
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.entity.TeamFightAttackAnimTask

/** The weapon attacks of both teams, played one after the other on the fight's attack view. */
internal object TeamFightAnimQueue : SVGAParser.ParseCompletion, SVGACallback {
    private var view: SVGAImageView? = null
    private val tasks = mutableListOf<TeamFightAttackAnimTask>()

    fun init(attackView: SVGAImageView) {
        view = attackView
        attackView.callback = this
    }

    fun addTask(task: TeamFightAttackAnimTask) {
        if (task.svgaPath.isEmpty()) return
        tasks.add(task)
        // Only a task added to an empty queue starts playback; later ones wait for onFinished.
        if (tasks.size == 1) playHead()
    }

    private fun playHead() {
        val head = tasks.firstOrNull() ?: return
        head.playing = true
        SvgaParserHolder.getParser().decodeFromAssets(head.svgaPath, this)
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        view?.apply {
            visibility = View.VISIBLE
            // The blue team attacks from the right: its weapon is mirrored.
            scaleX = if (tasks.firstOrNull()?.team == "BLUE") -1f else 1f
            setImageDrawable(SVGADrawable(videoItem))
            loops = 1
            startAnimation()
        } ?: onFinished()
    }

    override fun onError() {
        onFinished()
    }

    override fun onPause() {
    }

    override fun onFinished() {
        // The head leaves only here, so each finish, error or missing view advances the queue by
        // exactly one.
        if (tasks.isNotEmpty()) tasks.removeAt(0)
        if (tasks.isEmpty()) view?.visibility = View.INVISIBLE else playHead()
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }

    /**
     * Drops waiting tasks unplayed and unhooks the view, so its callbacks stop reaching this
     * queue.
     */
    fun release() {
        tasks.clear()
        view?.callback = null
        view = null
    }
}
