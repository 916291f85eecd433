/*
 * Backs a user's trend list screen: it pages through that user's trends ten at a time and issues
 * the profile, intimacy, VIP card, like, chat-up and comment requests behind it. Each action
 * builds its request from its arguments, userId and UserSession.accessToken, enqueues it, and
 * hands a callback this view model and any value the result needs, such as the page or the trend
 * id. Follow and unfollow results do not come from a request here but from ObserverCenter: the
 * view model registers for both success keys on creation and unregisters in onCleared, turning
 * each notification into followFlag and a toast.
 */
package com.renranex.roar.ui.viewmodule

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.renranex.roar.app.Injection
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.ChatUpResult
import com.renranex.roar.entity.TrendListResult
import com.renranex.roar.result.RoomVipCard
import com.renranex.roar.result.UserPageResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession
import java.util.concurrent.ConcurrentHashMap
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.LiveRoomRepository
import unnamed.SingleLiveEvent
import unnamed.SocialApiRepository
import com.renranex.roar.network.repository.UserRepository

class TrendsViewModel: KotlinBaseViewModel(), IssueObserver {
    /**
     * Set through setUserid; read when loadTrendsList and refreshIntimacy build their requests, so
     * it must be set before either runs.
     */
    var userId: Int = 0
        private set

    var roomid: Int = 0

    val mUserPageMutableLiveData = MutableLiveData<UserPageResult>()

    var mIntimacyMutableLiveData = MutableLiveData<UserPageResult>()

    val followFlag = SingleLiveEvent<Boolean>()

    var backVipCardSuccess = MutableLiveData<Boolean>()

    var operRelationUser = MutableLiveData<Boolean>()

    var likeFlag = MutableLiveData<TrendItemBean>()

    var chatUpResult = MutableLiveData<ChatUpResult>() // 搭讪结果

    var commentList: ConcurrentHashMap<String, String> = ConcurrentHashMap<String, String>()

    /**
     * 广告
     */
    val showAdDialog = MutableLiveData<Boolean>()

    /**
     * 发表评论
     */
    val sentCommentResponse = MutableLiveData<Boolean>()

    var commentId: String = ""

    var trendId: String = ""

    /**
     * Created together with the view model rather than lazily, so it is resolved even if no
     * request is ever made.
     */
    private val userRepository: SocialApiRepository = Injection.provideUserRepository()
    val roarLiveRoomRepository: LiveRoomRepository = Injection.provideLiveRoomRepository()

    internal var nextPageIndex = 1

    var trendListLiveData = MutableLiveData<TrendListResult>()

    var moreTrendListLiveData = MutableLiveData<TrendListResult>()

    init {

        // This registration is undone only in onCleared, so notifications can reach this view
        // model for as long as it lives.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ADD_UNFOLLOW_USER_SUCCESS, this)
    }

    fun setUserid(userid: Int) {
        this.userId = userid
    }

    /**
     * 加载数据
     */
    fun loadDatas() {
        // Resetting to page 1 makes this a fresh load from the top; the callback is told which
        // page was requested.
        nextPageIndex = 1
        loadTrendsList(nextPageIndex, 10)
    }

    fun loadMoreDatas() {
        // Reuses nextPageIndex as it stands, so the page requested depends on whatever advanced
        // the field since the last load.
        loadTrendsList(nextPageIndex, 10)
    }

    /**
     * 加载动态列表
     * @param page
     * @param count
     */
    private fun loadTrendsList(page: Int, count: Int) {
        userRepository.getTrendList(userId, page, count, UserSession.accessToken)
                .enqueue(TrendsTrendListCallback(this, page))
    }

    /**
     * 获取贵族卡列表
     */
    private fun getMyVipCards() {
        userRepository.getVipCard(UserSession.accessToken).enqueue(TrendsMyVipCardsCallback())
    }

    override fun onCleared() {
        super.onCleared()
        roomid = 0
        // Counterpart of the two addObserver calls in init.
        ObserverCenter.getInstance().removeObserver(this)
    }

    fun refreshIntimacy() {
        // Fetches the page of the user held in userId, not of an argument, converting the id to a
        // string.
        userRepository.getUserPage(userId.toString(), UserSession.accessToken).enqueue(TrendsRefreshIntimacyCallback(this))
    }

    /**
     * 亲密度和用户关系
     */
    fun showIntimacyUser(user_id: Int, isShow: Boolean) {
        userRepository.showRelationUser(user_id, isShow, UserSession.accessToken).enqueue(TrendsShowIntimacyUserCallback(this))
    }

    /**
     * 获取自定义昵称
     */
    fun getCustomNicknameInfo(user_id: Int) {
        userRepository.getCustomNicknameInfo(UserSession.accessToken, user_id).enqueue(TrendsCustomNicknameCallback(user_id))
    }

    /**
     * 获取自定义亲密度id
     */
    fun getCustomIntimacyInfo(user_id: Int, currentIndex: Int) {
        // Page size is fixed at 16 and currentIndex picks the page; the callback receives only
        // user_id.
        userRepository.getCustomIntimacyInfo(UserSession.accessToken, user_id, currentIndex, 16).enqueue(CustomIntimacyCallback2(user_id))
    }

    /**
     * 退回贵族卡
     */
    fun backVipCard(card: RoomVipCard) {
        // Both ids come from the card itself: its room_id and the id of its cardInfo.
        userRepository.returnVipCard(card.room_id, card.cardInfo.id, UserSession.accessToken)
                .enqueue(TrendsBackVipCardCallback(this))
    }

    /**
     * 搭讪
     */
    fun chatUp(userid: Int) {
        UserRepository.getEscortAccost(userid, false).enqueue(TrendsChatUpCallback(this, userid))
    }

    /**
     * 点赞
     */
    fun like(isLike: Boolean, trendId: String) {
        // The trendId parameter shadows the field; it and isLike both go to the callback with this
        // view model.
        userRepository.trendLike(trendId, isLike, UserSession.accessToken).enqueue(TrendsLikeCallback(this, trendId, isLike))
    }

    /**
     * 发表评论
     */
    fun sentComment(content: String?, targetId: String, imgUrl: String?) {
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        jsonArray.put(imgUrl)
        try {
            jsonObject.put("target_id", targetId)
            if (!TextUtils.isEmpty(content))
                jsonObject.put("content", content)
            // TextUtils.isEmpty treats null as empty, so a null or empty imgUrl leaves out
            // pic_urls; for example content "ok" with imgUrl null gives only target_id and
            // content.
            if (!TextUtils.isEmpty(imgUrl))
                jsonObject.put("pic_urls", jsonArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        // targetId is passed to sentComment both as an argument and inside the body, and is given
        // to the callback too.
        userRepository.sentComment(targetId, body, UserSession.accessToken)
                .enqueue(CommentSendCallback(this, targetId))
    }

    override fun onDataChanged(issue: IssueKey, o: Any) {
        // The cast runs only once the key matches, because && stops on a mismatch; for these two
        // keys o must be a Boolean, and a false value changes nothing. Setting followFlag.value
        // must happen on the main thread, as LiveData requires.
        if(IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS == issue && o as Boolean) {
            //关注成功
            followFlag.value = true
            ToastUtils.showToast("关注成功")
        }
        else if(IssueKey.ISSUE_KEY_ADD_UNFOLLOW_USER_SUCCESS == issue && o as Boolean) {
            //取消关注成功
            followFlag.value = false
            ToastUtils.showToast("取消关注成功")
        }
    }
}
