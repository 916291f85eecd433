package com.renranex.roar.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ImageSpan

/**
 * An image in a line of text; ALIGN_CENTER centres it on the text's height (the other
 * alignments are ImageSpan's).
 */
class CenterImageSpan(context: Context, resourceId: Int, private val align: Int) : ImageSpan(context, resourceId, align) {

    companion object {
        const val ALIGN_CENTER = 2
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        if (align != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
            return
        }
        val image = drawable
        val metrics = paint.fontMetricsInt
        val transY = y + (metrics.descent + metrics.ascent) / 2 - image.bounds.bottom / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        image.draw(canvas)
        canvas.restore()
    }
}
