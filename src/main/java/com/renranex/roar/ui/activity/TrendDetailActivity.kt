/*
 * Shows one trend with its comment list in a RecyclerView, and lets the user like it, follow its
 * author, comment, reply with a picture, chat up a commenter and play a voice clip. initData
 * copies trendId, commentId and comment from the launching intent into TrendDetailViewModule,
 * requests the detail and attaches one observer class per LiveData; initView then wires
 * CommentListAdapter and the click listeners. A picture reply goes out through ImageSelector and
 * comes back in onActivityResult. It is inserted locally as a CommentBean row and passed to
 * PublishDynamicViewModule for upload, tagged with its list position. Voice state lives in the row
 * view's tag ("播放" while playing, "停止" when stopped) and in countDownTimer; onRefresh, onStop and
 * setVoiceLinster reset it with the same steps.
 */
package com.renranex.roar.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.gyf.immersionbar.ImmersionBar
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.CommentBean
import com.renranex.roar.entity.TrendData
import com.renranex.roar.result.UploadPublishStatus
import com.renranex.roar.ui.adapter.CommentListAdapter
import com.renranex.roar.ui.adapter.VoiceCountDownTimer
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.ui.viewmodule.PublishDynamicViewModule
import com.renranex.roar.ui.viewmodule.TrendDetailViewModule
import com.renranex.roar.utils.AudioPlayer
import com.renranex.roar.utils.DateUtils
import com.renranex.roar.utils.KeyboardUtils
import com.renranex.roar.utils.SvgaParserHolder
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.utils.UserSession
import com.renranex.roar.widget.CustomLoadMoreView
import java.util.concurrent.ConcurrentHashMap
import kotlinx.android.synthetic.main.activity_trend_detail.*
import org.json.JSONObject
import unnamed.AudioChannelManager
import unnamed.ImageSelector

/**
 * 动态详情
 */
