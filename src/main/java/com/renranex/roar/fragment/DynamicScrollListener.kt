/*
 * Watches scrolling of DynamicFragment's list. When scrolling settles, it asks the fragment to
 * report reads and stores the first visible position.
 */
package com.renranex.roar.fragment

import androidx.recyclerview.widget.RecyclerView
import com.renranex.roar.utils.LogUtils

class DynamicScrollListener(private val fragment: DynamicFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // State 0 is SCROLL_STATE_IDLE. Without a layout manager, this throws NullPointerException
        // instead of storing a position.
        if (newState == 0) {
            fragment.reportRead()
            fragment.findFirstVisibleItemPosition =
                    fragment.linearLayoutManager?.findFirstVisibleItemPosition()
                        ?:throw NullPointerException()

        }

        // State 1 is SCROLL_STATE_DRAGGING and only writes a log line.
        if (newState == 1) {
            LogUtils.e("aaaa", "hahahah")
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }
}
