/*
 * Scales each bitmap it receives to 140 by 140 and sets the result on the SVGA entity under the
 * "R-touxiang" key; clearing does nothing.
 */
package com.renranex.roar.ui.live.fragment

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import unnamed.Pi
import unnamed.Vi

/**
 * 右边头像监听
 */
class RightAvatarTarget(private val player: com.opensource.svgaplayer.SVGADynamicEntity) : Pi<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Vi<in Bitmap>?) {
        val originWidth = resource.width
        val originHeight = resource.height
        val matrix = Matrix()
        // A 70 by 35 bitmap gets factors 2.0 and 4.0, so the aspect ratio is not kept.
        matrix.postScale((140.0 / originWidth).toFloat(), (140.0 / originHeight).toFloat())
        val newbmp = Bitmap.createBitmap(resource, 0, 0, originWidth, originHeight, matrix, true)
        player.setDynamicImage(newbmp, "R-touxiang")
    }

    override fun onLoadCleared(drawable: Drawable?) {

    }
}
