/*
 * Loads the users who sent a hi, 20 per page, keeping the current page number in pageIndex.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.MeetingSayHiPersonListResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel

class MeetingRecvSayHiUserListViewModule : KotlinBaseViewModel() {
    var datasMutableLiveData = MutableLiveData<MutableList<MeetingSayHiPersonListResult.Data>>()
    var mMoreMutableLiveData = MutableLiveData<MutableList<MeetingSayHiPersonListResult.Data>>()
    internal var pageIndex = 1
    val pageSize = 20
    /**
     * A refresh resets pageIndex to 1; otherwise the current value is sent as is, because this
     * method never advances it.
     */
    fun getDatas(isRefresh: Boolean) {
        if (isRefresh) {
            pageIndex = 1
        }

        ApiRepository.getRecvSayHiUserList(pageIndex, pageSize)
            .enqueue(RecvSayHiUserListCallback(this))
    }
}
