package com.renranex.roar.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import java.io.File
import java.io.FileOutputStream

/**
 * Shows a picture under a crop frame of the output's proportions; the user moves the picture
 * under the frame with a finger. save() writes the part under the frame, scaled to the output
 * size, as a JPEG.
 */
class CropImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var bitmap: Bitmap? = null
    private var outputWidth = 0
    private var outputHeight = 0

    /**
     * The picture's offset and scale on the view.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    private var scale = 1f

    private var lastX = 0f
    private var lastY = 0f

    private val shade = Paint().apply { color = Color.argb(140, 0, 0, 0) }
    private val frameLine = Paint().apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 3f
    }

    /**
     * The size of the picture save() writes; 0 keeps the frame's size on the picture.
     */
    fun setOutputSize(width: Int, height: Int) {
        outputWidth = width
        outputHeight = height
        fit()
    }

    fun setImageURI(uri: Uri?) {
        bitmap = uri?.let { load(it) }
        fit()
    }

    private fun load(uri: Uri): Bitmap? {
        return try {
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The crop frame: as large as the view allows, with the output's proportions, centred.
     */
    private fun frame(): RectF {
        val w = (if (width > 0) width else bitmap?.width ?: 0).toFloat()
        val h = (if (height > 0) height else bitmap?.height ?: 0).toFloat()
        val ratio = if (outputWidth > 0 && outputHeight > 0) outputWidth.toFloat() / outputHeight else 1f
        var frameWidth = w * 0.9f
        var frameHeight = frameWidth / ratio
        if (frameHeight > h * 0.9f) {
            frameHeight = h * 0.9f
            frameWidth = frameHeight * ratio
        }
        return RectF((w - frameWidth) / 2, (h - frameHeight) / 2, (w + frameWidth) / 2, (h + frameHeight) / 2)
    }

    /**
     * Scales the picture to cover the frame and centres it there.
     */
    private fun fit() {
        val picture = bitmap ?: return
        val frame = frame()
        if (frame.width() <= 0 || frame.height() <= 0) return
        scale = maxOf(frame.width() / picture.width, frame.height() / picture.height)
        offsetX = frame.centerX() - picture.width * scale / 2
        offsetY = frame.centerY() - picture.height * scale / 2
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        fit()
    }

    override fun onDraw(canvas: Canvas) {
        val picture = bitmap ?: return
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        matrix.postTranslate(offsetX, offsetY)
        canvas.drawBitmap(picture, matrix, null)
        val frame = frame()
        canvas.drawRect(0f, 0f, width.toFloat(), frame.top, shade)
        canvas.drawRect(0f, frame.bottom, width.toFloat(), height.toFloat(), shade)
        canvas.drawRect(0f, frame.top, frame.left, frame.bottom, shade)
        canvas.drawRect(frame.right, frame.top, width.toFloat(), frame.bottom, shade)
        canvas.drawRect(frame, frameLine)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                move(event.x - lastX, event.y - lastY)
                lastX = event.x
                lastY = event.y
            }
        }
        return true
    }

    /**
     * Moves the picture, keeping the frame covered.
     */
    private fun move(dx: Float, dy: Float) {
        val picture = bitmap ?: return
        val frame = frame()
        offsetX = (offsetX + dx).coerceIn(frame.right - picture.width * scale, frame.left)
        offsetY = (offsetY + dy).coerceIn(frame.bottom - picture.height * scale, frame.top)
        invalidate()
    }

    /**
     * Writes the part of the picture under the frame to path; false when there is no picture or
     * the file cannot be written.
     */
    fun save(path: String): Boolean {
        val picture = bitmap ?: return false
        val frame = frame()
        val left = ((frame.left - offsetX) / scale).toInt().coerceIn(0, picture.width - 1)
        val top = ((frame.top - offsetY) / scale).toInt().coerceIn(0, picture.height - 1)
        val cropWidth = (frame.width() / scale).toInt().coerceIn(1, picture.width - left)
        val cropHeight = (frame.height() / scale).toInt().coerceIn(1, picture.height - top)
        var cropped = Bitmap.createBitmap(picture, left, top, cropWidth, cropHeight)
        if (outputWidth > 0 && outputHeight > 0) {
            cropped = Bitmap.createScaledBitmap(cropped, outputWidth, outputHeight, true)
        }
        return try {
            FileOutputStream(File(path)).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            false
        }
    }
}
