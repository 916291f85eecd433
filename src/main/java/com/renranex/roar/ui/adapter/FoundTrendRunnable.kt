package com.renranex.roar.ui.adapter

import com.renranex.roar.entity.TrendData

/**
 * Shows a moment found by id again (TrendsAdapter.findItemByDynamicId), once its change is in.
 */
internal class FoundTrendRunnable(private val item: TrendData, private val adapter: TrendsAdapter) : Runnable {
    override fun run() {
        val index = adapter.data.indexOf(item)
        if (index >= 0) {
            adapter.notifyItemChanged(index + adapter.headerLayoutCount)
        }
    }
}
