package com.renranex.roar.utils

import android.content.Context
import android.text.style.ImageSpan
import android.widget.TextView
import androidx.core.content.ContextCompat

object MessageUtils {

    /**
     * An icon of width x height px to put in the text of textView, centred on its line.
     */
    @JvmStatic
    fun getImageSpan(context: Context, textView: TextView?, drawableId: Int, width: Int, height: Int): ImageSpan {
        val drawable = ContextCompat.getDrawable(context, drawableId)!!
        drawable.setBounds(0, 0, width, height)
        return ImageSpan(drawable, ImageSpan.ALIGN_CENTER)
    }
}
