package com.renranex.roar.ui.viewmodule

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.renranex.roar.network.repository.LoginRepository
import com.renranex.roar.network.repository.PublishRepository
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.UploadResult
import com.renranex.roar.result.UploadPublishStatus
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File

/**
 * Uploads the photos of a moment or a comment, then publishes the moment (text, photo urls,
 * voice url).
 */
class PublishDynamicViewModule : KotlinBaseViewModel() {

    /** Each upload's end: url is where the file now is, or null when it was refused or failed. */
    val uploadSuccess = MutableLiveData<UploadPublishStatus>()

    /** True once the moment is published. */
    val publishSuccess = MutableLiveData<Boolean>()

    /**
     * Uploads the file at path as type (PIC_URL_WITH_SHUMEI_CHECK is checked by the moderation
     * service; HTTP 201 means refused). desc names the file in messages; the answer carries
     * position, the row or slot that shows it.
     */
    fun requestUploadFile(path: String, type: String, desc: String, localPath: String, size: Int, context: Context, position: Int) {
        val file = File(localPath)
        val part = MultipartBody.Part.createFormData("file", file.name,
            RequestBody.create(MediaType.parse("application/octet-stream"), file))
        val typeBody = RequestBody.create(MediaType.parse("text/plain"), type)
        LoginRepository.uploadImage(UserSession.accessToken, part, typeBody).enqueue(object : Callback<UploadResult> {
            override fun onResponse(call: Call<UploadResult>, response: Response<UploadResult>) {
                val url = response.body()?.url
                when {
                    response.code() == 201 -> done(null, "${desc}未通过审核")
                    !response.isSuccessful || response.body()?.code != 0 || url.isNullOrEmpty() -> done(null, "${desc}上传失败")
                    else -> done(url, null)
                }
            }

            override fun onFailure(call: Call<UploadResult>, t: Throwable) = done(null, "${desc}上传失败")

            private fun done(url: String?, message: String?) {
                message?.let { ToastUtils.showToast(it) }
                uploadSuccess.value = UploadPublishStatus().also {
                    it.url = url
                    it.position = position
                }
            }
        })
    }

    fun publish(content: String, picUrls: List<String>, voiceUrl: String) {
        PublishRepository.postDynamicInfo(content, picUrls, voiceUrl)?.enqueue(object : Callback<BaseResult> {
            override fun onResponse(call: Call<BaseResult>, response: Response<BaseResult>) {
                val body = response.body()
                if (body != null && body.code == 0) {
                    publishSuccess.value = true
                } else {
                    ToastUtils.showToast(body?.serverMsg ?: "发布失败")
                    publishSuccess.value = false
                }
            }

            override fun onFailure(call: Call<BaseResult>, t: Throwable) {
                ToastUtils.showToast("发布失败")
                publishSuccess.value = false
            }
        })
    }
}
