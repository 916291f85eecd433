/*
 * Holds the state of one trend's detail screen: the trend id and comment page index, plus LiveData
 * fields for the results the screen observes. Each action method builds its request from its
 * arguments or trendId and UserSession.accessToken, enqueues it on the user repository, and hands
 * a dedicated callback class this view model, sometimes with the row position, image url or user
 * id. trendId must be set before getTrendDetail, getChatUpStatus or any comment load, because each
 * reads it when the request is built. Comments load 20 per page; loadComments starts again at page
 * 1, while loadMoreComments asks for whatever nextPageIndex holds.
 */
package com.renranex.roar.ui.viewmodule

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.app.Injection
import com.renranex.roar.entity.BaseListResult
import com.renranex.roar.entity.ChatUpResult
import com.renranex.roar.entity.CommentBacks
import com.renranex.roar.entity.CommentBean
import com.renranex.roar.entity.DeleteCommentResult
import com.renranex.roar.entity.SendMessageResult
import com.renranex.roar.entity.TrendData
import com.renranex.roar.network.repository.UserRepository
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.UserSession
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.SingleLiveEvent

class TrendDetailViewModule : KotlinBaseViewModel() {

    /**
     * Looked up on first use, so no repository is fetched until the first request is made.
     */
    private val mUserRepository by lazy { Injection.provideUserRepository() }

    var anchorPoint = MutableLiveData<Boolean>()

    var chatUpResult = MutableLiveData<ChatUpResult>() // 搭讪结果

    var accosted = MutableLiveData<Boolean>() // 被搭讪

    var isRefreshFlag = MutableLiveData<Boolean>()

    var likeFlag = MutableLiveData<Boolean>() // 是否点赞

    var deleteTag = MutableLiveData<Boolean>()//删除动态标识

    /**
     * Read each time a request is built rather than captured, so changing it points later detail
     * and comment requests at another trend.
     */
    var trendId: String = ""

    var comment: String? = null

    var commentText: String? = null

    var commentId: String? = null

    /**
     * Of the comment and the reply last taken: the comment's photo url ("" when typed) and the
     * row the reply was sent from (its own row when it is a photo).
     */
    var sentPicUrl: String = ""
    var sentReplyPosition: Int = -1

    var currentIndex = 1

    var pageSize = 0

    var mPageList: MutableList<MultiItemEntity> = ArrayList()

    var pageListLiveData = MutableLiveData<MutableList<MultiItemEntity>>()

    var trendDataResult: TrendData? = null

    var refreshData = MutableLiveData<TrendData>()

    /**
     * 更多评论列表
     */
    var moreCommentListLiveData = MutableLiveData<BaseListResult<CommentBean>>()
    /**
     * 评论列表
     */
    var commentListLiveData = MutableLiveData<BaseListResult<CommentBean>>()

    /**
     * 广告
     */
    val showAdDialog = MutableLiveData<Boolean>()

    /**
     * 发表评论
     */
    val sentCommentResponse = MutableLiveData<SendMessageResult>()

    /**
     * 回复评论
     */
    val sentCommentBackResponse = MutableLiveData<CommentBacks>()

    /**
     * 删除评论
     */
    val delCommentResponse = MutableLiveData<DeleteCommentResult>()

    /**
     * 关注 取消关注
     */
    val followFlag = SingleLiveEvent<Boolean>()

    /**
     * 加载评论列表
     */
    fun loadComments() {
        // Resetting to 1 before fetching makes this a fresh load from the first page whatever was
        // loaded before.
        nextPageIndex = 1
        getCommentList(nextPageIndex, 20)
    }

    /**
     * 加载更多评论
     */
    fun loadMoreComments() {
        // nextPageIndex is not advanced here; the field is internal, so other code in the module
        // can move it between calls.
        getCommentList(nextPageIndex, 20)
    }

    /**
     * 评论列表页码
     */
    internal var nextPageIndex = 1

    /**
     * 获取评论
     */
    private fun getCommentList(page: Int, size: Int) {
        mUserRepository.getComments(page, size, UserSession.accessToken, trendId).enqueue(TrendDetailCommentListCallback(this))
    }

