package com.renranex.roar.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView for the wallet's big numbers, in bold.
 */
class DinNumTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    init {
        paint.isFakeBoldText = true
    }
}
