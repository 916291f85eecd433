/*
 * Drives a room-editing screen by queuing three kinds of asynchronous requests: changing a room's
 * settings, uploading a cover image, and reading the room's current info. Each request gets a
 * callback object built from this view model. The public fields are the state those callbacks can
 * write and the screen observes: roomInfo, failCode, coverUrl, tagLisg and the success and error
 * LiveData. None of the methods set these fields themselves, and no method waits for another, so
 * ordering is up to the caller.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.renranex.roar.entity.RoomInfoBean
import com.renranex.roar.network.repository.LoginRepository
import com.renranex.roar.network.repository.RoomRepository
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.UserSession
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class ModifyRoomVM : KotlinBaseViewModel() {

    var roomInfo: LiveRoomInfoResult? = null
    var failCode = 0
    var getInfoSuccess = MutableLiveData<Boolean>()
    var finishSuccess = MutableLiveData<Boolean>()
    var uploadCoverSuccess = MutableLiveData<Boolean>()
    var coverUrl: String? = ""
    var tagLisg = mutableListOf<String>()
    var errCodeLiveData = MutableLiveData<String>()

    /**
     * 修改房间信息
     * @param roomId            房间ID
     * @param token        用户TOKEN
     * @param title              房间tittle
     * @param notice              房间公告
     * @param cover              封面
     * @param welcome              入场宣言
     * @param tag              房间标签
     * @param password          房间密码
     * @param modeData 玩法
     */
    fun modifyRoomInfo(
        roomId: Int, token: String, title: String, notice: String, cover: String, welcome: String,
        tag: String, password: String, modeData: LiveRoomInfoResult.ModeData?
    ) {
        // The JSON body carries only title, notice, cover, welcome_msg, tag and mode_data. The
        // password travels beside it as its own argument to RoomRepository.modifyRoomInfo.
        val roomInfoBean = RoomInfoBean()
        roomInfoBean.title = title
        roomInfoBean.notice = notice
        roomInfoBean.cover = cover
        roomInfoBean.welcome_msg = welcome
        roomInfoBean.tag = tag
        roomInfoBean.mode_data = modeData

        // Under Gson's default settings, null fields such as a missing modeData are left out of
        // the JSON rather than written as null.
        val requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), Gson().toJson(roomInfoBean))
        RoomRepository.modifyRoomInfo(roomId, token, password, requestBody)
            .enqueue(ModifyRoomInfoCallback(this))
    }

    /**
     * 上传封面
     */
    fun requestUploadAvatar(imagePath: String) {
        val avatarFile = File(imagePath)
        // The form part is named "file" and keeps the file's own name. The file's bytes are read
        // when OkHttp writes the request, not when this line runs.
        val avatar = MultipartBody.Part.createFormData("file", avatarFile.name,
            RequestBody.create(MediaType.parse("image/*"), avatarFile))

        // Unlike modifyRoomInfo, which takes a token argument, this call reads the access token
        // from UserSession. A plain-text part with the value COVER is sent next to the image.
        LoginRepository.uploadImage(
            UserSession.getAccessToken(),
            avatar,
            RequestBody.create(MediaType.parse("text/plain"), "COVER")
        ).enqueue(UploadCoverCallback(this))
    }

    fun getRoomInfo(room: Int, password: String) {
        // The password goes out with the room id on every info request.
        RoomRepository.getRoomInfo(room, password).enqueue(GetRoomInfoCallback(this))
    }
}
