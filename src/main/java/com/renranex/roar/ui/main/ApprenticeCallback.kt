package com.renranex.roar.ui.main

import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.ToastUtils

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiCallback

class ApprenticeCallback: ApiCallback<BaseResult>() {
    override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
        super.onResponse(call, response)
        // A missing body is treated as no success. A code of zero means
        // success.
        if (response.body()?.code == 0) {
            ToastUtils.showToast("收徒成功")
        }
    }
}
