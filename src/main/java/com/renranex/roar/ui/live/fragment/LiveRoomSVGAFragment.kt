/*
 * Plays a one-shot full-screen animation on request. Each ISSUE_KEY_TEAM_FIGHT_PLAY_SVGA notice
 * carries an asset name, which the shared parser decodes with this fragment as its completion.
 * onComplete then shows the SVGAImageView that is the fragment's whole view, plays the item once
 * and hides the view again in onFinished. The observer is registered from onViewCreated to
 * onDestroyView.
 */
package com.renranex.roar.ui.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.utils.SvgaParserHolder

/**
 * The layer of the room screen where full-screen animations play: the asset named by
 * ISSUE_KEY_TEAM_FIGHT_PLAY_SVGA (the team fight's start) plays once, and the layer hides when it ends.
 */
class LiveRoomSVGAFragment : Fragment(), IssueObserver, SVGAParser.ParseCompletion {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Starts hidden, so the layer takes no space until an animation is ready.
        return SVGAImageView(inflater.context).apply { visibility = View.GONE }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_PLAY_SVGA, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ObserverCenter.getInstance().removeObserver(this)
    }

    override fun onDataChanged(key: IssueKey, value: Any?) {
        // A payload that is not a String is dropped without decoding.
        val asset = value as? String ?: return
        SvgaParserHolder.getParser().decodeFromAssets(asset, this)
    }

    override fun onComplete(videoItem: SVGAVideoEntity) {
        // Decoding finishes later and may end after the view is destroyed; view is then null and
        // the result is dropped.
        val svgaView = view as? SVGAImageView ?: return
        svgaView.visibility = View.VISIBLE
        svgaView.setImageDrawable(SVGADrawable(videoItem))
        svgaView.loops = 1
        svgaView.callback = object : SVGACallback {
            override fun onFinished() {
                svgaView.visibility = View.GONE
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        svgaView.startAnimation()
    }

    /**
     * A failed decode leaves the layer as it is.
     */
    override fun onError() {
    }
}
