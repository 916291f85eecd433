package com.renranex.roar.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.renranex.roar.entity.DynamicData

/**
 * The chat-up button of a feed row; ignored while a chat-up animation plays.
 */
internal class SayHiClickListener(
    private val adapter: DynamicListAdapter,
    private val holder: BaseViewHolder,
    private val item: DynamicData
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!adapter.showSvga) adapter.getOnChatUpClick()?.invoke(item, holder)
    }
}
