package com.renranex.roar.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The gift panel's target row: whom a gift or an interaction goes to. [TAB_GIFT] and [TAB_HUDONG]
 * are the panel's two tabs, which a [com.renranex.roar.entity.GiftPanelBean] opens on.
 */
class RoomSelectTargetUserView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    companion object {
        @JvmStatic
        val TAB_GIFT = 0

        @JvmStatic
        val TAB_HUDONG = 1
    }
}
