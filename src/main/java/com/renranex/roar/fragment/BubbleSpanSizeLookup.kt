/*
 * Gives each cell of the bubble fragment's grid a column span, based on the item type at that
 * position.
 */
package com.renranex.roar.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlin.jvm.internal.Ref

class BubbleSpanSizeLookup(private val fragment: BubbleDecorationFragment, private val mLayoutManager: Ref.ObjectRef<*>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        if (fragment.items.size <= position) {
            com.renranex.roar.utils.LogUtils.i("bbbb", "mDataList.isEmpty()")
            // A position at or past the end of the list, such as any position when the list is
            // empty, takes the full span count of the layout manager held in the reference.
            return (mLayoutManager.element as GridLayoutManager).spanCount
        }
        com.renranex.roar.utils.LogUtils.i("bbbb", "mDataList.size = " + fragment.items.size)
        // title rows span the whole grid
        return when ((fragment.items[position] as MultiItemEntity).itemType) {
            // Types 100 and 101 take three columns and every other type takes one.
            100 -> 3
            101 -> 3
            else -> 1
        }
    }
}
