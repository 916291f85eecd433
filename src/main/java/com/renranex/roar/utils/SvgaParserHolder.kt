package com.renranex.roar.utils

import com.opensource.svgaplayer.SVGAParser
import com.renranex.roar.ui.base.application.RoarBaseApplication

/**
 * The one SVGA parser of the app, on the application context, made on first use. Kotlin callers
 * read it as SvgaParserHolder.parser or call getParser(); Java callers call getParser().
 */
object SvgaParserHolder {

    @get:JvmName("parser")
    val parser: SVGAParser by lazy { SVGAParser(RoarBaseApplication.getApplication()) }

    @JvmStatic
    fun getParser(): SVGAParser = parser
}
