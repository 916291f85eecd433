package com.renranex.roar.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lianlwl.erpang.R
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.utils.ImageLoader2

/**
 * A grid of decoration tools (cars, floating screens, the user's own tools): picture, name and
 * price, the selected one framed. Its preview buttons (onSvgaLayout, playV) are item children.
 */
open class DecorationToolAdapter(data: MutableList<MultiItemEntity>) :
    BaseQuickAdapter<MultiItemEntity, BaseViewHolder>(R.layout.item_decoration_tool, data) {

    override fun convert(holder: BaseViewHolder, entity: MultiItemEntity) {
        val item = entity as MyToolItem
        holder.setText(R.id.toolName, item.name ?: "")
        val price = item.saleInfo?.price
        holder.setText(R.id.toolPrice, if (price.isNullOrEmpty()) "" else "$price 分贝")
        holder.getView<View>(R.id.avatarV).setBackgroundColor(
            if (item.isSlected) Color.parseColor("#FFD6E2") else Color.parseColor("#F7F7F7")
        )
        ImageLoader2.requestImage(holder.getView<ImageView>(R.id.picUrlIv), item.pic_url, R.drawable.app_icon)
        holder.addOnClickListener(R.id.onSvgaLayout, R.id.playV)
    }
}
