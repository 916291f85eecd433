package com.renranex.roar.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

/**
 * Bitmap scaling and the camera's target picture.
 */
object BitmapUtils {

    /**
     * bitmap scaled to newWidth × newHeight. A width or height of 0 (or less) follows the other
     * side and keeps the aspect ratio, e.g. zoomImg(b, 0, 39) makes a 120×60 bitmap 78×39.
     */
    @JvmStatic
    fun zoomImg(bitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        var scaleWidth = newWidth.toFloat() / width
        var scaleHeight = newHeight.toFloat() / height
        if (newWidth <= 0) scaleWidth = scaleHeight
        if (newHeight <= 0) scaleHeight = scaleWidth
        if (scaleWidth <= 0f || scaleHeight <= 0f) return bitmap
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    /**
     * A new, empty JPEG entry in the shared Pictures collection for the camera to write into
     * (Android Q and later, where apps cannot hand the camera a file path); null when the media
     * store refuses it.
     */
    @JvmStatic
    fun createImagePathUri(context: Context): Uri? {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg")
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        val collection = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Images.Media.INTERNAL_CONTENT_URI
        }
        return context.contentResolver.insert(collection, values)
    }
}
