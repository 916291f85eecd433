package com.renranex.roar.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.MoreActionItem

/**
 * The cells of the room's action grids (share sheet admin actions, play modes): an icon and its
 * label in optTxt. A tap hands the whole cell to the listener, which tells the actions apart by
 * the optTxt text.
 */
class MoreActionAdapter : BaseQuickAdapter<MoreActionItem, BaseViewHolder>(R.layout.item_more_action) {

    /**
     * Told of a tap on a cell; [view] is the cell, holding optTxt.
     */
    interface OnMoreActionClickListener {
        fun onClick(view: View)
    }

    private var listener: OnMoreActionClickListener? = null

    fun setListener(listener: OnMoreActionClickListener?) {
        this.listener = listener
    }

    override fun convert(helper: BaseViewHolder?, item: MoreActionItem?) {
        if (helper == null || item == null) {
            return
        }
        helper.setText(R.id.optTxt, item.name)
        helper.getView<ImageView>(R.id.optImg).setImageResource(item.resid)
        helper.itemView.setOnClickListener(MoreActionCellClickListener(this))
    }

    /**
     * Passes a tap on a cell to the adapter's current listener.
     */
    private class MoreActionCellClickListener(private val adapter: MoreActionAdapter) : View.OnClickListener {
        override fun onClick(v: View) {
            adapter.listener?.onClick(v)
        }
    }
}
