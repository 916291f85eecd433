package com.renranex.roar.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A banner picture scaled to fill its view, with rounded corners.
 */
class ModifyFitCenterImageRoundViewE @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var radius = 0f
    private val clip = Path()

    init {
        scaleType = ScaleType.CENTER_CROP
    }

    fun setRadius(radius: Int) {
        this.radius = radius.toFloat()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (radius > 0) {
            clip.reset()
            clip.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, Path.Direction.CW)
            canvas.clipPath(clip)
        }
        super.onDraw(canvas)
    }
}
