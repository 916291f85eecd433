package com.renranex.roar.ui.adapter

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.EscortItem

/**
 * Cards of the companion and new-user lists: a tap on the card is an item-child click on
 * clRootView, a tap on the chat-up button goes to the chat-up listener.
 */
class EscortListAdapter : BaseQuickAdapter<EscortItem, BaseViewHolder>(R.layout.item_escort_list) {

    private var onChatUp: ((EscortItem, BaseViewHolder) -> Unit)? = null

    // True while a chat-up animation plays; further chat-up taps wait for it.
    private var showSvga = false

    override fun convert(helper: BaseViewHolder?, item: EscortItem?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tvNick, item.nickname ?: "")
        helper.getView<ImageView>(R.id.ivChatUp)
            .setImageResource(if (item.accosted) R.drawable.icon_private_chat else R.drawable.icon_chat_up)
        helper.addOnClickListener(R.id.clRootView)
        helper.getView<ImageView>(R.id.ivChatUp).setOnClickListener {
            if (!showSvga) onChatUp?.invoke(item, helper)
        }
    }

    fun setOnChatUpClick(listener: (EscortItem, BaseViewHolder) -> Unit) {
        onChatUp = listener
    }

    fun setShowSvga(flag: Boolean) {
        showSvga = flag
    }

    /**
     * Marks the user's card as greeted and returns its adapter position, or null when the user is
     * not in the list. A card on screen is redrawn after its chat animation (1.5 s), one off
     * screen at once.
     */
    fun findItemByUserId(userId: Int, layoutManager: LinearLayoutManager?): Int? {
        val index = data.indexOfFirst { it.id == userId }
        if (index < 0) return null
        data[index].accosted = true
        val position = index + headerLayoutCount
        val onScreen = layoutManager != null &&
            position in layoutManager.findFirstVisibleItemPosition()..layoutManager.findLastVisibleItemPosition()
        if (onScreen) {
            Handler(Looper.getMainLooper()).postDelayed({ notifyItemChanged(position) }, 1500)
        } else {
            notifyItemChanged(position)
        }
        return position
    }
}
