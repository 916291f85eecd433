/*
 * Builds a bottom sheet for a live room that offers share targets (QQ, QQ space, WeChat, WeChat
 * moments, in-app friends) and, for room admins, a grid of room management actions. Construction
 * reads the current room from RoomManager, derives the share title and domain from the cached
 * config, fills the action list, and then binds views and click listeners. A click builds a
 * ShareInfoResult from the dialog's share fields and hands it to shareToTencent, which picks a
 * platform API from ShareManager. Callers can replace the link, image or titles through
 * setShareTargetUrl before the user taps. The dialog registers itself with ObserverCenter in
 * initView and removes itself in dismiss.
 */
package com.renranex.roar.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.lianlwl.erpang.R
import com.renranex.roar.config.KeyConfig.ShareType
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueKey.ISSUE_SHARE_SUCCESS
import com.renranex.roar.control.observer.IssueKey.ISSUE_SHOW_NOVICE_RED_DOT_NOTIFY
import com.renranex.roar.entity.MoreActionItem
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.ui.activity.MyRongFriendListActivity
import com.renranex.roar.ui.adapter.MoreActionAdapter
import com.renranex.roar.ui.live.activity.LiveRoomAudioViewModel
import com.renranex.roar.wxapi.ShareInfoResult
import com.renranex.roar.wxapi.ShareManager
import kotlinx.android.synthetic.main.live_room_bottom_more_action_dlg.*
import org.json.JSONObject
import unnamed.BaseDialog
import unnamed.WeChatShareApi
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.UserSession
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.utils.ShareUtil
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.ImConnectionMonitor
import com.renranex.roar.utils.DialogUtils
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.config.ServerUrls
import com.renranex.roar.control.observer.ObserverCenter

/**
 * The context is cast to both FragmentActivity and Activity during construction, so it must be a
 * FragmentActivity or construction throws ClassCastException.
 */
class ShareRoomDialog(private val context: Context) : BaseDialog(context, R.layout.live_room_bottom_more_action_dlg, -1, -2, 80), IssueObserver, View.OnClickListener {

    /**
     * Keys that callers pass as the share type to setShareTargetUrl; SHARE_LOCAL_IMG and SHARE_URL
     * are JVM statics, while from Java SHARE_TYPE is reached through Companion.
     */
    companion object {
        private val shareTypeKey = "SHARE_TYPE"
        private val shareLocalImgKey = "SHARE_LOCAL_IMG"
        private val shareUrlKey = "SHARE_URL"

        val SHARE_TYPE: String
            get() = shareTypeKey

        @JvmStatic
        val SHARE_LOCAL_IMG: String
            get() = shareLocalImgKey

        @JvmStatic
        val SHARE_URL: String
            get() = shareUrlKey
    }

    /**
     * Backing list handed to the adapter in initListView; setPara clears and refills this same
     * instance, so the adapter keeps seeing the current items.
     */
    private val actionItems = arrayListOf<MoreActionItem>()

    private var shareDomain: String? = null        // 分享域名
    private var shareTitle = ""         // 分享标题
    private var shareSubTitle = ""      // 分享副标题
    /**
     * Only read in onClick, where a non-empty value replaces the built default link.
     */
    private var customShareUrl = ""      // 自定义url
    private var shareTargetUrl = ""      // 分享跳转链接
    private var localImagePath = ""      // 本地图片地址
    /**
     * Decides in onClick whether a share carries a web link or a local image; any value other than
     * the two keys makes the share buttons send nothing, though tracking still runs.
     */
    private var shareType = shareUrlKey       // 分享跳转链接/本地图片
    private var adapter: MoreActionAdapter? = null
    private var roomInfo: LiveRoomInfoResult? = null
    private var fromWebFlag = false// 是否从网页打开

    /**
     * Scoped to the activity, so this is the same LiveRoomAudioViewModel instance the room screen
     * uses.
     */
    val viewModel = ViewModelProviders.of(context as FragmentActivity).get(LiveRoomAudioViewModel::class.java)

    /**
     * Order matters: setReslut and setPara fill the share strings and actionItems first, then
     * initView builds the adapter and hands it that list, since the adapter is still null while
     * setPara runs.
     */
    init {
        // The admin grid's listener opens the password dialog on the room screen through this.
        setOwnerActivity(context as Activity)
        DialogUtils.setBottomDialogAttribute(this, Gravity.BOTTOM, R.style.mobileGiftDialogWindowAnim, 0.3f)
        setOnDismissListener(DismissListener)
        // With no current room, setReslut stores null and setPara is skipped, leaving the admin
        // grid empty.
        setReslut(RoomManager.getMResult())
        RoomManager.getMResult()?.let { setPara(it, RoomManager.isRoomLive(), RoomManager.isRoomLocked(), RoomManager.getRoomAdminType()) }
        initView()
    }

