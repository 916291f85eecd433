/*
 * Grid span lookup that sizes each cell from the fragment's data list. A position past the loaded
 * data fills the whole row, item types 100 and 101 take three spans, and every other type takes
 * one.
 */
package com.renranex.roar.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.utils.LogUtils
import kotlin.jvm.internal.Ref

class FloatingSpanSizeLookup(val fragment: FloatingScreenDecorationFragment, val gridRef: Ref.ObjectRef<*>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // mDataList的size小于等于position时说明还没加载出来，此时占满整行
        if (fragment.mDataList.size <= position) {
            LogUtils.i("bbbb", "mDataList.isEmpty()")
            // gridRef must already hold the GridLayoutManager by the time the grid asks for spans,
            // since its element is cast here.
            return (gridRef.element as GridLayoutManager).getSpanCount()
        }
        LogUtils.i("bbbb", "mDataList.size = " + fragment.mDataList.size)
        // 100、101 类型的条目占三列，其余占一列
        return when((fragment.mDataList[position] as MultiItemEntity).itemType) {
            100, 101 -> 3
            else -> 1
        }
    }

}
