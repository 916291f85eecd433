/*
 * Loads each string as an image into the item's userPic view, with default_user_bg passed as the
 * default drawable. A null entry is passed as an empty string.
 */
package com.renranex.roar.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.utils.ImageLoader2

class PicListAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.same_list_pic_list_item) {

    override fun convert(holder: BaseViewHolder?, data: String?) {
        ImageLoader2.requestImage(holder?.getView<ImageView>(R.id.userPic), data ?: "", R.drawable.default_user_bg)
    }
}
