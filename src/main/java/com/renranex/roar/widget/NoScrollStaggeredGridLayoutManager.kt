package com.renranex.roar.widget

import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * A staggered grid that does not scroll by itself, for a list inside a scrolling parent.
 */
class NoScrollStaggeredGridLayoutManager(spanCount: Int, orientation: Int) :
    StaggeredGridLayoutManager(spanCount, orientation) {

    override fun canScrollVertically(): Boolean = false
}
