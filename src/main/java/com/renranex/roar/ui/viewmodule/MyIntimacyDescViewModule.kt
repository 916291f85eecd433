/*
 * Backs a relation or intimacy detail page. It reads and sets the custom intimacy text and
 * nickname of another user, shows or hides a relation, loads the session user's relation list and
 * finds which room another user is in. Every method queues one asynchronous request with the
 * session token. Most callbacks receive this view model, which lets them fill roomid and the
 * LiveData fields.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.entity.BaseListResult
import com.renranex.roar.result.CustomNickNameResult
import com.renranex.roar.result.RelationUserItem
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.UserSession
import unnamed.SocialApiRepository

class MyIntimacyDescViewModule : KotlinBaseViewModel() {
    /**
     * Fetched once per view model and shared by every request below.
     */
    private val userRepository: SocialApiRepository = RepositoryModule.provideUserRepository()
    /**
     * Read lazily on first use and then fixed. The session must already hold a user when
     * loadUserPage or refreshIntimacy first runs, and a later change of session user is not seen.
     */
    val userId: Int by lazy {
        UserSession.getUserId()
    }
    var roomid = 0
    var operRelationUser = MutableLiveData<Boolean>()
    var mIntimacyMutableLiveData = MutableLiveData<BaseListResult<RelationUserItem>>()
    val mUserPageMutableLiveData = MutableLiveData<BaseListResult<RelationUserItem>>()

    /**
     * The name given to a relation (getCustomNicknameInfo), for the page to change.
     */
    val customNicknameLiveData = MutableLiveData<CustomNickNameResult>()

    fun getCustomIntimacyInfo(userId: Int, page: Int){
        // The page size is fixed at 16. CustomIntimacyCallback2 is built from the user id alone,
        // not from this view model.
        userRepository.getCustomIntimacyInfo(UserSession.getAccessToken(), userId, page, 16)
            .enqueue(CustomIntimacyCallback2(userId))
    }

    fun getCustomNicknameInfo(userId: Int){
        userRepository.getCustomNicknameInfo(UserSession.getAccessToken(), userId)
            .enqueue(IntimacyDescCustomNicknameCallback(this, userId))
    }

    fun loadUserPage(){
        // This and refreshIntimacy send the same request for the session user's relation list and
        // differ only in their callback.
        userRepository.getRelationList(userId.toString(), UserSession.getAccessToken())
            .enqueue(RelationListCallback(this))
    }

    /**
     * Loads the room the other user (userId) is in into roomid.
     */
    fun loadRoom(userId: Int) {
        // The parameter userId here shadows the lazy property and is the other user's id, sent as
        // a string.
        userRepository.getUserPage(userId.toString(), UserSession.getAccessToken())
            .enqueue(IntimacyUserRoomCallback(this))
    }

    fun refreshIntimacy() {
        userRepository.getRelationList(userId.toString(), UserSession.getAccessToken())
            .enqueue(RefreshRelationListCallback(this))
    }

    fun settingCustomIntimacy(userId: Int, memo: String?) {
        // memo may be null and is passed through unchanged, as in settingCustomNickname.
        userRepository.settingCustomIntimacy(UserSession.getAccessToken(), userId, memo)
            .enqueue(IntimacyDescSettingIntimacyCallback(this))
    }

    fun settingCustomNickname(userId: Int, memo: String?) {
        userRepository.settingCustomNickname(UserSession.getAccessToken(), userId, memo)
            .enqueue(IntimacyDescSettingNicknameCallback(this))
    }

    fun showIntimacyUser(userId: Int, show: Boolean) {
        // show is the requested visibility of the relation with userId.
        userRepository.showRelationUser(userId, show, UserSession.getAccessToken())
            .enqueue(IntimacyDescShowRelationUserCallback(this))
    }


}
