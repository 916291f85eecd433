/*
 * Handles the reply to a mute request by setting AgoraEngineManager's own-mute flag to true when
 * the body's code is 0.
 */
package com.renranex.roar.service

import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.AgoraEngineManager

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiCallback

class EngineMuteOnCallback:ApiCallback<BaseResult>() {
    override fun onResponse(
        call: Call<BaseResult>,
        response: Response<BaseResult>
    ) {
        super.onResponse(call,response)
        val result = response.body()
        // Retrofit gives a null body for non-2xx replies, so HTTP errors are skipped here as well.
        result?.run {
            if (result.code == 0){
                AgoraEngineManager.setAgroEngineOwnMute(true)
            }
        }

    }
}
