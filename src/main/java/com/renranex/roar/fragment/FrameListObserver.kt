/*
 * Rebuilds the headdress fragment's item list from the map entry keyed by frameType, marks one
 * frame as selected, and hands the list to the adapter. The logged-in user's frame id decides the
 * selection when it is positive; otherwise the item at index 1 is chosen, which needs at least two
 * items.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.utils.UserSession

internal class FrameListObserver(private val fragment: HeaddressDecorationFragment) : Observer<Map<String, List<MyToolItem>>> {
    override fun onChanged(map: Map<String, List<MyToolItem>>) {
        fragment.items.clear()
        if (map.containsKey(fragment.frameType)) {
            val list = map[fragment.frameType]
            if (list != null) {
                fragment.items.addAll(list)
            }
        }
        // With no logged-in user, no item is marked, and selectedIndex and frameId keep their
        // previous values.
        val loginUser = UserSession.getUserInfo()
        if (loginUser != null) {
            // Every item's isSlected flag is rewritten here; if several items share the id, the
            // last match sets selectedIndex.
            if (loginUser.getFrameId() > 0) {
                val len = fragment.items.size
                for (i in 0..len - 1) {
                    val myToolItem = fragment.items[i] as MyToolItem
                    myToolItem.isSlected = myToolItem.id == loginUser.getFrameId()
                    if (myToolItem.isSlected) {
                        fragment.selectedIndex = i
                        fragment.updateUseBtn(myToolItem.saleInfo.sale, true)
                        fragment.frameId = myToolItem.id
                    }
                }
            } else if (fragment.items.size > 1) {
                (fragment.items[1] as MyToolItem).isSlected = true
                fragment.selectedIndex = 1
                fragment.updateUseBtn((fragment.items[1] as MyToolItem).saleInfo.sale, true)
                fragment.frameId = (fragment.items[1] as MyToolItem).id
            }
        }
        fragment.mAdapter.setNewData(fragment.items)
    }

}
