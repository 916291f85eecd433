/*
 * Extends the decoration grid so that a head frame with an animation URL has it decoded, with this
 * adapter and the holder passed on to HeaddressSvgaCallback.
 */
package com.renranex.roar.ui.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.utils.SvgaParserHolder
import java.net.URL

/**
 * The head frames: the selected one plays its animation (HeaddressSvgaCallback) in place of its
 * picture.
 */
class HeaddressDecorationAdapter(data: MutableList<MultiItemEntity>) : DecorationToolAdapter(data) {

    override fun convert(holder: BaseViewHolder, entity: MultiItemEntity) {
        // The base binding runs first, so picture, name and price are set before the animation is
        // requested.
        super.convert(holder, entity)
        val url = (entity as MyToolItem).svga_url
        // Frames without an animation URL get only the base binding; one that has it is decoded
        // again on every bind.
        if (!TextUtils.isEmpty(url)) {
            SvgaParserHolder.getParser().decodeFromURL(URL(url), HeaddressSvgaCallback(this, holder))
        }
    }
}
