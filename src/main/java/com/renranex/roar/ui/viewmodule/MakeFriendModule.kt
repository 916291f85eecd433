/*
 * Backs a make-friends screen with an escort list filtered by dimension and province, a paged
 * new-user list, a chat-up action and two user call-info lookups. Each request is enqueued with a
 * callback that receives this view model. getEscortList() and loadNewUserData() reset the paging
 * state to DIMEN1, an empty ids and page 1. getMoreLis and loadMoreDatas reuse whatever values
 * those fields currently hold.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.entity.ChatUpResult
import com.renranex.roar.entity.EscortListResult
import com.renranex.roar.entity.LoveMatchData
import com.renranex.roar.entity.SameCityDimen
import com.renranex.roar.entity.UserCallInfoBean
import com.renranex.roar.network.repository.UserRepository
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.RetrofitClient
import com.renranex.roar.utils.UserSession
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import unnamed.SocialApiRepository
import unnamed.UserApi

class MakeFriendModule : KotlinBaseViewModel() {
    companion object

    var loveMatchData: LoveMatchData? = null

    private val tag = "RecomViewModule"
    var escortListResult = MutableLiveData<EscortListResult>()

    var moreListResult = MutableLiveData<EscortListResult>()
    var currentIDimen = SameCityDimen.DIMEN1.name
    var ids = ""
    var isViewInitiated = MutableLiveData<Boolean>()

    val userRep = SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi::class.java))

    var newUserInfo = MutableLiveData<UserCallInfoBean>()
    var userInfo = MutableLiveData<UserCallInfoBean>()

    fun getEscortList() {
        currentIDimen = SameCityDimen.DIMEN1.name
        ids = ""
        getEscortList(currentIDimen, 20)
    }

    fun getMoreLis() {
        getEscortList(currentIDimen, 20)
    }

    fun getNewUserCallInfo() {

        // getNewUserCallInfo and getUserCallInfo send the same request and differ only in their
        // callback.
        userRep.getUserCallInfo(UserSession.accessToken).enqueue(NewUserInfoCallback(this))
    }

    fun getUserCallInfo() {

        userRep.getUserCallInfo(UserSession.accessToken).enqueue(UserCallInfoCallback(this))
    }

    internal var nextPageIndex = 1
    var newUserListLiveData = MutableLiveData<EscortListResult>()
    var newUserListMoreLiveData = MutableLiveData<EscortListResult>()

    fun loadMoreDatas() {
        loadNewUserList(nextPageIndex)

    }

    private fun loadNewUserList(page: Int) {
        // A null access token is sent as an empty string, the page size is fixed at 20, and the
        // page number is passed to the callback as well.
        UserRepository.getNewUserList(page, 20, UserSession.accessToken ?: "")
            .enqueue(NewUserListCallback(this, page))


    }

    fun loadNewUserData() {
        nextPageIndex = 1
        loadNewUserList(nextPageIndex)

    }

    var chatUpResult = MutableLiveData<ChatUpResult>()
    fun chatUp(userId:Int) {
        UserRepository.getEscortAccost(userId,false)
            .enqueue(ChatUpCallback(this,userId))
    }

    fun getEscortList(dimen: String, pageSize: Int) {
        val userInfo = UserSession.getUserInfo()
        val province = (userInfo?.address?.province) ?: ""
        val json = JSONObject()
        // ids travels in the JSON body under ne_ids, so an empty ids gives {"ne_ids":""}; province
        // falls back to an empty string when user info or address is missing.
        json.put("ne_ids", ids)
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())
        UserRepository.getEscortList(province, dimen, pageSize, body, UserSession.accessToken ?: "")
            .enqueue(EscortListCallback(this))
    }
}
