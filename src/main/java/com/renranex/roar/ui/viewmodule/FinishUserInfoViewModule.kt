/*
 * A ViewModel for the profile screens: it sends the user's data to the server through
 * LoginRepository with UserSession.accessToken and reports outcomes through its LiveData fields.
 * Image uploads store the returned URL in avatarUrl or imgPhotoUrl. finishUserInfo later reads
 * avatarUrl, so an avatar upload has to succeed before the profile is submitted, or the avatar
 * goes out as an empty string. Single-field edits go through the public updateUserInfo, which
 * turns a type and a value into a JSON body for the private overload. Every call is asynchronous.
 * Failures are posted to errMsg, except in deletePic, which only logs, and for 401 answers in the
 * submit and upload paths, which stay silent.
 */
package com.renranex.roar.ui.viewmodule

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.renranex.roar.constant.UpdateUserInfoType
import com.renranex.roar.network.repository.LoginRepository
import com.renranex.roar.result.Address
import com.renranex.roar.result.NormalResponse
import com.renranex.roar.result.UploadResult
import com.renranex.roar.result.UserInfoPost
import com.renranex.roar.result.UserInfoResult
import com.renranex.roar.ui.activity.ModifyUserInfoActivity
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.JsonUtil
import com.renranex.roar.utils.UserSession
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

//完善用户信息
class FinishUserInfoViewModule : KotlinBaseViewModel() {
    var finishSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var finishSuccess2: MutableLiveData<Boolean> = MutableLiveData()
    var uploadAvatarSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var uploadImgPhotoSuccess: MutableLiveData<Boolean> = MutableLiveData()
    var headPicInvalid: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Written by avatar uploads from the response URL, or "" when the body has none, and sent by
     * finishUserInfo. It starts empty, so submitting before any upload sends an empty avatar.
     */
    var avatarUrl: String? = ""
    var photoWallUrl: String? = ""
    /**
     * Written only by PIC_URL uploads; uploadImgPhotoSuccess turns true only when this holds a
     * non-empty URL.
     */
    var imgPhotoUrl: String? = ""
    /**
     * Carries network failure messages and HTTP error messages, and the private updateUserInfo
     * also posts a text here when an edit succeeds.
     */
    var errMsg: MutableLiveData<String> = MutableLiveData()
    /** What the new-account profile completion submits (requestFinishUserInfo). */
    var nickname: String? = null
    var sex: Int = 0
    /**
     * Set true together with headPicInvalid when an upload answers 201; that branch reads no URL
     * from the body.
     */
    var uploadFinish: MutableLiveData<Boolean> = MutableLiveData()

    /** 删除正式照 */
    fun deletePic(){
        // Asks the server to clear the OFFICIAL_PIC_URLS field. The outcome is only logged, so no
        // LiveData changes and observers are not told.
        LoginRepository.deleteInfo("OFFICIAL_PIC_URLS", UserSession.accessToken).enqueue(object : Callback<NormalResponse> {
            override fun onFailure(call: Call<NormalResponse>, t: Throwable?) {
                Log.d("FinishUserInfo", "删除正式照失败: ${t?.message}")
            }

            override fun onResponse(call: Call<NormalResponse>, response: Response<NormalResponse>) {
                if (response.isSuccessful){
                    Log.d("FinishUserInfo", "删除正式照成功")
                }else{
                    Log.d("FinishUserInfo", "删除正式照失败")
                }
            }
        })
    }

