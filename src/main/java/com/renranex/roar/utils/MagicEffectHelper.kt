package com.renranex.roar.utils

import android.view.View
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.entity.Message
import java.net.URL
import java.util.WeakHashMap

/**
 * Plays the SVGA effects on seats: a magic put on a seated user (looping until its time is up or it
 * is dispelled), the join-mic mount, and one-off effects from the assets. It also keeps the screen
 * point of the team fight's MVP tag. Java callers write `MagicEffectHelper.instance` or
 * `MagicEffectHelper.helper`.
 */
object MagicEffectHelper {

    @JvmField
    val instance: MagicEffectHelper = this

    @JvmField
    val helper: MagicEffectHelper = this

    /**
     * x and y of the MVP tag on the screen, -1 while unknown.
     */
    val mvpSeatLocation: MutableList<Int> = mutableListOf(-1, -1)

    private val timers = WeakHashMap<View, Runnable>()

    /**
     * Shows the magic effect at [url] looping on [view]. The url is kept in the view's tag, so the
     * seat refresh every 5 s does not restart an effect already shown; an empty url stops it.
     */
    fun showEffect(view: SVGAImageView?, url: String?) {
        view ?: return
        if (url.isNullOrEmpty()) {
            stopMagicEffect(view, null)
            return
        }
        if (url == view.tag) {
            return
        }
        view.tag = url
        playUrl(view, url, Int.MAX_VALUE)
    }

    /**
     * The effect ends by itself after [duration] seconds, the time the server says is left.
     */
    fun updateMagicTimer(view: SVGAImageView?, duration: Int, restart: Boolean) {
        view ?: return
        timers.remove(view)?.let { view.removeCallbacks(it) }
        val stop = Runnable { stopMagicEffect(view, null) }
        timers[view] = stop
        view.postDelayed(stop, duration * 1000L)
    }

    /**
     * A magic just put on a seated user: shown with its time, as the seat info shows it.
     */
    fun showMagicEffectSvga(data: Message.UserApplyMagic?, view: SVGAImageView?) {
        val magic = data?.getmData() ?: return
        showEffect(view, magic.magic_affect_url)
        updateMagicTimer(view, magic.duration, true)
    }

    /**
     * Stops and hides the effect on [view], at the end of its time, on a dispel, or when the seat
     * is left.
     */
    fun stopMagicEffect(view: SVGAImageView?, data: Message.UserDispelMagic?) {
        view ?: return
        view.tag = null
        view.stopAnimation()
        view.visibility = View.GONE
    }

    /**
     * Plays the SVGA at [url] [loops] times on [view].
     */
    fun showSvga(view: SVGAImageView?, url: String?, loops: Int) {
        if (view == null || url.isNullOrEmpty()) {
            return
        }
        playUrl(view, url, loops)
    }

    /**
     * Plays the SVGA asset [name] [loops] times on [view] (-1 or less: without end).
     */
    fun showSvgaFromAssert(view: SVGAImageView?, name: String, loops: Int) {
        view ?: return
        SvgaParserHolder.getParser().decodeFromAssets(name, PlayCompletion(view, loops))
    }

    private fun playUrl(view: SVGAImageView, url: String, loops: Int) {
        try {
            SvgaParserHolder.getParser().decodeFromURL(URL(url), PlayCompletion(view, loops))
        } catch (e: Exception) {
            view.visibility = View.GONE
        }
    }

    private class PlayCompletion(val view: SVGAImageView, val loops: Int) : SVGAParser.ParseCompletion {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            view.visibility = View.VISIBLE
            view.setImageDrawable(SVGADrawable(videoItem))
            view.loops = if (loops < 0) Int.MAX_VALUE else loops
            view.startAnimation()
        }

        override fun onError() {
            view.visibility = View.GONE
        }
    }
}
