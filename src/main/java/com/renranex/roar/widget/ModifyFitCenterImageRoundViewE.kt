package com.renranex.roar.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The cover photo thumbnail of the profile editor: a rounded picture shown whole (fit centre).
 */
class ModifyFitCenterImageRoundViewE @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RoundImageView(context, attrs) {
    init {
        scaleType = ScaleType.FIT_CENTER
    }
}
