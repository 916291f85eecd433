package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.entity.LoveMatchData
import com.renranex.roar.entity.UserCallInfoBean
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.CDDataResult
import com.renranex.roar.entity.LoveUserData
import com.renranex.roar.result.UserCallInfoResult
import com.renranex.roar.result.UserMeetingListResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.RetrofitClient
import com.renranex.roar.utils.UserSession
import unnamed.ApiCallback
import unnamed.SocialApiRepository
import unnamed.UserApi

class SummonViewModule : KotlinBaseViewModel() {

    var loveMatchData: LoveMatchData? = null
    var userInfo = MutableLiveData<UserCallInfoBean>()
    /**
     * Built once with the view model and shared by the call-info and meeting requests.
     */
    val userRep = SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi::class.java))
    var newUserInfo = MutableLiveData<UserCallInfoBean>()
    var cdStateLiveData = MutableLiveData<CDDataResult>()

    /**
     * Without an access token no request is made, and the result is not stored.
     */
    fun getLoveMatchUser() {
        UserSession.accessToken?.let { token ->
            ApiRepository.getLoveMatchUser(token).enqueue(object : ApiCallback<LoveUserData?>() {
                override fun onSuccess(result: LoveUserData?) {
                    super.onSuccess(result)
                }

                override fun onFail(result: LoveUserData?) {
                    super.onFail(result)
                }
            })
        }
    }

    /**
     * isRob is paired with the server's waitTime in CDDataResult so observers can tell which flow
     * asked. Without a token nothing is sent.
     */
    fun getLoveMatchUsers(isRob: Boolean = true) {
        val token = UserSession.accessToken
        token?.let {
            ApiRepository.getLoveMatchUsers(it).enqueue(object : ApiCallback<LoveMatchData>() {

                override fun onSuccess(result: LoveMatchData) {
                    super.onSuccess(result)
                    loveMatchData = result
                    cdStateLiveData.value = CDDataResult(result.waitTime, isRob)
                }

                override fun onFail(result: LoveMatchData) {
                    super.onFail(result)
                }
            })
        }
    }

    /**
     * Same request as getUserCallInfo, but it publishes to newUserInfo, so observers of userInfo
     * are not triggered. A null result leaves the value unchanged.
     */
    fun getNewUserCallInfo() {
        userRep.getUserCallInfo(UserSession.accessToken).enqueue(object : ApiCallback<UserCallInfoResult?>() {
            override fun onSuccess(result: UserCallInfoResult?) {
                super.onSuccess(result)
                result?.let {
                    newUserInfo.value = it.user
                }
            }

            override fun onFail(result: UserCallInfoResult?) {
                super.onFail(result)

            }
        })
    }

    /**
     * Publishes to userInfo only; a null result or a failure keeps the previous value.
     */
    fun getUserCallInfo() {
        userRep.getUserCallInfo(UserSession.accessToken).enqueue(object : ApiCallback<UserCallInfoResult?>() {
            override fun onSuccess(result: UserCallInfoResult?) {
                super.onSuccess(result)
                result?.let {
                    userInfo.value = it.user
                }
            }

            override fun onFail(result: UserCallInfoResult?) {
                super.onFail(result)

            }
        })
    }

    /**
     * Requests with the fixed arguments 1 and 1; the result is not kept.
     */
    fun loadPageMeetingData() {
        userRep.getUserMeetingListResult(1, 1, UserSession.accessToken).enqueue(object : ApiCallback<UserMeetingListResult?>() {
            override fun onSuccess(result: UserMeetingListResult?) {
                super.onSuccess(result)
            }

            override fun onFail(result: UserMeetingListResult?) {
                super.onFail(result)

            }
        })
    }
}
