/*
 * Sets how many grid columns each position in RecommandFragment's list spans, based on the item
 * type of its dataList entry. The span count is read from whatever GridLayoutManager the Ref holds
 * when getSpanSize runs.
 */
package com.renranex.roar.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.utils.LogUtils
import kotlin.jvm.internal.Ref

class RecommandSpanSizeLookup(
    private val fragment: RecommandFragment,
    private val gridManagerRef: Ref.ObjectRef<GridLayoutManager?>
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // Positions at or past dataList's size, including every position while it is empty, take
        // the full span count.
        return if (fragment.dataList.size > position) {
            //adapter数据源有数据时从这根据位置所对应的数据的itemtype设置其占用横向列数
            LogUtils.i("bbbb", "mDataList.size = " + fragment.dataList.size)

            val data = fragment.dataList[position] as MultiItemEntity
            val itemType = data.itemType
            // Items take 6 columns for wide types, 3 for ROOM_TYPE_2, love match and rank, 2 for
            // ROOM_TYPE_1, and the span count for any other type. With a span count of 6, a 3 fits
            // two per row and a 2 fits three.
            if (itemType == RecommandFragment.BANNER_TYPE) {
                6
            } else if (itemType == RecommandFragment.SECTION_TYPE) {
                6
            } else if (itemType == RecommandFragment.ROOM_TYPE_1) {
                2
            } else if (itemType == RecommandFragment.ROOM_TYPE_2) {
                3
            }  else if (itemType == RecommandFragment.LOVE_WALL_TYPE) {
                6
            }else if (itemType == RecommandFragment.LOVE_MATCH_TYPE) {
                3
            } else if (itemType == RecommandFragment.RANK_TYPE) {
                3
            }
            else if (itemType == RecommandFragment.ROOM_TYPE_NEW_USER_TOP ||
                itemType == RecommandFragment.ROOM_TYPE_NEW_USER_BANNER ||
                itemType == RecommandFragment.ROOM_TYPE_EXCLUSIVE_RECOMMEND || itemType== RecommandFragment.THREE_JINGANG) {
                6
            }
             else gridManagerRef.element!!.spanCount
        } else {
            LogUtils.i("bbbb", "mDataList.isEmpty()")
            gridManagerRef.element!!.spanCount
        }
    }
}
