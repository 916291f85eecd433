/*
 * Handles child taps in the tool list; a tap on the play view previews that item's svga through
 * showFloatingScreenSvga on the hosting DecorateActivity.
 */
package com.renranex.roar.fragment

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.ui.activity.DecorateActivity

internal class MyToolsItemChildClickListener(private val fragment: MyToolsFragment) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
        when (view?.id) {
            R.id.playV -> {
                // Positions past toolItems are skipped, as are items with a null or empty svga and
                // hosts that are not a DecorateActivity, for which as? gives null.
                if (position < fragment.toolItems.size) {
                    if (!TextUtils.isEmpty((fragment.toolItems[position] as MyToolItem).svga)) {
                        (fragment.activity as? DecorateActivity)?.run {
                            showFloatingScreenSvga(true, (fragment.toolItems[position] as MyToolItem).svga ?: "")
                        }
                    }
                }
            }
        }
    }
}
