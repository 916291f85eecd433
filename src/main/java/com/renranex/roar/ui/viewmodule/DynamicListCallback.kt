/*
 * Receives one page of the dynamic list and advances DynamicModule's paging cursor. The page then
 * goes to the top-list handler when listType is 1, and to moreDynamicListLiveData for any other
 * type.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.DynamicListResult
import unnamed.ApiCallback

class DynamicListCallback internal constructor(
    internal val dynamicModule: DynamicModule,
    internal val listType: Int
) : ApiCallback<DynamicListResult?>() {
    override fun onSuccess(result: DynamicListResult?) {
        super.onSuccess(result)
        // Remember the next page while more pages remain
        if ((result?.page ?: 0) < (result?.totalPage ?: 0)) {
            // Page 2 of 5 sets nextPage to 3. On page 5 of 5, or on a null result where both
            // values default to 0, nextPage keeps its old value.
            dynamicModule.nextPage = (result?.page ?: 0) + 1
        }
        if (listType == 1) {
            dynamicModule.getDynamicTopList(result)
        } else dynamicModule.moreDynamicListLiveData.value = result
    }
}