    /**
     * 获取动态详情
     */
    fun getTrendDetail(isRefresh: Boolean = false) {
        mUserRepository.getTrendDetail(trendId, UserSession.accessToken)
                .enqueue(TrendDetailTrendCallback(this))
    }

    /**
     * 关注和取消关注
     */
    fun addFollowUser(isFollow: Boolean, user_id: Int) {
        // true goes to the follow endpoint and false to the unfollow one, each with its own
        // callback; the id is sent as a string.
        if(isFollow) {
            mUserRepository.addFollowUser(user_id.toString(), UserSession.accessToken).enqueue(TrendDetailAddFollowCallback(this))
        } else {
            mUserRepository.addUnFollowUser(user_id.toString(), UserSession.accessToken).enqueue(TrendDetailAddUnfollowCallback(this))
        }
    }

    /**
     * 搭讪
     */
    fun chatUp(userid: Int) {
        // Goes through UserRepository directly instead of the injected repository, with false as
        // its second argument; the callback also receives userid.
        UserRepository.getEscortAccost(userid, false).enqueue(TrendDetailChatUpCallback(this, userid))
    }

    /**
     * 发表评论
     */
    fun sentComment(content: String?, targetId: String?, imgUrl: String) {
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        // The array always holds imgUrl but is attached only when imgUrl is non-empty; for example
        // content "hi" with imgUrl "" yields a body with just target_id and content.
        jsonArray.put(imgUrl)
        try {
            jsonObject.put("target_id", targetId)
            if (!TextUtils.isEmpty(content))
                jsonObject.put("content", content)
            if (!TextUtils.isEmpty(imgUrl))
                jsonObject.put("pic_urls", jsonArray)
        } catch (e: JSONException) {
            // The request is still sent, with whatever keys were put before the exception.
            e.printStackTrace()
        }
        val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        // imgUrl goes to the callback along with this view model.
        mUserRepository.sentComment(targetId, body, UserSession.accessToken).enqueue(TrendDetailSentCommentCallback(this, imgUrl))
    }

    /**
     * The lock on this view model covers only building the body and enqueueing the call; it is
     * released as soon as enqueue returns.
     */
    @Synchronized
    fun sentCommentBack(content: String?, targetId: String?, imgUrl: String, position: Int) {
        val jsonObject = JSONObject()
        val jsonArray = JSONArray()
        jsonArray.put(imgUrl)
        try {
            jsonObject.put("target_id", targetId)
            if (!TextUtils.isEmpty(content))
                jsonObject.put("content", content)
            if (!TextUtils.isEmpty(imgUrl))
                jsonObject.put("pic_urls", jsonArray)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
        // Unlike sentComment, targetId travels only inside the body; position goes to the
        // callback.
        mUserRepository.sentCommentBack(body, UserSession.accessToken).enqueue(TrendDetailSentCommentBackCallback(this, position))
    }

    /**
     * 动态点赞
     */
    fun like(isLike: Boolean, trendId: String) {
        // The trendId parameter shadows the field, so a like can target any trend, not only the
        // one held in trendId.
        mUserRepository.trendLike(trendId, isLike, UserSession.accessToken).enqueue(TrendDetailLikeCallback(this, isLike))
    }

    /**
     * 删除评论
     */
    fun delCommentById(commentId: String) {
        mUserRepository.delCommentById(UserSession.accessToken, commentId).enqueue(TrendDetailDelCommentCallback(this))
    }

    /**
     * 获取搭讪状态
     */
    fun getChatUpStatus() {
        // Same endpoint and arguments as getTrendDetail, but the response goes to the chat-up
        // status callback instead.
        mUserRepository.getTrendDetail(trendId, UserSession.accessToken)
                .enqueue(TrendDetailChatUpStatusCallback(this))
    }

    /**
     * 获取关注的用户列表
     */
    fun getFollowUesrList() {
        // Requests page 1 with up to 1000 users in one call; the callback is given no reference to
        // this view model.
        mUserRepository.getFollowUserList(UserSession.accessToken, 1, 1000)
                .enqueue(TrendDetailFollowUserListCallback())
    }
}
