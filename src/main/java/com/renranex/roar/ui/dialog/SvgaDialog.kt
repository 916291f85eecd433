package com.renranex.roar.ui.dialog

import android.content.Context
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.utils.SvgaParserHolder
import unnamed.BaseDialog
import java.net.URL

/**
 * An SVGA effect at [url] played over the screen until a tap closes it (SvgaAnimationCallback).
 */
class SvgaDialog(context: Context, url: String) : BaseDialog(context, R.layout.dialog_svga) {
    init {
        val svgaView = findViewById<SVGAImageView>(R.id.svga_dialog_view)
        svgaView.setOnClickListener { dismiss() }
        SvgaParserHolder.getParser().decodeFromURL(URL(url), SvgaAnimationCallback(this, svgaView))
    }
}