    /** 完成用户资料编辑（包含接口上传） */
    fun finishUserInfo(nickname: String?,birthday: String?,province: String?,city: String?,area: String?,sex: Int,sign: String,voiceUrl: String?,picUrls: List<String>?){
        // Builds the whole profile in one object and posts it as JSON. The avatar comes from the
        // avatarUrl field, not from a parameter.
        val result: UserInfoResult = UserInfoResult()
        result.setNickname(nickname)
        result.setBirthday(birthday)
        result.setAvatar(avatarUrl)
        result.setSex(sex)
        result.setSex(sex)
        // A fresh Address is always attached, so the address object is present even when province,
        // city and area are all null.
        result.setAddress(Address())
        result.getAddress().setProvince(province)
        result.getAddress().setCity(city)
        result.getAddress().setArea(area)
        // Sign, voice and pictures are set only when non-empty. With requestFinishUserInfo's "",
        // null and null, these three fields stay unset on the result.
        if (!TextUtils.isEmpty(sign)){
            result.setSign(sign)
        }
        if (!TextUtils.isEmpty(voiceUrl)){
            result.setVoice_url(voiceUrl)
        }
        if (picUrls != null && picUrls.isNotEmpty()){
            result.setPic_urls(picUrls)
        }
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
            Gson().toJson(result))
        LoginRepository.finishUserInfo(UserSession.accessToken,body).enqueue(object : Callback<NormalResponse> {
            override fun onFailure(call: Call<NormalResponse>, t: Throwable?) {
                errMsg.value = t?.message
            }

            override fun onResponse(call: Call<NormalResponse>, response: Response<NormalResponse>) {
                if (response.isSuccessful){
                    finishSuccess2.value = true
                }else{
                    // A 401 leaves errMsg untouched, so only other error codes reach the screen;
                    // success is signalled through finishSuccess2.
                    if (response.code() != 401 ){
                        errMsg.value =response.message()
                    }
                }
            }
        })
    }

    /** The new account's profile: its nickname, sex and the uploaded avatar. */
    fun requestFinishUserInfo() {
        // Birthday and address parts go as null, so the body carries nickname, sex, avatarUrl and
        // an empty Address.
        finishUserInfo(nickname, null, null, null, null, sex, "", null, null)
    }

    /** 上传照片（包含接口上传） */
    fun requestUploadAvatar(imagePath: String,cropType: Int){
        // The image goes as multipart field "file" under its own file name, with a separate text
        // part naming the upload kind.
        val file = File(imagePath)
        val part = MultipartBody.Part.createFormData("file",file.name,RequestBody.create(
            MediaType.parse("image/*"),file))
        // The avatar uploads as AVATAR; photo-wall and cover photos as PIC_URL. Any other crop
        // type falls to the else branch and uploads as AVATAR.
        if (cropType == ModifyUserInfoActivity.CropTypes.CROP_IMG_UPLOAD_AVATOR || cropType == ModifyUserInfoActivity.CropTypes.CROP_IMG_GARLERY_UPLOAD || cropType == ModifyUserInfoActivity.CropTypes.CROP_IMG_PHOTO_UPLOAD){
            //true 上传相册照片或封面照(PIC_URL)，false 上传头像(AVATAR)
            var picType: Boolean = false
            // Only the avatar crop keeps picType false. For example, CROP_IMG_PHOTO_UPLOAD gives
            // true and sends "PIC_URL", while CROP_IMG_UPLOAD_AVATOR sends "AVATAR".
            if (cropType != ModifyUserInfoActivity.CropTypes.CROP_IMG_UPLOAD_AVATOR){
                picType = true
            }
            val picTypeRequestBody = RequestBody.create(MediaType.parse("text/plain"),if (picType)"PIC_URL" else "AVATAR")
            LoginRepository.uploadImage(UserSession.accessToken,part,picTypeRequestBody).enqueue(object : Callback<UploadResult> {
                override fun onFailure(call: Call<UploadResult>, t: Throwable?) {
                    errMsg.value = t?.message
                }
                override fun onResponse(call: Call<UploadResult>, response: Response<UploadResult>) {
                    if (response.isSuccessful) {
                        // isSuccessful covers 200 to 299. A 201 is handled apart from the others,
                        // and any other 2xx is expected to carry a URL in the body.
                        if (response.code() == 201) {
                            uploadFinish.value = true
                            headPicInvalid.value = true
                        } else if (picType) {
                            // A 2xx body with a URL "x" gives imgPhotoUrl = "x" and posts true. A
                            // null body or null URL gives "" and posts false.
                            imgPhotoUrl =
                                response.body()?.getUrl() ?: ""
                            if (TextUtils.isEmpty(imgPhotoUrl)){
                                uploadImgPhotoSuccess.value = false
                            }else{
                                uploadImgPhotoSuccess.value = true
                            }
                        } else {
                            avatarUrl =
                                response.body()?.getUrl() ?: ""
                            if (TextUtils.isEmpty(avatarUrl)){
                                uploadAvatarSuccess.value = false
                            }else{
                                uploadAvatarSuccess.value = true
                            }
                        }
                    }else{
                        // A 401 returns before errMsg is set. Any other error code posts the HTTP
                        // status message.
                        when (response.code()) {
                            401 -> {
                                return
                            }
                        }
                        errMsg.value = response.message()
                    }
                }
            })
        }else{
            val headPicRequestBody = RequestBody.create(MediaType.parse("text/plain"),"AVATAR")
            LoginRepository.uploadImage(UserSession.accessToken,part,headPicRequestBody).enqueue(object : Callback<UploadResult> {
                override fun onFailure(call: Call<UploadResult>, t: Throwable?) {
                    errMsg.value = t?.message
                }
                override fun onResponse(call: Call<UploadResult>, response: Response<UploadResult>) {
                    // Same handling as the avatar case above, without the picType split: any
                    // non-201 success writes avatarUrl and uploadAvatarSuccess.
                    if (response.isSuccessful){
                        if (response.code() == 201) {
                            uploadFinish.value = true
                            headPicInvalid.value = true
                        } else {
                            avatarUrl =
                                response.body()?.getUrl()?:""
                            if (TextUtils.isEmpty(avatarUrl)){
                                uploadAvatarSuccess.value = false
                            }else{
                                uploadAvatarSuccess.value = true
                            }
                        }
                    }else{
                        when (response.code()) {
                            401 -> {
                                return
                            }
                        }
                        errMsg.value = response.message()
                    }
                }
            })
        }

    }
    /** 编辑用户资料 */
    fun updateUserInfo(type:UpdateUserInfoType,content:Any?){
        // Each branch builds {"edit_type": TYPE, "type": value}, where the key is the lowercased
        // enum name. For example, NICKNAME with "Tom" sends
        // {"edit_type":"NICKNAME","nickname":"Tom"}.
        when(type){
            UpdateUserInfoType.NICKNAME ->{
                val body = JSONObject()
                body.put("edit_type", UpdateUserInfoType.NICKNAME.name)
                // A non-String or null content sends an empty nickname rather than skipping the
                // request; AVATAR, VOICE_URL, SIGN and POSITION work the same way.
                body.put(UpdateUserInfoType.NICKNAME.name.toLowerCase(), content as? String ?: "")
                updateUserInfo(body.toString())
            }
            UpdateUserInfoType.AVATAR ->{
                val body = JSONObject()
                body.put("edit_type", UpdateUserInfoType.AVATAR.name)
                body.put(UpdateUserInfoType.AVATAR.name.toLowerCase(), content as? String ?: "")
                updateUserInfo(body.toString())
            }
            UpdateUserInfoType.SEX ->{
                val body = JSONObject()
                body.put("edit_type", UpdateUserInfoType.SEX.name)
                // A content value that is not an Int sends sex 1.
                body.put(UpdateUserInfoType.SEX.name.toLowerCase(), content as? Int ?: 1)
                updateUserInfo(body.toString())
            }
            UpdateUserInfoType.BIRTHDAY ->{
                val body = JSONObject()
                body.put("edit_type", UpdateUserInfoType.BIRTHDAY.name)
                // A content value that is not a String sends the fixed birthday "1995-01-01".
                body.put(UpdateUserInfoType.BIRTHDAY.name.toLowerCase(), content as? String ?: "1995-01-01")
                updateUserInfo(body.toString())
            }
            UpdateUserInfoType.ADDRESS ->{
                // Only ADDRESS can skip the request: content that is not an Address sends nothing
                // and posts nothing to errMsg.
                if (content is Address){
                    val body = JSONObject()
                    body.put("edit_type", UpdateUserInfoType.ADDRESS.name)
                    // The Address is serialized with JsonUtil and parsed back into a JSONObject,
                    // so it nests as an object and not as a quoted string.
                    val addressJsonObject = JSONObject(JsonUtil.toJsonString(content))
                    body.put(UpdateUserInfoType.ADDRESS.name.toLowerCase(), addressJsonObject)
                    updateUserInfo(body.toString())
                }
            }
            UpdateUserInfoType.PIC_URLS ->{
                val arr = JSONArray()
                // Content that is not a list leaves the array empty, and the request still goes
                // out. For example, it sends {"edit_type":"PIC_URLS","pic_urls":[]}.
                val list = content as? MutableList<String>
                list?.forEach {
                    arr.put(it)
                }
                val body = JSONObject()
                body.put("edit_type", UpdateUserInfoType.PIC_URLS.name)
                body.put(UpdateUserInfoType.PIC_URLS.name.toLowerCase(), arr)
                updateUserInfo(body.toString())
            }
            UpdateUserInfoType.VOICE_URL ->{
                val body = JSONObject()
                body.put("edit_type", UpdateUserInfoType.VOICE_URL.name)
                body.put(UpdateUserInfoType.VOICE_URL.name.toLowerCase(), content as? String ?: "")
                updateUserInfo(body.toString())
            }
            UpdateUserInfoType.OFFICIAL_PIC_URLS ->{
                val arr = JSONArray()
                // Built like PIC_URLS under the key "official_pic_urls". An empty list sends an
                // empty array, which asks the server to store no official pictures.
                val list = content as? MutableList<String>
                list?.forEach {
                    arr.put(it)
                }
                val body = JSONObject()
                body.put("edit_type", UpdateUserInfoType.OFFICIAL_PIC_URLS.name)
                body.put(UpdateUserInfoType.OFFICIAL_PIC_URLS.name.toLowerCase(), arr)
                updateUserInfo(body.toString())
            }
            UpdateUserInfoType.SIGN ->{
                val body = JSONObject()
                body.put("edit_type", UpdateUserInfoType.SIGN.name)
                body.put(UpdateUserInfoType.SIGN.name.toLowerCase(), content as? String ?: "")
                updateUserInfo(body.toString())
            }
            UpdateUserInfoType.POSITION ->{
                val body = JSONObject()
                body.put("edit_type", UpdateUserInfoType.POSITION.name)
                body.put(UpdateUserInfoType.POSITION.name.toLowerCase(), content as? String ?: "")
                updateUserInfo(body.toString())
            }
        }
    }

    private fun  updateUserInfo(requestJson:String){
        // Sends the prepared JSON text unchanged; every public edit branch ends here.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),requestJson)
        LoginRepository.updateUserInfo(UserSession.accessToken,requestBody).enqueue(object :
            Callback<UserInfoPost> {
            override fun onResponse(call: Call<UserInfoPost>, response: Response<UserInfoPost>) {
                if (response.isSuccessful){
                    // The server's returned profile goes to UserSession first, so the session
                    // holds the new values before errMsg notifies observers.
                    UserSession.onUpdateUserInfoSuccess(response.body())
                    errMsg.value = "resources(R.string.common_22)"
                } else {
                    // Unlike the submit and upload paths, a 401 here is posted to errMsg as the
                    // HTTP status message. Other error codes post the fixed "common_057" key.
                    if (response.code() == 401) {
                        errMsg.value = response.message()
                    } else {
                        errMsg.value = "common_057"
                    }
                }
            }
            // A network failure posts the same fixed key as a non-401 error, so the thrown message
            // is not shown.
            override fun onFailure(call: Call<UserInfoPost>, t: Throwable?) {
                errMsg.value = "common_057"
            }

        })
    }
}
