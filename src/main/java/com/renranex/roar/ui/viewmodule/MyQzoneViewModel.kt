package com.renranex.roar.ui.viewmodule

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.renranex.mvvmlibrary.base.BaseViewModel
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.entity.ChatUpResult
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.network.repository.UserRepository
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.FollowStatusResult
import com.renranex.roar.result.UserPageResult
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import unnamed.ApiCallback
import unnamed.SocialApiRepository

/**
 * The view model of the user home page (MyQZoneActivity, bound as MyQzoneBinding's viewModel).
 * It loads the page of one user and whether they are followed, follows or unfollows that user and greets them (chat-up).
 */
class MyQzoneViewModel(application: Application) : BaseViewModel(application) {

    private val userRepository: SocialApiRepository = RepositoryModule.provideUserRepository()

    /**
     * True until the first page result has been shown; the screen picks its first tab then.
     */
    var isFirstLoad: Boolean = true

    /**
     * Each loaded page of the user.
     */
    val userPage = MutableLiveData<UserPageResult>()

    /**
     * The follow state after a follow (true) or unfollow (false) succeeded.
     */
    val followState = MutableLiveData<Boolean>()

    /**
     * Whether the user follows the page's user, loaded with each page.
     */
    val followed = MutableLiveData<Boolean>()

    /**
     * The answer to a chat-up, whatever its code; ChatUpHelper reads it.
     */
    val chatUpResult = MutableLiveData<ChatUpResult>()

    fun loadUserPage(userId: Int) {
        userRepository.getUserPage(userId.toString(), UserSession.getAccessToken())
            .enqueue(UserPageCallback(this))
        ApiRepository.getFollowedStatus(userId.toString()).enqueue(FollowedStatusCallback(this))
    }

    /**
     * follow true follows the user, false unfollows them.
     */
    fun addFollowUser(follow: Boolean, userId: Int) {
        val call = if (follow) {
            userRepository.addFollowUser(userId.toString(), UserSession.getAccessToken())
        } else {
            userRepository.addUnFollowUser(userId.toString(), UserSession.getAccessToken())
        }
        call.enqueue(FollowCallback(this, follow))
    }

    fun chatUp(userId: Int) {
        UserRepository.getEscortAccost(userId, false).enqueue(QzoneChatUpCallback(this))
    }

    private class UserPageCallback(private val viewModel: MyQzoneViewModel) : ApiCallback<UserPageResult>() {
        override fun onSuccess(result: UserPageResult) {
            viewModel.userPage.value = result
        }

        override fun onFail(result: UserPageResult) {
            ToastUtils.showToast(result.serverMsg)
        }
    }

    private class FollowedStatusCallback(private val viewModel: MyQzoneViewModel) : ApiCallback<FollowStatusResult>() {
        override fun onSuccess(result: FollowStatusResult) {
            viewModel.followed.value = result.followed
        }
    }

    private class FollowCallback(private val viewModel: MyQzoneViewModel, private val follow: Boolean) : ApiCallback<BaseResult>() {
        override fun onSuccess(result: BaseResult) {
            viewModel.followState.value = follow
        }

        override fun onFail(result: BaseResult) {
            ToastUtils.showToast(result.serverMsg)
        }
    }

    private class QzoneChatUpCallback(private val viewModel: MyQzoneViewModel) : ApiCallback<ChatUpResult>() {
        override fun onSuccess(result: ChatUpResult) {
            viewModel.chatUpResult.value = result
        }

        override fun onFail(result: ChatUpResult) {
            viewModel.chatUpResult.value = result
        }
    }
}
