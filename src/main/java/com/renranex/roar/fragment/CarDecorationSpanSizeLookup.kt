/*
 * Span sizes for a grid: item types 100 and 101 take 3 spans, other types take 1, and positions
 * past the fragment's dataList take the grid's full span count.
 */
package com.renranex.roar.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.utils.LogUtils
import kotlin.jvm.internal.Ref

class CarDecorationSpanSizeLookup(private val carDecorationFragment: CarDecorationFragment,private val gridLayoutRef : Ref.ObjectRef<*>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Positions at or beyond dataList.size, including every position when the list is empty,
        // fall back to the span count read through the ref, whose element must be a
        // GridLayoutManager by then.
        if (carDecorationFragment.dataList.size <= position) {
            LogUtils.i("bbbb", "mDataList.isEmpty()")
            return (gridLayoutRef.element as GridLayoutManager). getSpanCount()
        }
        LogUtils.i("bbbb", "mDataList.size = " + carDecorationFragment.dataList.size)
        // Each entry must be a MultiItemEntity; e.g. position 0 holding type 100 spans 3.
        when ((carDecorationFragment.dataList[position] as MultiItemEntity).itemType) {
            100 -> return 3
            101 -> return 3
            else -> return 1
        }
    }
}
