/*
 * Moves the bubble-list selection to the tapped row, stores its id and index on the fragment,
 * updates the use button from the item's sale flag and redraws the whole list.
 */
package com.renranex.roar.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.utils.UserSession

class BubbleItemClickListener(private val fragment: BubbleDecorationFragment?):BaseQuickAdapter.OnItemClickListener{
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, i: Int) {
        // Taps at position 0 do nothing.
        if (i >= 1){
            for (`object`: Any in fragment!!.items){
                (`object` as MyToolItem).slected = false
            }
            val info = fragment.items[i] as MyToolItem
            fragment.bubbleId = info.id
            fragment.selectedIndex = i
            val info2 = fragment.items[i] as MyToolItem
            info2.slected = true
            // For type 102 the second button argument is true only when this bubble equals the
            // user's current bubbleId; every other type passes true.
            if (info2.itemType_2 != null && info2.itemType_2 == 102){
                fragment.updateUseBtn((fragment.items[i] as MyToolItem).saleInfo.sale,fragment.bubbleId == UserSession.getUserInfo()?.bubbleId)
            }else{
                fragment.updateUseBtn((fragment.items[i] as MyToolItem).saleInfo.sale,true)
            }
            fragment.mAdapter.notifyDataSetChanged()
        }
    }
}
