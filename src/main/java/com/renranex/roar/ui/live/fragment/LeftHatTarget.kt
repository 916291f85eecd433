/*
 * Scales each bitmap it receives to 120 wide by 110 high and sets the result on the SVGA entity
 * under the "L-maozi" key; clearing does nothing.
 */
package com.renranex.roar.ui.live.fragment

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import unnamed.Pi
import unnamed.Vi

/**
 * 左边帽子监听
 */
class LeftHatTarget(private val player: com.opensource.svgaplayer.SVGADynamicEntity) : Pi<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Vi<in Bitmap>?) {
        val originWidth = resource.width
        val originHeight = resource.height
        val matrix = Matrix()
        // For a 240 by 55 bitmap the factors are 0.5 and 2.0.
        matrix.postScale((120.0 / originWidth).toFloat(), (110.0 / originHeight).toFloat())
        val newbmp = Bitmap.createBitmap(resource, 0, 0, originWidth, originHeight, matrix, true)
        player.setDynamicImage(newbmp, "L-maozi")
    }

    override fun onLoadCleared(drawable: Drawable?) {

    }
}