    private fun initListView() {
        // Five columns, so seven admin actions lay out as one full row of five plus a row of two.
        val layoutManager = GridLayoutManager(context, 5)
        listView.layoutManager = layoutManager
        layoutManager.orientation = RecyclerView.VERTICAL
        adapter = MoreActionAdapter()
        listView.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL)
        val drawable = ContextCompat.getDrawable(context, R.drawable.sign_item_divider)
        drawable?.let { dividerItemDecoration.setDrawable(it) }
        listView.addItemDecoration(dividerItemDecoration)
        adapter?.setNewData(actionItems)
        adapter?.notifyDataSetChanged()
    }

    /**
     * The image URL fills both image fields; a non-empty local path also flags the share as a
     * local image, while a null or empty path leaves that flag untouched.
     */
    private fun initShareInfo(title: String, subTitle: String, targetUrl: String, imgUrl: String, localImagePath: String?): ShareInfoResult {
        val shareInfo = ShareInfoResult()
        shareInfo.shareImageUrl = imgUrl
        shareInfo.shareStarPicUrl = imgUrl
        shareInfo.shareTargetUrl = targetUrl
        shareInfo.mShareTitle = title
        shareInfo.shareMessage = subTitle
        // shareToTencent overwrites this roomType with 11 before sending.
        shareInfo.roomType = 0x3
        shareInfo.loacalImagePath = localImagePath
        if (!TextUtils.isEmpty(shareInfo.loacalImagePath)) {
            shareInfo.isShareLocalImg = true
        }

        return shareInfo
    }

    /**
     * The admin type must be non-zero for any action to appear; the 1..9 loop only fixes the
     * display order of the optional items.
     */
    private fun setPara(result: LiveRoomInfoResult, isRoomLive: Boolean, isRoomLocked: Boolean, roomAdminType: Int) {
        roomInfo = result
        actionItems.clear()
        // Example: type 2, room type 0, lock feature on, room unlocked and live gives seven items:
        // edit info, topic, member title, lock room, blacklist, room play, close room; the admin
        // setter and interaction management need type 1.
        if (roomAdminType != 0) {
            for (i in 1..9) {
                when (i) {
                    1 -> {
                        val modRoomInfo = MoreActionItem()
                        modRoomInfo.name = "修改房间资料"
                        modRoomInfo.resid = R.drawable.modify_room_icon
                        actionItems.add(modRoomInfo)
                    }
                    2 -> {
                        if (RoomManager.checkRoomType(0)) {
                            val modRoomTopic = MoreActionItem()
                            modRoomTopic.name = "修改房间话题"
                            modRoomTopic.resid = R.drawable.room_topic_icon
                            actionItems.add(modRoomTopic)
                        }
                    }
                    3 -> {
                        if (roomAdminType == 1) {
                            val modRoomTopic = MoreActionItem()
                            modRoomTopic.name = "设置管理员"
                            modRoomTopic.resid = R.drawable.room_manage_icon
                            actionItems.add(modRoomTopic)
                        }
                    }
                    4 -> {
                        val setTitle = MoreActionItem()
                        setTitle.name = "设置成员头衔"
                        setTitle.resid = R.drawable.head_title_icon
                        actionItems.add(setTitle)
                    }
                    5 -> {
                        if(roomAdminType == 1 || roomAdminType == 2){
                            // The lock item appears only when the cached config exists and enables
                            // room locking; its label and icon mirror the current lock state.
                            val setLock = CacheStore.getFlintConfigResult()
                            if(setLock != null && setLock.lockRoom){
                                val roomLock = MoreActionItem()
                                if (isRoomLocked) {
                                    roomLock.name = "解锁房间"
                                    roomLock.resid = R.drawable.unlock_room_icon
                                } else {
                                    roomLock.name = "锁房间"
                                    roomLock.resid = R.drawable.lock_room_icon
                                }
                                actionItems.add(roomLock)
                            }
                        }
                    }
                    6 -> {
                        if(roomAdminType == 1 || roomAdminType == 2){
                            val roomBlacklist = MoreActionItem()
                            roomBlacklist.name = "房间黑名单"
                            roomBlacklist.resid = R.drawable.icon_black_list
                            actionItems.add(roomBlacklist)
                        }
                    }
                    7 -> {
                        val play = MoreActionItem()
                        play.name = "房间玩法"
                        play.resid = R.drawable.game_icon
                        actionItems.add(play)
                    }
                    8 ->{
                        // Interaction management needs room type 1 or 2 and admin type 1.
                        if((RoomManager.checkRoomType(1) || RoomManager.checkRoomType(2)) && roomAdminType == 1){
                            val roomHudong = MoreActionItem()
                            roomHudong.name = "房间互动管理"
                            roomHudong.resid = R.drawable.hudong_admin_icon
                            actionItems.add(roomHudong)
                        }
                    }
                    9 -> {
                        val roomStatus = MoreActionItem()
                        if (isRoomLive) {
                            roomStatus.name = "关闭房间"
                            roomStatus.resid = R.drawable.close_room_icon
                        } else {
                            roomStatus.name = "开启房间"
                            roomStatus.resid = R.drawable.open_room_icon
                        }
                        actionItems.add(roomStatus)
                    }
                }
            }
        }
        // A no-op during construction because the adapter does not exist yet.
        adapter?.notifyDataSetChanged()
    }

    /**
     * The Elvis binds tighter than the comparison, so a missing room counts as id 0 and falls
     * through to the view model's open call; only type-0 rooms with a positive id get the room
     * choice dialog.
     */
    fun adminOpenRoom() {
        if (RoomManager.checkRoomType(0) && RoomManager.getMResult()?.id ?:0 > 0) {
            val dlg = RoomChoiceDialog(context, 0)
            dlg.setReslut(RoomManager.getMResult()?.id ?:0)
            dlg.show()
        }else {
            viewModel.adminOpenRoom()
        }
    }

    /**
     * Titles are set only when the cached config has publicData; otherwise shareTitle and
     * shareSubTitle stay empty. A null room result puts the text null into the subtitle through
     * String.format.
     */
    private fun setReslut(inforesult: LiveRoomInfoResult?) {
        roomInfo = inforesult

        val firResult = CacheStore.getFlintConfigResult()
        if (firResult != null && firResult.publicData != null) {
            // 分享域名
            shareDomain = firResult.publicData!!.shareDomain
            shareSubTitle = String.format("我在耳旁App(%s)，这里的人都好有才啊～", inforesult?.title)//房间名称
            shareTitle = "快点来，一起玩"
        }
    }

    /**
     * A null result does nothing. WeChat-type APIs need the app installed and friend sending
     * supported, else only a toast is shown; every other API shares directly.
     */
    private fun shareToTencent(result: ShareInfoResult?, type: ShareType) {
        if (result != null) {
            ShareUtil.setShareType(type)
            result.roomType = 11
            result.isShareWebUrl = true
            val apiInterface = ShareManager.getInstance().getShareApi(type, context as Activity)
            if (apiInterface is WeChatShareApi) {
                val qqShareApi: WeChatShareApi = apiInterface
                if (qqShareApi.isInstalled()) {
                    if (qqShareApi.isSupportSendFriend()) {
                        qqShareApi.share(result, SendFriendCallback)
                    } else {
                        ToastUtils.showToast("NO_SUPPORT_SEND_FRIEND")
                    }
                } else {
                    ToastUtils.showToast("WECHAT_NOT_INSTALLED")
                }
            } else {
                apiInterface.share(result, ShareCallback)
            }
        }
    }

    /**
     * Undoes the registration made in initView, so the dialog stops receiving novice red-dot
     * notices once closed.
     */
    override fun dismiss() {
        super.dismiss()
        ObserverCenter.getInstance().removeObserver(this)
    }

    /**
     * Calls into views of the inflated layout, so it must run after the content view exists.
     */
    fun initView() {
        ObserverCenter.getInstance().addObserver(ISSUE_SHOW_NOVICE_RED_DOT_NOTIFY, this)
        initListView()
        adapter?.setListener(MoreActionItemClickListener(this))

        // Sets grid, divider line, banner and in-app friend visibility from the current admin
        // type, cached config and IM connection state.
        updateViewBanner()
        qq_friend?.setOnClickListener(this)
        qq_space?.setOnClickListener(this)
        webchat_friend?.setOnClickListener(this)
        web_chat_friend_circle?.setOnClickListener(this)
        erpang_friend?.setOnClickListener(this)
    }

    /**
     * The link is built only while shareTargetUrl is empty, then reused by later clicks; a URL or
     * image path given through setShareTargetUrl skips this block.
     */
    override fun onClick(view: View?) {
        if (TextUtils.isEmpty(shareTargetUrl)) {
            //未设置自定义链接
            shareTargetUrl = String.format(ServerUrls.getShareUrl(), RoomManager.getCurrRoomID().toString(), UserSession.getUserId().toString())
            // 域名替换
            if (shareDomain != null && shareDomain!!.isNotEmpty()) {
                // Replaces every occurrence of domain, ignoring case, with the configured share
                // domain from the cached config.
                shareTargetUrl = shareTargetUrl.replace("domain", shareDomain!!, true)
            }

            if (!TextUtils.isEmpty(customShareUrl)) {
                shareTargetUrl = customShareUrl
            }
        }

        // Buttons compare by identity with the synthetic view properties bound to this dialog's
        // layout.
        when (view) {
            qq_friend -> {
                if (shareType == shareLocalImgKey) {
                    val shareInfo = initShareInfo(shareTitle, shareSubTitle, shareTargetUrl, "", localImagePath)
                    shareInfo.extraType = 1
                    shareToTencent(shareInfo, ShareType.QQ)
                } else if (shareType == shareUrlKey) {
                    val shareInfo = initShareInfo(shareTitle, shareSubTitle, shareTargetUrl, "", null)
                    shareInfo.extraType = 1
                    shareToTencent(shareInfo, ShareType.QQ)
                }

                // Both QQ flags fire right after the share request is handed off, before any
                // platform result returns.
                ShareDlg.shareInProgress = true
                if (TrackEvents.shareRoomButtonFlag) {
                    val json = JSONObject()
                    json.put("ShareSource", "QQ")
                    AbstractGrowingIO.getInstance().track("D_ShareRoomButton", json)
                }
                ObserverCenter.getInstance().notifyDataChanged(ISSUE_SHARE_SUCCESS)
            }
            qq_space -> {
                if (shareType == shareLocalImgKey) {
                    // QQ space is the only target that sends the room cover as the share image; a
                    // missing room gives an empty string.
                    val shareInfo = initShareInfo(shareTitle, shareSubTitle, shareTargetUrl, RoomManager.getMResult()?.cover ?: "", localImagePath)
                    shareInfo.extraType = 0
                    shareToTencent(shareInfo, ShareType.QZONE)
                } else if (shareType == shareUrlKey) {
                    val shareInfo = initShareInfo(shareTitle, shareSubTitle, shareTargetUrl, RoomManager.getMResult()?.cover ?: "", null)
                    shareInfo.extraType = 0
                    shareToTencent(shareInfo, ShareType.QZONE)
                }
                ShareDlg.shareInProgress = true
                // Runs DelayedHideTask two seconds after the QQ space share is started.
                Handler().postDelayed(DelayedHideTask(this), 2000)
                if (TrackEvents.shareRoomButtonFlag) {
                    val json = JSONObject()
                    json.put("ShareSource", "QQ空间")
                    AbstractGrowingIO.getInstance().track("D_ShareRoomButton", json)
                    ShareUtil.shareSuccessGIOReport("QQ空间")
                }
            }
            webchat_friend -> {
                if (shareType == shareLocalImgKey) {
                    val shareInfo = initShareInfo(shareTitle, shareSubTitle, shareTargetUrl, "", localImagePath)
                    shareToTencent(shareInfo, ShareType.WECHAT)
                } else if (shareType == shareUrlKey) {
                    val shareInfo = initShareInfo(shareTitle, shareSubTitle, shareTargetUrl, "", null)
                    shareToTencent(shareInfo, ShareType.WECHAT)
                }
                if (TrackEvents.shareRoomButtonFlag) {
                    val json = JSONObject()
                    json.put("ShareSource", "微信")
                    AbstractGrowingIO.getInstance().track("D_ShareRoomButton", json)
                }
            }

            web_chat_friend_circle -> {   //朋友圈
                if (shareType == shareLocalImgKey) {
                    val shareInfo = initShareInfo(shareTitle, shareSubTitle, shareTargetUrl, "", localImagePath)
                    shareToTencent(shareInfo, ShareType.WECHAT_FRIENDS)
                } else if (shareType == shareUrlKey) {
                    val shareInfo = initShareInfo(shareTitle, shareSubTitle, shareTargetUrl, "", null)
                    shareToTencent(shareInfo, ShareType.WECHAT_FRIENDS)
                }
                if (TrackEvents.shareRoomButtonFlag) {
                    val json = JSONObject()
                    json.put("ShareSource", "朋友圈")
                    AbstractGrowingIO.getInstance().track("D_ShareRoomButton", json)
                }
                // Only the moments share closes the dialog, which also drops its observer
                // registration.
                dismiss()
            }
            erpang_friend -> {
                // Opens the in-app friend list instead of a platform share; the button is hidden
                // when the IM connection is not alive.
                val intent = Intent(context, MyRongFriendListActivity::class.java)
                context.startActivity(intent)
                if (TrackEvents.shareRoomButtonFlag) {
                    val json = JSONObject()
                    json.put("ShareSource", "耳旁好友")
                    AbstractGrowingIO.getInstance().track("D_ShareRoomButton", json)
                }
            }
        }
    }

    /**
     * The payload for the red-dot key must be a Boolean, since it is cast without a check; other
     * keys and null payloads are ignored.
     */
    override fun onDataChanged(key: IssueKey?, args: Any?) {
        if (key == ISSUE_SHOW_NOVICE_RED_DOT_NOTIFY && args != null) {
            val boolean = args as Boolean
            showTaskDot(boolean)
        }
    }

    fun showTaskDot(show: Boolean) {

    }

    /**
     * 是否从网页打开
     */
    fun setFromWebFlag(flag: Boolean) {
        // Choosing the web-opened state hides the friend button, admin grid and banner and shows
        // the tip; clearing it only hides the tip and leaves the others as they were.
        fromWebFlag = flag
        if (fromWebFlag) {
            erpang_friend.visibility = View.GONE
            listView.visibility = View.GONE
            looksTips.visibility = View.VISIBLE
            bannerImg.visibility = View.GONE
        }else {
            looksTips.visibility = View.GONE
        }
    }

    /**
     * Titles change only if at least one is non-empty, and then both are replaced, so an empty
     * subtitle with a new title clears the old subtitle.
     */
    fun setShareTargetUrl(shareType: String, url: String, title: String, subTitle: String) {
        shareTargetUrl = url
        this.shareType = shareType
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(subTitle)) {
            shareTitle = title
            shareSubTitle = subTitle
        }
        if (shareType == shareUrlKey) {
            shareTargetUrl = url
            qq_space.visibility = View.VISIBLE
        } else if (shareType == shareLocalImgKey) {
            // For local-image sharing the path goes into both localImagePath and shareTargetUrl,
            // so onClick never builds the default room link; QQ space is hidden for this mode.
            localImagePath = url
            qq_space.visibility = View.GONE
        }
    }

    /**
     * Builds a confirm dialog asking whether to cancel the current PK; each button has its own
     * listener, and the continue listener receives the dialog.
     */
    fun showStartPkConfigSecond() {
        val cancelPk = ConfirmDialog(context)
        cancelPk.setContentText("是否取消本局PK？")
        cancelPk.setViceContentText("取消本局PK会清空双方记分")
        cancelPk.setPositiveButtonText("取消PK")
        cancelPk.setNegativeButtonText("继续PK")
        cancelPk.setPositiveButtonClickListener(PkCancelListener)
        cancelPk.setNegativeButtonClickListener(PkContinueListener(cancelPk))
        cancelPk.show()
    }

    fun updateViewBanner() {
        // The banner stays hidden unless the cached config carries a share banner picture.
        var data = CacheStore.getFlintConfigResult()
        bannerImg.visibility = View.GONE
        data?.shareBanner?.pic?.let {
            bannerImg.visibility = View.VISIBLE
            // 加载图像
            ImageLoader2.requestImage(bannerImg, it, DensityUtils.dp2px(328),DensityUtils.dp2px(78),
                    R.drawable.default_banner_bg)
            bannerImg.setOnClickListener(BannerClickListener(this, data))
        }

        // The admin grid and its divider line show only for admin types 1 and 2, so other non-zero
        // types build items in setPara that are not shown.
        if(RoomManager.getRoomAdminType() == 1 || RoomManager.getRoomAdminType() == 2) {
            listView.visibility = View.VISIBLE
            shareLine.visibility = View.VISIBLE
        } else {
            listView.visibility = View.GONE
            shareLine.visibility = View.GONE
        }

        if(ImConnectionMonitor.isAlive()) {
            erpang_friend.visibility = View.VISIBLE
        } else {
            erpang_friend.visibility = View.GONE
        }
    }
}
