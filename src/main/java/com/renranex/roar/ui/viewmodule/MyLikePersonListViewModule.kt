/*
 * Pages through a list of MeetingSayHiPersonListResult.Data entries, 20 per request. A refresh
 * resets pageIndex to 1 before the request is made. pageIndex is internal, so DatasCallback and
 * other code in the module can read or move it between calls.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.MeetingSayHiPersonListResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel

class MyLikePersonListViewModule : KotlinBaseViewModel() {
    var datasMutableLiveData = MutableLiveData<List<MeetingSayHiPersonListResult.Data>>()
    var mMoreMutableLiveData = MutableLiveData<List<MeetingSayHiPersonListResult.Data>>()
    val pageSize = 20
    internal var pageIndex = 1

    public fun getDatas(isRefresh: Boolean) {
        // A call that is not a refresh reuses whatever pageIndex currently holds.
        if (isRefresh) pageIndex = 1
        ApiRepository.getMyLivePersonList(pageIndex, pageSize)
            .enqueue(DatasCallback(this))
    }
}
