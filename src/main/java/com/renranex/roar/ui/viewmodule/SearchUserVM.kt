/*
 * Each method sends one asynchronous request through the user repository with the session's
 * current access token, then returns at once; the answer arrives later in a callback. Search
 * answers land in the two LiveData fields. Follow changes are instead reported to the caller's
 * FollowOperCallback.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.app.Injection
import com.renranex.roar.fragment.FollowFragment
import com.renranex.roar.result.SearchRoomResult
import com.renranex.roar.result.SearchUserResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.UserSession

/**
 * Search: users and rooms by keyword, and follow / unfollow a found user.
 */
class SearchUserVM : KotlinBaseViewModel() {

    val userListLiveData = MutableLiveData<SearchUserResult>()
    val roomListLiveData = MutableLiveData<SearchRoomResult>()

    fun searchUser(keyword: String, source: String) {
        // Always asks for page 1 with PAGE_SIZE (20) rows. SearchUserCallback gets the keyword and
        // source along with the answer.
        Injection.provideUserRepository().searchUser(keyword, 1, PAGE_SIZE, UserSession.accessToken)
            .enqueue(SearchUserCallback(this, keyword, source))
    }

    fun searchRoom(keyword: String) {
        Injection.provideUserRepository().searchRoom(keyword, 1, PAGE_SIZE, UserSession.accessToken)
            .enqueue(SearchRoomCallback(this))
    }

    fun addFollow(userId: Int, callback: FollowFragment.FollowOperCallback) {
        // userId is sent as its decimal string, so 1024 becomes "1024".
        Injection.provideUserRepository().addFollowUser(userId.toString(), UserSession.accessToken)
            .enqueue(FollowOperResultCallback(callback))
    }

    fun deleteFollow(userId: Int, callback: FollowFragment.FollowOperCallback) {
        Injection.provideUserRepository().addUnFollowUser(userId.toString(), UserSession.accessToken)
            .enqueue(FollowOperResultCallback(callback))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
