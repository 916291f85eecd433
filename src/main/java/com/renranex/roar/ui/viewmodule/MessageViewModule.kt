package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.entity.FriendData
import com.renranex.roar.entity.UserIMExtraInfo
import com.renranex.roar.fragment.FollowFragment
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.DynamicInteractUnreadInfoListResult
import com.renranex.roar.result.MeetingSayHiUnReadListResult
import com.renranex.roar.result.MyFollowedListResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import unnamed.ApiCallback

/**
 * Data of the message tab: the extra info of the users in the conversation list, the moments
 * interactions and say-hi counts, and one friends list (the users this user follows, or with
 * [fans] its fans) loaded page by page.
 */
class MessageViewModule : KotlinBaseViewModel() {

    val imExtraInfoLiveData = MutableLiveData<MutableMap<String, UserIMExtraInfo>>()
    val dynamicInteractLiveData = MutableLiveData<DynamicInteractUnreadInfoListResult>()
    val sayHiUnreadLiveData = MutableLiveData<MeetingSayHiUnReadListResult>()

    /**
     * Whether the friends list is the fans list rather than the followed list.
     */
    var fans = false

    /**
     * The friends list as loaded so far; page 1 replaces it, later pages are added to it.
     */
    val friendsLiveData = MutableLiveData<MutableList<FriendData>>()

    /**
     * Whether the last page loaded was full, so another may follow.
     */
    val hasMoreLiveData = MutableLiveData<Boolean>()

    /**
     * The page that loading more asks for; the one shown last is nextPageIndex - 1.
     */
    var nextPageIndex = 1

    val pageSize = 20

    /**
     * Relation, friend score, red-packet and official marks of the users [ids] (comma separated).
     */
    fun loadIMExtraInfo(ids: String) {
        if (ids.isEmpty()) return
        ApiRepository.requestIMExtraUserInfoByIDS(ids).enqueue(object : ApiCallback<Map<String, UserIMExtraInfo>>() {
            override fun onSuccess(result: Map<String, UserIMExtraInfo>) {
                imExtraInfoLiveData.value = result.toMutableMap()
            }
        })
    }

    fun loadDynamicInteract() {
        ApiRepository.getDynamicInteractUnReadInfo().enqueue(object : ApiCallback<DynamicInteractUnreadInfoListResult>() {
            override fun onSuccess(result: DynamicInteractUnreadInfoListResult) {
                dynamicInteractLiveData.value = result
            }
        })
    }

    fun loadSayHiUnread() {
        ApiRepository.meetingSayHiUnReadTotal().enqueue(object : ApiCallback<MeetingSayHiUnReadListResult>() {
            override fun onSuccess(result: MeetingSayHiUnReadListResult) {
                sayHiUnreadLiveData.value = result
            }
        })
    }

    /**
     * Loads page [pageIndex] of the friends list; page 1 starts the list anew, and loading a page
     * again replaces it.
     */
    fun loadFollowedWithPageIndex(pageIndex: Int) {
        val call = if (fans) ApiRepository.getMyFans(pageIndex, pageSize) else ApiRepository.getMyFollowed(pageIndex, pageSize)
        call.enqueue(object : ApiCallback<MyFollowedListResult>() {
            override fun onSuccess(result: MyFollowedListResult) {
                // The pages before pageIndex stay; pageIndex and any after it are replaced.
                val list = (friendsLiveData.value ?: mutableListOf<FriendData>()).take((pageIndex - 1) * pageSize).toMutableList()
                list.addAll(result.items)
                nextPageIndex = pageIndex + 1
                friendsLiveData.value = list
                hasMoreLiveData.value = result.items.size >= pageSize
            }

            override fun onFail(code: Int) {
                hasMoreLiveData.value = false
            }
        })
    }

    fun addFollow(userId: Int, callback: FollowFragment.FollowOperCallback) {
        ApiRepository.addFollow(userId).enqueue(FollowOperResultCallback(callback))
    }

    fun deleteFollow(userId: Int, callback: FollowFragment.FollowOperCallback) {
        ApiRepository.deleteFollow(userId).enqueue(FollowOperResultCallback(callback))
    }

    /**
     * Tells [callback] when the server took the follow or unfollow.
     */
    private class FollowOperResultCallback(private val callback: FollowFragment.FollowOperCallback) : ApiCallback<BaseResult>() {
        override fun onSuccess(result: BaseResult) {
            callback.onOperSuccess()
        }
    }
}
