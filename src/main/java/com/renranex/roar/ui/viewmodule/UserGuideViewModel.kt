/*
 * Holds the room's guide flags for observers to set and watch. It also fetches the day's
 * novice-task progress into taskProgress.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renranex.roar.result.UserTaskFinishProgressResult
import com.renranex.roar.utils.RetrofitClient
import com.renranex.roar.utils.UserSession
import unnamed.ApiCallback
import unnamed.SocialApiRepository
import unnamed.UserApi

/**
 * The bubbles of the room's novice guide, each shown on true and hidden on false, and the day's
 * task progress.
 */
class UserGuideViewModel : ViewModel() {

    @JvmField
    val isGuideJoinMic = MutableLiveData<Boolean>()

    @JvmField
    val isGuideSndGift = MutableLiveData<Boolean>()

    @JvmField
    val isGuideSndMsg = MutableLiveData<Boolean>()

    @JvmField
    val isShowNewUserTips = MutableLiveData<Boolean>()

    @JvmField
    val taskProgress = MutableLiveData<UserTaskFinishProgressResult>()

    /**
     * Builds the UserApi service and repository on every call and sends the access token current
     * at that moment. taskProgress is set only on success, so a failure keeps the last value.
     */
    fun getNoviceTaskFinishProgressStatus() {
        SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi::class.java))
            .getUserTaskDailyProgress(UserSession.accessToken)
            .enqueue(object : ApiCallback<UserTaskFinishProgressResult>() {
                override fun onSuccess(result: UserTaskFinishProgressResult) {
                    taskProgress.value = result
                }
            })
    }
}
