/*
 * Handles a BaseResult API response by leaving success handling entirely to the ApiCallback base
 * class.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.result.BaseResult

import unnamed.ApiCallback

class BaseResultCallback: ApiCallback<BaseResult>() {
    override fun onSuccess(result: BaseResult) {
        super.onSuccess(result)
    }
}
