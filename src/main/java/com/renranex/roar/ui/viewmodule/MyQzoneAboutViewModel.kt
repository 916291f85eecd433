/*
 * Backs a personal profile page. It loads the user page for userId, reads and sets custom intimacy
 * text and nicknames, shows or hides relations, returns VIP cards and pages through that user's
 * gift list. Callers set userId before loading, because it starts at 0 and every user-page and
 * gift request reads it. Gift paging uses nextPageIndex: loadDatas restarts at page 1 and
 * loadMoreDatas requests whatever page nextPageIndex holds.
 */
package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.result.GiftListResult
import com.renranex.roar.result.RoomVipCard
import com.renranex.roar.result.UserPageResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.UserSession
import unnamed.LiveRoomApi
import unnamed.SocialApiRepository

class MyQzoneAboutViewModel : KotlinBaseViewModel() {
    /**
     * Fetched once per view model and shared by every request below.
     */
    private val userRepository: SocialApiRepository = RepositoryModule.provideUserRepository()

    val roarLiveRoomRepository: LiveRoomApi = RepositoryModule.provideLiveRoomRepository()
    var userId = 0
    var roomid = 0
    val mUserPageMutableLiveData = MutableLiveData<UserPageResult>()
    var mIntimacyMutableLiveData = MutableLiveData<UserPageResult>()
    var backVipCardSuccess = MutableLiveData<Boolean>()
    var operRelationUser = MutableLiveData<Boolean>()
    internal var nextPageIndex = 1
    private val pageSize = 40
    var giftListLiveData = MutableLiveData<GiftListResult>()
    var moreGiftListLiveData = MutableLiveData<GiftListResult>()

    override fun onCleared() {
        // roomid is reset to 0 when the view model is destroyed.
        super.onCleared()
        roomid = 0
    }

    private fun getMyVipCards() {
        userRepository.getVipCard(UserSession.getAccessToken()).enqueue(MyVipCardsCallback())
    }


    fun backVipCard(card: RoomVipCard) {
        // The card is identified by its room_id together with its cardInfo id.
        userRepository.returnVipCard(card.room_id, card.cardInfo.id, UserSession.getAccessToken()).enqueue(BackVipCardCallback(this))
    }

    fun loadDatas() {
        // nextPageIndex is reset before page 1 is requested with 40 items, the same size pageSize
        // holds for later pages.
        nextPageIndex = 1
        loadGiftList(1, 40)
    }

    fun getCustomIntimacyInfo(userId: Int, page: Int){
        // The page size is fixed at 16. CustomIntimacyCallback gets only the user id, not this
        // view model.
        userRepository.getCustomIntimacyInfo(UserSession.getAccessToken(), userId, page, 16)
            .enqueue(CustomIntimacyCallback(userId))
    }

    fun getCustomNicknameInfo(userId: Int){
        userRepository.getCustomNicknameInfo(UserSession.getAccessToken(), userId)
            .enqueue(CustomNicknameCallback(userId))
    }

    fun loadUserPage(){
        // This and refreshIntimacy send the same request for the userId field and differ only in
        // their callback.
        userRepository.getUserPage(userId.toString(), UserSession.getAccessToken())
            .enqueue(UserPageCallback(this))
    }

    fun refreshIntimacy() {
        userRepository.getUserPage(userId.toString(), UserSession.getAccessToken())
            .enqueue(RefreshUserPageCallback(this))
    }

    fun settingCustomIntimacy(userId: Int, memo: String?) {
        // memo may be null and is passed through unchanged, as in settingCustomNickname.
        userRepository.settingCustomIntimacy(UserSession.getAccessToken(), userId, memo)
            .enqueue(SettingCustomIntimacyCallback(this))
    }

    fun settingCustomNickname(userId: Int, memo: String?) {
        userRepository.settingCustomNickname(UserSession.getAccessToken(), userId, memo)
            .enqueue(SettingCustomNicknameCallback(this))
    }

    fun showIntimacyUser(userId: Int, show: Boolean) {
        userRepository.showRelationUser(userId, show, UserSession.getAccessToken())
            .enqueue(ShowRelationUserCallback(this))

    }


    fun loadGiftList(pageIndex: Int, pageSize: Int){
        // GiftListCallback receives the requested page index along with this view model.
        userRepository.getGiftList(pageIndex, pageSize, UserSession.getAccessToken(), userId, true)
            .enqueue(GiftListCallback(this, pageIndex))
    }

    fun loadMoreDatas(){
        // nextPageIndex is internal, so the page requested here is whatever the module's code last
        // left in it.
        loadGiftList(nextPageIndex, pageSize)
    }
}
