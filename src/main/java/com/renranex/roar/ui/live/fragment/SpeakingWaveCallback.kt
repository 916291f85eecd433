package com.renranex.roar.ui.live.fragment

import com.opensource.svgaplayer.SVGAImageView

/** The speaking wave on an anchor's seat. */
class SpeakingWaveCallback(waveView: SVGAImageView?) : PkSvgaCallback(waveView)
