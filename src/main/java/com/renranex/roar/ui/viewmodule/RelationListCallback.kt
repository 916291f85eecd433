/*
 * Stores a successful relation list in MyIntimacyDescViewModule.mUserPageMutableLiveData;
 * RefreshRelationListCallback sends the same result type to mIntimacyMutableLiveData.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.BaseListResult
import com.renranex.roar.result.RelationUserItem
import unnamed.ApiCallback

/**
 * The user's relations (intimacy list), into mUserPageMutableLiveData.
 */
internal class RelationListCallback(private val viewModel: MyIntimacyDescViewModule) : ApiCallback<BaseListResult<RelationUserItem>>() {
    override fun onSuccess(result: BaseListResult<RelationUserItem>) {
        viewModel.mUserPageMutableLiveData.value = result
    }
}
