/*
 * Extends the decoration tool grid so that each bubble's name is drawn in that bubble's own
 * colour, applied after the shared binding.
 */
package com.renranex.roar.ui.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lianlwl.erpang.R
import com.renranex.roar.entity.MyToolItem

/**
 * The speech bubbles: each name is written in its bubble's text colour.
 */
class BubbleDecorationAdapter(data: MutableList<MultiItemEntity>) : DecorationToolAdapter(data) {

    override fun convert(holder: BaseViewHolder, entity: MultiItemEntity) {
        // The base binding runs first, so the colour set below lands on top of it.
        super.convert(holder, entity)
        val color = (entity as MyToolItem).text_color
        if (!color.isNullOrEmpty()) {
            try {
                // A colour stored without a leading hash gets one added, so FF6262 becomes
                // #FF6262; a value parseColor rejects is caught and the name keeps the colour it
                // already had.
                holder.getView<TextView>(R.id.toolName).setTextColor(Color.parseColor(if (color.startsWith("#")) color else "#$color"))
            } catch (e: IllegalArgumentException) {
            }
        }
    }
}
