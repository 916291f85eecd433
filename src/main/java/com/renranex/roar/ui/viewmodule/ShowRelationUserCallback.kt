package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import unnamed.ApiCallback

/**
 * Showing or hiding a relation user: operRelationUser tells whether the server took it.
 */
internal class ShowRelationUserCallback(private val viewModel: MyQzoneAboutViewModel) : ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        viewModel.operRelationUser.value = true
    }

    override fun onFail(code: Int) {
        viewModel.operRelationUser.value = false
    }
}
