/*
 * Fills BubbleDecorationFragment's items with the tools of its bubbleType, picks which one starts
 * selected, then hands the list to the fragment's adapter.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.utils.UserSession

/**
 * The speech bubbles loaded: the one in use is selected, else the first selectable one
 * (position 1).
 */
internal class MyToolsResultObserver(private val fragment: BubbleDecorationFragment) :
    Observer<Map<String, MutableList<MyToolItem>>> {
    override fun onChanged(map: Map<String, MutableList<MyToolItem>>) {
        fragment.items.clear()
        fragment.items.addAll(map[fragment.bubbleType] ?: emptyList())
        val usedId = UserSession.getUserInfo()?.bubbleId ?: 0
        var index = fragment.items.indexOfFirst { (it as MyToolItem).id == usedId }
        // Index 0 is never selected. When the in-use item sits at 0 or is not found, the choice
        // falls back to 1 if there are at least two items; a single item leaves nothing selected.
        if (index < 1 && fragment.items.size > 1) {
            index = 1
        }
        if (index >= 1) {
            val item = fragment.items[index] as MyToolItem
            item.slected = true
            fragment.selectedIndex = index
            fragment.bubbleId = item.id
            // The use button gets the sale flag and whether the item counts as usable: an
            // itemType_2 other than 102, or the item already in use.
            fragment.updateUseBtn(item.saleInfo?.sale ?: false, item.itemType_2 != 102 || item.id == usedId)
        }
        fragment.mAdapter.setNewData(fragment.items)
    }
}
