package com.renranex.roar.ui.adapter

import com.renranex.roar.entity.DynamicData

/**
 * Redraws a chatted-up row as greeted once its chat animation has played.
 */
internal class PendingItemRunnable(private val item: DynamicData, private val adapter: DynamicListAdapter) : Runnable {
    override fun run() {
        item.accosted = true
        val index = adapter.data.indexOf(item)
        if (index >= 0) adapter.notifyItemChanged(index + adapter.headerLayoutCount)
    }
}
