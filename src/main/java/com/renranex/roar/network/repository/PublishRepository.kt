/*
 * Sends voice-check and dynamic-post requests through a lazily created PublishService, each with
 * the current UserSession.accessToken. postDynamicInfo turns content, picture URLs and a voice URL
 * into a JSON body before building the call. Both methods return an unexecuted Retrofit Call that
 * the caller must run.
 */
package com.renranex.roar.network.repository

import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.ShuMeiVoiceResult
import com.renranex.roar.utils.RetrofitClient
import com.renranex.roar.utils.UserSession

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Call

import unnamed.PublishService

object PublishRepository {
    private val apiUserServiceLazy = lazy {
        RetrofitClient.getInstance().create(PublishService::class.java)
    }

    private val apiUserService: PublishService get() = apiUserServiceLazy.value

    fun requestShuMeiVoiceCheck(voiceCheckId: String): Call<ShuMeiVoiceResult> {
        return apiUserService.getShuMeiVoiceCheck(voiceCheckId, UserSession.accessToken)
    }

    /**
     * Returns null when the JSON body cannot be built, since dynamicRequest is set only once
     * requestBody exists.
     */
    fun postDynamicInfo(content: String, picUrls: List<String>, voiceUrl: String): Call<BaseResult>? {
        var dynamicRequest: Call<BaseResult>? =null
        var requestBody: RequestBody? = null
        try {
            val array = JSONArray()
            // The pic_urls array keeps the order of picUrls, and an empty list gives an empty
            // array.
            for (media in picUrls) {
                array.put(media)
            }

            val obj = JSONObject()
            obj.apply {
                put("content" , content)
                put("pic_urls" , array)
                put("voice_url" , voiceUrl)
            }

            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        requestBody?.apply {
            dynamicRequest = apiUserService.postDynamicInfo(this, UserSession.accessToken)
        }

        return dynamicRequest
    }
}
