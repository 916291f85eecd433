/*
 * Appends each loaded page of dynamics to DynamicFragment's adapter, treating null items as an
 * empty page, then sets the load-more state.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.entity.DynamicListResult

class DynamicLoadObserver<T>(private val fragment: DynamicFragment) : Observer<DynamicListResult> {
    override fun onChanged(dynamicListResult: DynamicListResult?) {
        if (fragment.dynamicListAdapter != null) {
            fragment.dynamicListAdapter!!.addData(dynamicListResult!!.items ?: emptyList())
        }
        // For example, page 2 of 5 keeps loading enabled, while page 5 of 5 or a totalPage of 0
        // ends it.
        if (dynamicListResult!!.page < dynamicListResult.totalPage&& dynamicListResult.totalPage!=0) {
            fragment.dynamicListAdapter?.loadMoreComplete()
        } else {
            fragment.dynamicListAdapter?.loadMoreEnd()
        }
    }
}
