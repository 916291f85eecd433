/*
 * Reports the outcome of a relation-user request on MyIntimacyDescViewModule: operRelationUser
 * becomes true on success and false on failure.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import unnamed.ApiCallback

internal class IntimacyDescShowRelationUserCallback(private val viewModel: MyIntimacyDescViewModule) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        viewModel.operRelationUser.value = true
    }

    override fun onFail(code: Int) {
        viewModel.operRelationUser.value = false
    }
}
