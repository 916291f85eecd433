/*
 * Refreshes the floating-screen tool grid when the tool map changes. It replaces the fragment's
 * toolItems with the list for the selected tab and marks the user's current float as selected. The
 * selection is recorded in selectedIndex, selectedToolId and the use button, and the list is then
 * handed to the adapter. FloatingScreenClickListener later reads this selection state from the
 * fragment.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.utils.UserSession

class FloatingToolsObserver(private val floatingFragment: FloatingScreenDecorationFragment) : Observer<Map<String, MutableList<MyToolItem>>> {
    override fun onChanged(toolListMap: Map<String, MutableList<MyToolItem>>) {
        floatingFragment.toolItems.clear()
        // A missing tab, or a null list under it, leaves toolItems empty.
        if (toolListMap.containsKey(floatingFragment.selectedTab)) {
            val toolItems = toolListMap.get(floatingFragment.selectedTab)
            floatingFragment.toolItems.addAll(toolItems ?: emptyList())
        }

        val userInfo = UserSession.getUserInfo()
        if (userInfo != null) {
            // A homeFloatId above zero selects the item with that id and clears the flag on every
            // other item; if no id matches, nothing is selected and selectedIndex keeps its old
            // value.
            if (userInfo.homeFloatId > 0) {
                for (i in floatingFragment.toolItems.indices) {
                    val item = floatingFragment.toolItems[i] as MyToolItem
                    item.isSlected = userInfo.homeFloatId == item.id
                    if (item.isSlected) {
                        floatingFragment.selectedIndex = i
                        floatingFragment.updateUseBtn(item.saleInfo.sale, true)
                        floatingFragment.selectedToolId = item.id
                    }
                }
            } else if (floatingFragment.toolItems.size > 1) {
                (floatingFragment.toolItems.get(1) as MyToolItem).isSlected = true
                // With no float set, index 1 is preselected rather than index 0, and only when at
                // least two items exist; with no user info, no selection flag is changed.
                floatingFragment.selectedIndex = 1
                floatingFragment.updateUseBtn((floatingFragment.toolItems.get(1) as MyToolItem).saleInfo.sale, true)
                floatingFragment.selectedToolId = (floatingFragment.toolItems.get(1) as MyToolItem).id
            }
        }

        floatingFragment.mAdapter.setNewData(floatingFragment.toolItems)
    }
}