class TrendDetailActivity : KotlinBaseViewModelActivity<TrendDetailViewModule>(), SwipeRefreshLayout.OnRefreshListener,
    IssueObserver {
    /**
     * The single voice countdown; startTimer cancels the previous timer before replacing it, so at
     * most one ticks, and stopTimer cancels it but keeps the reference.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Sends a GrowingIO MomentsDetail event carrying the source, then opens this activity with
         * trendId. The optional mb callback can add the other extras this screen reads, such as
         * commentId, comment and showKeyboard.
         */
        fun enterDynamicDetail(
            context: Context,
            source: String,
            trendId: String,
            mb: ((Intent) -> Unit)? = null,
        ) {
            val json = JSONObject()
            json.put("MomentsSource", source)
            AbstractGrowingIO.getInstance().track(TrackEvents.E_MomentsDetail, json)
            val intent = Intent(context, TrendDetailActivity::class.java)
            intent.putExtra("trendId", trendId)
            // mb runs before startActivity, so any extras it adds reach the new activity.
            mb?.invoke(intent)
            context.startActivity(intent)
        }
    }

    var commentAdapter: CommentListAdapter? = null
    var inputVisible = false
    var publishDynamicViewModule: PublishDynamicViewModule? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Header follow label; setFollowView does nothing while this is null.
     */
    var followView: TextView? = null // 关注
    var commentClickView: View? = null //评论点击的view
    /**
     * Set by the chat-up click handler in initView just before viewModel.chatUp, and only for
     * users not yet accosted.
     */
    var clickedHolder: BaseViewHolder? = null //被点击冲的holder
    var clickedTrend: TrendData? = null//被点击的trend对象

    override fun getLayoutId(): Int = R.layout.activity_trend_detail

    override fun providerVMClass(): Class<TrendDetailViewModule> = TrendDetailViewModule::class.java

    private var initialFlag = true

    override fun initData() {
        // Missing extras become empty strings, so the view model gets non-null ids from here;
        // createComment later resets commentId and comment to null.
        viewModel.trendId = intent?.getStringExtra("trendId") ?: ""
        viewModel.commentId = intent?.getStringExtra("commentId") ?: ""
        viewModel.comment = intent?.getStringExtra("comment") ?: ""
        viewModel.getTrendDetail()
        // Observers are attached after getTrendDetail is started; LiveData hands each active
        // observer the latest value, so a quick reply is not lost.
        viewModel.likeFlag.observe(this, LikeFlagObserver(this))
        viewModel.moreCommentListLiveData.observe(this, MoreCommentObserver(this))
        viewModel.showAdDialog.observe(this, ShowAdDialogObserver(this))
        viewModel.deleteTag.observe(this, DeleteTagObserver(this))
        viewModel.followFlag.observe(this, FollowFlagObserver(this))
        viewModel.pageListLiveData.observe(this, PageListObserver(this))
        // Activity-scoped upload view model; its uploadSuccess reports the uploads that
        // setSelectPhotos starts.
        publishDynamicViewModule = ViewModelProviders.of(this).get(PublishDynamicViewModule::class.java)
        publishDynamicViewModule?.uploadSuccess?.observe(this, UploadSuccessObserver(this))
        viewModel.sentCommentResponse.observe(this, SentCommentObserver(this))
        viewModel.sentCommentBackResponse.observe(this, SentCommentBackObserver(this))
        viewModel.delCommentResponse.observe(this, DelCommentObserver(this))
        viewModel.chatUpResult.observe(this, ChatUpObserver(this))
        viewModel.accosted.observe(this, AccostedObserver(this))
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Immersive bar styling is applied only on API 17 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ImmersionBar.with(this)
                .navigationBarColor(R.color.immersionBarColorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .keyboardEnable(true)
                .init()
        }

        btnBack?.setOnClickListener(BtnBackClickListener(this))

        srfRefresh?.setOnRefreshListener(this)
        layoutManager = LinearLayoutManager(this)
        rvComment.layoutManager = layoutManager
        commentAdapter = CommentListAdapter(mDataList)
        commentAdapter?.setLickClickListener { isLick, trendId ->
            this.viewModel.like(isLick, trendId)
        }
        rvComment.adapter = commentAdapter
        commentAdapter?.setLoadMoreView(customLoadMoreView)
        // With the adapter library's load-more, this turns paging off when the first page doesn't
        // fill the list.
        commentAdapter?.disableLoadMoreIfNotFullPage(rvComment)
        commentAdapter?.setOnLoadMoreListener(LoadMoreListener(this), rvComment)
        sndMsg?.setOnClickListener(SendMsgClickListener(this))
        llInputEdit.setOnClickListener(InputEditClickListener(this))
        keyView.setOnClickListener(KeyViewClickListener(this))
        iv_comment_photo.setOnClickListener(CommentPhotoClickListener(this))
        ivMore.setOnClickListener(MoreClickListener(this))
        commentAdapter!!.setOnItemChildLongClickListener(ItemChildLongClickListener(this))
        commentAdapter?.setOnItemChildClickListener(ItemChildClickListener(this))
        //是否需要弹出键盘
        val isShowKeyboard = intent.getBooleanExtra("showKeyboard", false)
        // The keyboard is opened on the main looper 350 ms after initView instead of immediately.
        if (isShowKeyboard) {
            Handler().postDelayed(ShowKeyboardRunnable(this), 350)
        }

        //自己的点击事件
        commentAdapter?.setOnChatUpClick { item, holder ->
            TrackEvents.setChatSource("动态")
            // 表示认识   直接进入聊天界面
            if (item.accosted) {
                UserSession.enterChatFromLive(this, item.userId.toString(), item.nickname)
            } else {
                commentAdapter?.setShowSvga(true)
                this.clickedHolder = holder
                this.clickedTrend = item
                viewModel.chatUp(item.userId)
            }
        }

        // Registers for comment-delete notices; onDestroy removes this observer again.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_COMMENT_DELETE, this) //监听删除评论
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results without data are ignored; REQUEST_CODE 18 is the code that showImageSelector
        // starts with.
        if (requestCode == REQUEST_CODE && data != null) {
            setSelectPhotos(data)
        }
    }

    // 事件监听器处理
    override fun onDataChanged(key: IssueKey?, value: Any?) {
        if (key === IssueKey.ISSUE_KEY_COMMENT_DELETE) {
            // Deletes whatever delCommentId holds when the notice arrives, so it must be set
            // first; its default is an empty string.
            viewModel.delCommentById(delCommentId)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverCenter.getInstance().removeObserver(this)
    }

    override fun onRefresh() {
        // Refetches with false, while refresh() passes true. Only the first attached child row
        // gets its voice UI reset, using the same steps as stopping in setVoiceLinster.
        viewModel.getTrendDetail(false)
        val view = layoutManager?.getChildAt(0)
        if (view != null) {
            AudioPlayer.getInstance().stop()
            AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enablePlayChannel(true)
            AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enableLocalAudio(true)
            view.tag = "停止"
            view.findViewById<ImageView>(R.id.ivOper).setImageResource(R.drawable.icon_audio_stop)
            view.findViewById<View>(R.id.voiceLine).visibility = View.VISIBLE
            view.findViewById<SVGAImageView>(R.id.voiceSvga)?.stopAnimation()
            view.findViewById<SVGAImageView>(R.id.voiceSvga)?.visibility = View.GONE
            stopTimer()
        }
    }

    /**
     * 请求码
     */
    val REQUEST_CODE: Int = 18
    private val customLoadMoreView: CustomLoadMoreView by lazy { CustomLoadMoreView() }
    var mDataList: MutableList<MultiItemEntity> = ArrayList()

    /**
     * Builds a local comment from the current user and the edit box text, using
     * viewModel.commentId as both id and fatherId. It then clears commentId and comment so the
     * next comment doesn't reuse them. It always returns a non-null bean.
     */
    fun createComment(): CommentBean? {
        val comment = CommentBean()
        comment.avatar = UserSession.getUserInfo()?.avatar
        comment.id = viewModel.commentId ?: ""
        comment.fatherId = viewModel.commentId ?: ""
        comment.comment = edit.text.toString()
        comment.nickname = UserSession.getUserInfo()?.nickname
        comment.time = DateUtils.currentTimeToString(7, "-")
        comment.userId = UserSession.getUserId()
        comment.type = 0
        viewModel.commentId = null
        viewModel.comment = null
        // When the list holds exactly three rows and the third has itemType 3, that row is removed
        // first. Example: [trend, a, type-3] becomes [trend, a], and the new comment is appended
        // at index 2.
        if (commentAdapter?.data?.size == 3 && commentAdapter?.data?.get(2)?.itemType == 3) {
            commentAdapter?.remove(2)
        }
        commentAdapter?.addData(commentAdapter?.data?.size ?: 0, comment)
        rvComment.smoothScrollToPosition(commentAdapter?.data?.size ?: 0)
        return comment
    }

    fun refresh() {
        viewModel.getTrendDetail(true)
    }

    /**
     * 显示输入框的时候点击评论
     */
    fun replyToggleInputLayout() {
        edit.isFocusableInTouchMode = true
        edit.requestFocus()
        comment_operation.visibility = View.VISIBLE
        keyView.visibility = View.VISIBLE
        KeyboardUtils.showKeyboard(edit)
        AbstractGrowingIO.getInstance().track(TrackEvents.G_MomentsComment)
    }

    /**
     * 设置评论列表头部的follow ui
     */
    fun setFollowView(isFollow: Boolean) {
        followView?.apply {
            // The label toggles between 已关注 (following) and 关注 (follow).
            text = if (isFollow) "已关注" else "关注"
        }
    }

    /**
     * 设置所有选中的照片
     */
    private fun setSelectPhotos(data: Intent) {
        // Only the first selected path and the first size are used. The is_sub_comments flag and
        // its position choose between a top-level comment and a sub-comment row.
        val select = data.getStringArrayListExtra("select_result")
        val imgUrl = select[0]
        val photosSize = data.getIntegerArrayListExtra("select_result_size")[0]
        val isSubComments: Boolean = data.getBooleanExtra("is_sub_comments", false)
        val isSubCommentsPosition: Int = data.getIntExtra("is_sub_comments_position", 0)
        // A top-level comment is added unless the result is a sub-comment with a non-negative
        // position; toggleInputLayout stores position -1, which always lands here.
        if (!isSubComments || isSubCommentsPosition < 0) {
            val bean = CommentBean()
            bean.avatar = UserSession.getUserInfo()?.avatar
            bean.nickname = UserSession.getUserInfo()?.nickname
            bean.time = DateUtils.currentTimeToString(7, "-")
            bean.userId = UserSession.getUserId()
            bean.backNickname = viewModel.trendDataResult?.nickname
            bean.backUserId = viewModel.trendDataResult?.userId
            bean.picUrls = mutableListOf(imgUrl)


            // Same three-row, itemType 3 removal as in createComment, so the picture comment is
            // appended to the end of the list.
            if (commentAdapter?.data?.size == 3 && commentAdapter?.data?.get(2)?.itemType == 3) {
                commentAdapter?.remove(2)
            }

            val position = commentAdapter?.data?.size ?: 0

            val uploadStatus = UploadPublishStatus()
            uploadStatus.url = imgUrl
            uploadStatus.position = position
            publishDynamicViewModule?.requestUploadFile(
                imgUrl,
                "PIC_URL_WITH_SHUMEI_CHECK",
                "图片",
                imgUrl,
                photosSize,
                this,
                position
            ) //请求上传
            // The status key is the URL with the position appended. Example: "/p/a.jpg" at
            // position 5 gives "/p/a.jpg5". The same position is also passed to requestUploadFile.
            bean.map.put(imgUrl + position, uploadStatus)
            bean.type = 0
            commentAdapter?.addData(
                position
                , bean
            )
            rvComment.smoothScrollToPosition(commentAdapter?.data?.size ?: 0)
        } else {
            // If the row at that position isn't a CommentBean, nothing is added.
            val bean = commentAdapter?.getItem(isSubCommentsPosition) as? CommentBean
            if (bean != null) {
                val sbBean = CommentBean()
                sbBean.userId = UserSession.getUserId()
                sbBean.nickname = UserSession.getUserInfo()?.nickname
                sbBean.avatar = UserSession.getUserInfo()?.avatar ?: null
                sbBean.backUserId = bean.userId
                sbBean.backNickname = bean.nickname
                sbBean.backAvatar = bean.avatar
                sbBean.picUrls = mutableListOf(imgUrl)
                sbBean.subComments = true
                sbBean.time = DateUtils.currentTimeToString(7, "-")
                // A reply to a reply keeps its parent's fatherId; a reply to a top-level comment,
                // whose fatherId is empty, uses the parent's id.
                sbBean.fatherId = bean.fatherId.ifEmpty { bean.id }
                // The sub-comment goes directly below its parent. Example: parent at 4, new row at
                // 5 with type 4, while top-level rows use type 0.
                val position = isSubCommentsPosition + 1

                val uploadStatus = UploadPublishStatus()
                uploadStatus.url = imgUrl
                uploadStatus.position = position
                publishDynamicViewModule?.requestUploadFile(
                    imgUrl,
                    "PIC_URL_WITH_SHUMEI_CHECK",
                    "图片",
                    imgUrl,
                    photosSize,
                    this,
                    position
                ) //请求上传
                sbBean.map.put(imgUrl + position, uploadStatus)
                sbBean.type = 4

                commentAdapter?.addData(position, sbBean)
                rvComment.smoothScrollToPosition(position)
            }
        }
    }

    /**
     * Acts only on TrendData rows with a non-empty voiceUrl. A tag of "播放" means the clip is
     * playing, so this call stops it; any other tag, null included, starts playback. While the
     * clip plays, the AudioChannelManager play channel and local audio are turned off; stopping
     * turns them back on and cancels the countdown.
     */
    fun setVoiceLinster(adapter: CommentListAdapter, position: Int, view: View) {
        val data = adapter.getItem(position)
        if (data is TrendData) {
            if (data.voiceInfo?.voiceUrl?.isNotEmpty() == true) {
                if ("播放" == view.tag) {
                    AudioPlayer.getInstance().stop()
                    AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enablePlayChannel(true)
                    AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enableLocalAudio(true)
                    view.tag = "停止"
                    view.findViewById<ImageView>(R.id.ivOper).setImageResource(R.drawable.icon_audio_stop)
                    view.findViewById<View>(R.id.voiceLine).visibility = View.VISIBLE
                    view.findViewById<SVGAImageView>(R.id.voiceSvga)?.stopAnimation()
                    view.findViewById<SVGAImageView>(R.id.voiceSvga)?.visibility = View.GONE
                    stopTimer()
                } else {
                    // The listener is set before playAudio so that it receives this clip's
                    // callbacks for the same row view.
                    AudioPlayer.getInstance().setOnPlayerListener(VoicePlayerListener(data, this, view))
                    AudioPlayer.getInstance().playAudio(data.voiceInfo?.voiceUrl, true)
                    view.findViewById<ImageView>(R.id.ivOper).setImageResource(R.drawable.icon_voice_pause)
                    view.tag = "播放"
                    AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enablePlayChannel(false)
                    AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enableLocalAudio(false)
                    view.findViewById<View>(R.id.voiceLine).visibility = View.GONE
                    view.findViewById<SVGAImageView>(R.id.voiceSvga).visibility = View.VISIBLE
                    view.findViewById<SVGAImageView>(R.id.voiceSvga)?.startAnimation()
                    // The voice animation is decoded from assets, and SvgaDecodeCallback gets this
                    // row view.
                    SvgaParserHolder.parser.decodeFromAssets("svga/voice_svga.svga", SvgaDecodeCallback(this, view))
                }
            }
        }
    }

    fun showImageSelector(position: Int) {
        // Picks a single image, with the camera allowed. The toolbar's comment_sub tag must
        // already hold a Boolean, as toggleInputLayout sets it, because it is cast directly.
        ImageSelector.builder()
            .useCamera(true)
            .setSingle(true)
            .setMaxSelectCount(1)
            .canPreview(false)
            .setAllPhoto(true)
            .setDialogStyle(true)
            .setSubComments(toolbar.getTag(R.id.comment_sub) as Boolean)
            .setSubCommentsPosition(position)
            .start(this, REQUEST_CODE)
    }

    fun startMyAlbum(list: List<String>, position: Int) {
        startActivity(Intent(this, StarGalleryActivity::class.java).apply {
            this.putExtra("page_index", position)
            // The list is cast to ArrayList, so callers must pass one.
            this.putStringArrayListExtra("star_photo_list", list as ArrayList<String>)
        })
    }

    /**
     * -1 means no comment is being deleted.
     */
    var delCommentPosition: Int = -1//被删除的评论id position
    var delCommentId: String = "" //被删除的评论id   用来刷新列表的

    var fatherId: String = "" //父级ID
    private val map: ConcurrentHashMap<Int, String> by lazy {
        ConcurrentHashMap<Int, String>()
    }

    fun startTimer(voiceTime: Long, voiceTimeView: TextView) {
        countDownTimer?.cancel()
        // VoiceCountDownTimer gets the seconds as an Int, a total length of voiceTime*1000+500 ms
        // and a 1000 ms tick. Example: 10 s gives 10500 ms and ticks once a second.
        countDownTimer = VoiceCountDownTimer(voiceTimeView, voiceTime.toInt(), voiceTime * 1000 + 500, 1000)
        countDownTimer?.start()
    }

    /**
     * 关闭定时器
     */
    private fun stopTimer() {
        countDownTimer?.cancel()
    }

    var previewList: ArrayList<String> = ArrayList()

    /**
     * Hiding closes the keyboard and brings back the hint only if nothing was typed. Showing
     * points the input at the trend itself: comment_id is set to trendId, comment_sub to false and
     * comment_sub_position to -1.
     */
    fun toggleInputLayout() {
        if (inputVisible) {
            KeyboardUtils.hideKeyboard(edit)
            if (edit.text.toString().isEmpty()) {
                edit.hint = "我来说两句…"
            }
            inputVisible = false
            comment_operation.visibility = View.GONE
            keyView.visibility = View.GONE
        } else {
            edit.isFocusableInTouchMode = true
            edit.requestFocus()
            comment_operation.visibility = View.VISIBLE
            keyView.visibility = View.VISIBLE
            KeyboardUtils.showKeyboard(edit)
            toolbar.setTag(R.id.comment_id, viewModel.trendId)
            toolbar.setTag(R.id.comment_sub, false)
            toolbar.setTag(R.id.comment_sub_position, -1)
            inputVisible = true
            AbstractGrowingIO.getInstance().track(TrackEvents.G_MomentsComment)
        }
    }

    // 修改评论的数量
    fun changeRecommentCount(count: Int) {
        // Walks fixed child indices. In the first attached child: ConstraintLayout, then child 3
        // (RelativeLayout), then child 1 (LinearLayout), then its child 1 (TextView). In the
        // second attached child: LinearLayout, then child 1 (TextView). Each step checks the type,
        // so any layout mismatch skips the update, and exceptions are swallowed. The counts shown
        // therefore depend on the current child order and on which rows are attached.
        try {
            val view = layoutManager?.getChildAt(0)
            if (view is ConstraintLayout) {
                val rlRecommendRoot = view.getChildAt(3)
                if (rlRecommendRoot is RelativeLayout) {
                    val recommend = rlRecommendRoot.getChildAt(1)
                    if (recommend is LinearLayout) {
                        val rlRecommendTag = recommend.getChildAt(1)
                        if (rlRecommendTag is TextView) {
                            rlRecommendTag.text = count.toString()
                        }
                    }
                }
            }
            val bottomView = layoutManager?.getChildAt(1)
            if (bottomView is LinearLayout) {
                val bottomTv = bottomView.getChildAt(1)
                if (bottomTv is TextView) {
                    bottomTv.text = count.toString()
                }
            }
        } catch (e: Exception) {

        }

    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen re-enables the audio channels, stops playback and cancels the
        // countdown, as the stop path in setVoiceLinster does.
        AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enablePlayChannel(true)
        AudioChannelManager.getInstance(RoarBaseApplication.getApplication()).enableLocalAudio(true)
        AudioPlayer.getInstance().stop()
        stopTimer()
    }

}
