/*
 * Handles the reply to an unmute request: only a successful HTTP status with a body whose code is
 * 0 clears the engine's own-mute flag in AgoraEngineManager, and anything else leaves the flag as
 * it was.
 */
package com.renranex.roar.service

import com.renranex.roar.result.BaseResult
import com.renranex.roar.utils.AgoraEngineManager

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiCallback

class EngineMuteOffCallback:ApiCallback<BaseResult>() {
    override fun onResponse(
        call: Call<BaseResult>,
        response: Response<BaseResult>
    ) {
        super.onResponse(call,response)
        val result = response.body()
        if (response.isSuccessful){
            result?.run {
                if (result.code == 0){
                    AgoraEngineManager.setAgroEngineOwnMute(false)
                }
            }
        }
    }
}
