package com.renranex.roar.widget.marqueue

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that scrolls itself upwards, one line every [DELAY_MS], as a marquee of the latest chat
 * lines on a room card; the top edge can fade out. [speedFactor] is added to the delay in ms.
 */
class AutoPollRecyclerViewOld @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var speedFactor: Int = 0
    private var running = false
    private var fadeHeight = 0
    private val fadePaint = Paint()

    private val poll = object : Runnable {
        override fun run() {
            if (!running) return
            val count = adapter?.itemCount ?: 0
            if (count > 1) {
                smoothScrollBy(0, height / 2 + 1)
            }
            postDelayed(this, DELAY_MS + speedFactor)
        }
    }

    fun start() {
        if (running) stop()
        running = true
        postDelayed(poll, DELAY_MS + speedFactor)
    }

    fun stop() {
        running = false
        removeCallbacks(poll)
    }

    /**
     * Fades the top [height] px of the list into the card.
     */
    fun doTopGradualEffect(height: Int) {
        fadeHeight = height
        fadePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        fadePaint.shader = LinearGradient(0f, 0f, 0f, height.toFloat(), 0x00000000, -0x1000000, Shader.TileMode.CLAMP)
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (fadeHeight <= 0 || width == 0 || height == 0) {
            super.dispatchDraw(canvas)
            return
        }
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.dispatchDraw(canvas)
        canvas.drawRect(0f, 0f, width.toFloat(), fadeHeight.toFloat(), fadePaint)
        canvas.restoreToCount(layer)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val DELAY_MS = 2000L
    }
}
