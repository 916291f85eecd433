/*
 * After a 2xx response to a room blacklist request, reloads the list through loadData with the
 * view model's current mType. Failures only reach the base ApiCallback handling.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiCallback

class RoomBlackListCallback(private val roomBlackListModule: RoomBlackListViewModule) : ApiCallback<BaseResult>() {

    override fun onFailure(call: Call<BaseResult>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
        super.onResponse(call, response)
        if (response.isSuccessful) {
            roomBlackListModule.loadData(roomBlackListModule.mType)
        }
    }
}
