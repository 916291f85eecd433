/*
 * Calls the fragment's toogleMainView(false) when the SVGA animation finishes, unless keepMainView
 * is set; the other callbacks do nothing.
 */
package com.renranex.roar.ui.live.fragment

/**
 * SVGA结束检测监听
 */
class SvgaFinishListener(private val fragment: LiveHandSucFragment, private val svgaDrawable: com.opensource.svgaplayer.SVGADrawable) : com.opensource.svgaplayer.SVGACallback {
    override fun onPause() {
    }

    override fun onFinished() {
        if (!fragment.keepMainView) {
            fragment.toogleMainView(false)
        }
    }

    override fun onRepeat() {

    }

    override fun onStep(frame: Int, percentage: Double) {

    }
}
