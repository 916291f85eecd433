/*
 * Stores a page of new users into MakeFriendModule: listType 1 feeds newUserListLiveData, and any
 * other value feeds the load-more LiveData.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.EscortListResult

import unnamed.ApiCallback

/**
 * 新用户列表
 */
class NewUserListCallback(private val makeFriendModule: MakeFriendModule, private val listType: Int) : ApiCallback<EscortListResult>() {
    override fun onSuccess(t: EscortListResult?) {
        super.onSuccess(t)
        // nextPageIndex only advances while page is below totalPage; a null result counts as page
        // 0 of 0 and leaves it unchanged.
        if ((t?.page ?: 0) < (t?.totalPage ?: 0)) {
            makeFriendModule.nextPageIndex = (t?.page ?: 0) + 1
        }
        if (listType == 1) makeFriendModule.newUserListLiveData.value = t
        else makeFriendModule.newUserListMoreLiveData.value = t
    }
}
