/*
 * Ends a like animation: when the SVGA finishes, the like icon is shown again and the animation
 * view is removed from layout; pause, repeat and step events are ignored.
 */
package com.renranex.roar.fragment

import android.view.View
import com.opensource.svgaplayer.SVGACallback

/**
 * 点赞动画播放完成后恢复点赞图标
 */
class LikeSvgaAnimationCallback constructor(private val owner: LikeSvgaCallback) : SVGACallback {
    override fun onFinished() {
        owner.likeIcon.visibility = View.VISIBLE
        owner.svgaView.visibility = View.GONE
    }

    override fun onPause() {

    }

    override fun onRepeat() {

    }

    override fun onStep(frame: Int, percentage: Double) {

    }
}
