/*
 * Once the level-up animation finishes, the view shows the team weapon's still image for the
 * level, clamped to 0–8; pause, repeat and step do nothing.
 */
package com.renranex.roar.utils

import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAImageView

internal class ArmLevelShownCallback(private val view: SVGAImageView, private val level: Int) : SVGACallback {
    override fun onPause() {
    }

    override fun onFinished() {
        // Unhooked first, so this callback no longer fires for later animations played on the same
        // view.
        view.callback = null
        view.setImageResource(AudioPlayerHolder.resids[level.coerceIn(0, 8)])
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
