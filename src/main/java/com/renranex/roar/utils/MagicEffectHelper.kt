package com.renranex.roar.utils

import android.view.View
import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.entity.Message

/** The magic effects shown on seats (施法 / 驱散). */
object MagicEffectHelper {

    /** This object, for Java callers that write `MagicEffectHelper.instance`. */
    @JvmField
    val instance: MagicEffectHelper = this

    /** Ends the magic effect shown on a seat: dispelled (data) or the seat cleared (null). */
    fun stopMagicEffect(view: SVGAImageView?, data: Message.UserDispelMagic?) {
        view ?: return
        view.stopAnimation()
        view.setImageDrawable(null)
        view.visibility = View.GONE
    }
}
