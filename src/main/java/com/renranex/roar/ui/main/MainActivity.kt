/*
 * Runs the app's main screen: a four-page ViewPager tied to a bottom tab bar, a locked side
 * drawer, top search and rank buttons, and a floating window for the audio room the user is in.
 * initData builds the pages and tab entities and binds the view model's LiveData, and initView
 * loads remote config and gift lists, subscribes this activity to many ObserverCenter keys and
 * handles push or IM data carried by the launching intent. From then on most work arrives through
 * onDataChanged, which switches pages, shows dialogs, sends tracking events or tears down the room
 * session. Per-user preference keys limit how often the traffic guide and invite prompts run, and
 * the companion object holds state read by other classes. stopLiveAudioService is the shared
 * teardown for the float windows and room audio, and onDestroy undoes the observer,
 * network-listener and receiver registrations made here.
 */
package com.renranex.roar.ui.main

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.NetworkUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.gyf.immersionbar.ImmersionBar
import com.lianlwl.erpang.R
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.permission.PermissionUtils
import com.microquation.linkedme.android.LinkedME
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.umeng.analytics.MobclickAgent
import com.renranex.roar.app.RepositoryModule
import com.renranex.roar.config.KeyConfig
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.DrawLotteryResult
import com.renranex.roar.entity.FloatData
import com.renranex.roar.entity.Message
import com.renranex.roar.entity.PushMessage
import com.renranex.roar.entity.SendMessageBean
import com.renranex.roar.entity.TabEntity
import com.renranex.roar.entity.UserTrafficGuideItem
import com.renranex.roar.entity.UserTrafficGuideResult
import com.renranex.roar.fragment.FavFragment
import com.renranex.roar.fragment.MainRoomFragment
import com.renranex.roar.fragment.MeetFragment
import com.renranex.roar.fragment.MessageFragment
import com.renranex.roar.fragment.SummonFragment
import com.renranex.roar.receiver.LockScreenBroadcastReceiver
import com.renranex.roar.result.SignInfoResultV2
import com.renranex.roar.ui.activity.BannerActivity
import com.renranex.roar.ui.activity.MyQZoneActivity
import com.renranex.roar.ui.activity.RoomPlayerHolder
import com.renranex.roar.ui.activity.WithDrawLoveActivity
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.base.application.RoarBaseApplication
import com.renranex.roar.ui.dialog.FriendnessUpgradeDialog
import com.renranex.roar.ui.dialog.EscortCallDialogHelper
import com.renranex.roar.ui.dialog.ConfirmDialog
import com.renranex.roar.ui.dialog.TrafficGuideDialog
import com.renranex.roar.ui.dialog.LevelUpdateDialog
import com.renranex.roar.ui.dialog.AwardGemDialog
import com.renranex.roar.ui.dialog.NoviceGraduateDialog
import com.renranex.roar.ui.dialog.LotteryGiftDialog
import com.renranex.roar.ui.launch.EntryActivity
import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity
import com.renranex.roar.ui.rongyun.ConversationDynamicActivity
import com.renranex.roar.ui.viewmodule.MainRoomViewModule
import com.renranex.roar.utils.OneKeyReplayUtil
import com.renranex.roar.utils.YoungModeUtil
import com.renranex.roar.utils.GiftUtil
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.RoomManager
import com.renranex.roar.utils.AudioRoomNavigator
import com.renranex.roar.utils.CPRequestUtils
import com.renranex.roar.utils.ChannelUtil
import com.renranex.roar.utils.LogUtils
import com.renranex.roar.utils.TimeUtils
import com.renranex.roar.utils.AudioRoomConfig
import com.renranex.roar.utils.AppLaunchTracker
import com.renranex.roar.utils.ImMessageSender
import com.renranex.roar.utils.DrawerController
import com.renranex.roar.utils.AudioRoomHolder
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.YoungModeManager
import com.renranex.roar.utils.SvgaParserHolder
import com.renranex.roar.utils.JsonUtil
import com.renranex.roar.utils.TrackEvents
import com.renranex.roar.utils.EventNames
import com.renranex.roar.utils.CacheHolder
import com.renranex.roar.utils.UserSession
import com.renranex.roar.utils.DialogFlagUtil
import com.renranex.roar.utils.ShareUtil
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ActionBarUtil
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.network.repository.FlintRepository
import com.renranex.roar.network.repository.GameRepository
import com.renranex.roar.network.repository.UserRepository
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.ui.escortvoice.EscortVoiceFloatHolder

import java.io.File
import java.math.BigDecimal
import java.util.ArrayList

import kotlinx.android.synthetic.main.main_layout.*

import org.json.JSONException
import org.json.JSONObject

import unnamed.EventTracker
import unnamed.ActivityManager2
import unnamed.PreferenceHelper
import unnamed.TabItem
import unnamed.PaymentInfo
import unnamed.LiveRoomApi
import unnamed.TrackEvent2

/**
 * Implements IssueObserver so that every key registered in initView is delivered to onDataChanged,
 * and supplies MainRoomViewModule as its view model through providerVMClass.
 */
class MainActivity : KotlinBaseViewModelActivity<MainRoomViewModule>(), IssueObserver {

    /**
     * main_layout provides the synthetic views used throughout this class, such as mViewPager,
     * mCommonBottomTab, drawer, rootView, searchBtn, rankBtn and lotteryView.
     */
    override fun getLayoutId(): Int {
        return R.layout.main_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Titles, selected icons and unselected icons are matched by index when initData builds
     * TabEntity items, so the three arrays must keep the same length and the same order as the
     * pages added to mFragments.
     */
    private val tabTitles = arrayOf("首页", "遇见", "我的", "私信")
    private val tabIconUnselected = intArrayOf(
        R.drawable.tab_plaza_icon_unselect, R.drawable.tab_meeting_icon_unselect,
        R.drawable.tab_follow_icon_unselect, R.drawable.tab_message_icon_unselect
    )
    private val tabIconSelected = intArrayOf(
        R.drawable.tab_plaza_icon_select, R.drawable.tab_meeting_icon_select,
        R.drawable.tab_follow_icon_select, R.drawable.tab_message_icon_select
    )
    /**
     * Page list for the ViewPager, filled by initData in the order room, meet, fav, message, so
     * the pages sit at indexes 0 to 3; onDataChanged and onNewIntent jump to these indexes by
     * number.
     */
    private val mFragments = ArrayList<Fragment>()
    private val tabEntities = ArrayList<TabItem>()
 
    /**
     * Built lazily on first use, so mFragments and direct calls such as setTabIndex and
     * gotofriendTab work on one shared instance of each fragment.
     */
    val roomFragment: MainRoomFragment by lazy { MainRoomFragment() }
    private val messageFragment: MessageFragment by lazy {
        MessageFragment()
    }

    private val favFragment: FavFragment by lazy { FavFragment() }
    private val summonFragment: SummonFragment by lazy { SummonFragment() }
    private val meetFragment: MeetFragment by lazy { MeetFragment() }
    /**
     * Handler created lazily on first use, with the looper of the thread that first reads it;
     * onDestroy clears the callbacks and messages posted to it with the "signIn" token.
     */
    val mHandler: Handler by lazy { Handler() }

    override fun onPreInit() { super.onPreInit() }
    override fun onPostInit() { super.onPostInit() }

    /**
     * Called by the base activity to style the system bars, which this class does through
     * setImmersionBar.
     */
    override fun initImmersionBar() {
        setImmersionBar(false)
    }

    override fun providerVMClass(): Class<MainRoomViewModule> {
        return MainRoomViewModule::class.java
    }

    /**
     * Runs only on API 17 and above: rootView is treated as the title bar so its content is padded
     * below the status bar, and the status-bar text and navigation-bar icons are drawn dark.
     */
    private fun setImmersionBar(darkToolbar: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ImmersionBar.with(this)
                .titleBar(R.id.rootView)
                .navigationBarColor(R.color.immersionBarColorPrimary)
                .statusBarDarkFont(true, 1f)
                .navigationBarDarkIcon(true, 1f)
                .init()
        }
    }

    /**
     * Teardown mirrors the setup in initView and setLockScreenKeepLive: the observer is removed,
     * the network listener is unregistered only if it is still registered, the room player is
     * released, and the audio service is stopped while AudioRoomConfig reports the room alive, all
     * before super.onDestroy.
     */
    override fun onDestroy() {
        ObserverCenter.getInstance().removeObserver(this)
        
        if (NetworkUtils.isRegisteredNetworkStatusChangedListener(networkStatusListener)) {
            NetworkUtils.unregisterNetworkStatusChangedListener(networkStatusListener)
        }
        
        mHandler.removeCallbacksAndMessages("signIn")
        
        RoomPlayerHolder.onDestroy()

        // lockScreenReceiver is only assigned by setLockScreenKeepLive; while it is null nothing
        // was registered, and unregisterReceiver would throw IllegalArgumentException for a
        // receiver that was never registered.
        lockScreenReceiver?.let {
            unregisterReceiver(it)
        }
        if (AudioRoomConfig.isAlive()) {
            stopLiveAudioService()
        }

        super.onDestroy()
    }

    /**
     * Every path that finishes the main screen also dismisses the float windows, leaves the audio
     * room and releases the drawer controller.
     */
    override fun finish() {
        super.finish()
        stopLiveAudioService()
        DrawerController.release()
    }

    /**
     * On each resume a drawer that is still open has its content refreshed, other observers get
     * ISSUE_MAINACTIVITY_RESUME, and navigationBarChecked is cleared so the next global layout
     * callback checks the navigation bar again.
     */
    override fun onResume() {
        super.onResume()
        LogUtils.e("=========", "onResume")
        if (DrawerController.isOpen()) {
            DrawerController.updateView()
        }
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_MAINACTIVITY_RESUME)
        navigationBarChecked = false
        // requestPermission is a one-shot flag: when it is set, the young-mode dialog is shown on
        // this resume and the flag is cleared so later resumes do not show it again.
        if (requestPermission) {
            YoungModeUtil.showYoungModeDlg()
            requestPermission = false
        }
        LinkedME.getInstance().setImmediate(true)
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Writes ERR_TER = 1 before the base class saves its state, so onRestoreInstanceState can tell
     * a restore by the system from a fresh start.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("ERR_TER", 1)
        super.onSaveInstanceState(outState)
        LogUtils.i("cccc", "MainActivity onSaveInstanceState2")
    }

    /**
     * The base class is restored first; a restored state bundle is then not used to rebuild this
     * screen.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        super.onRestoreInstanceState(savedInstanceState)
        // A null bundle is logged as a normal start; a non-null bundle means the system recreated
        // the activity, so it finishes and restarts the app flow through EntryActivity, logging
        // the stored ERR_TER value.
        if (null == savedInstanceState) {
            LogUtils.i("cccc", "MainActivity onRestoreInstanceState1, 正常启动")
        } else {
            
            finish()
            startActivity(Intent(this, EntryActivity::class.java))
            savedInstanceState.getInt("ERR_TER").apply {
                LogUtils.i("cccc", "MainActivity onRestoreInstanceState1, 异常启动 err_code=$this")
            }
        }
    }

    /**
     * Handles a new intent delivered to the already running activity, for example from a
     * notification, by re-running push handling and then choosing a page or a room-page tab.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come before hanlePushPara, because hanlePushPara, handleHaweiPush and
        // execute read the activity's intent property rather than this parameter.
        setIntent(intent)
        hanlePushPara()

        LogUtils.i("cccc", "MainActivity onNewIntent")

        // pageIndex takes priority over tabIndex, and -1 means absent. Example: pageIndex = 3
        // selects the message page and any tabIndex is ignored; pageIndex absent and tabIndex = 2
        // forwards 2 to roomFragment.setTabIndex.
        val pageIndex = intent?.getIntExtra("pageIndex", -1)
        val tabIndex = intent?.getIntExtra("tabIndex", -1)
        if ((pageIndex ?: -1) >= 0) {
            mViewPager.setCurrentItem(pageIndex?:0, false)
        } else {
            if ((tabIndex
                    ?: -1) >= 0 && roomFragment != null && tabIndex != null
            ) {
                roomFragment.setTabIndex(tabIndex)
            }
        }
    }

    override fun initData() {
        // The order of these four adds fixes the page indexes that onDataChanged uses, so it must
        // stay in step with tabTitles.
        mFragments.add(roomFragment)

        mFragments.add(meetFragment)

        mFragments.add(favFragment)

        mFragments.add(messageFragment)

        // Builds one TabEntity per title from the same index in the icon arrays; a title without a
        // matching icon would throw ArrayIndexOutOfBoundsException.
        for (i in tabTitles.indices) {

            tabEntities.add(TabEntity(tabTitles[i], tabIconSelected[i], tabIconUnselected[i]))
        }


        mViewPager.adapter = MainPagerAdapter(supportFragmentManager)
        
        // With four pages, a limit of 4 keeps every page alive, so switching tabs does not
        // recreate fragments.
        mViewPager.offscreenPageLimit = 4
        mCommonBottomTab.setTabData(tabEntities)
        mCommonBottomTab.setOnTabSelectListener(MainTabSelectListener(this))

        mViewPager.addOnPageChangeListener(MainPageChangeListener(this))

        // Observers are bound with this activity as lifecycle owner; a null sign-info value is
        // dropped before checkShowSignDialog.
        viewModel.signInfoV2.observe(this, Observer {
            if (it != null) {
                checkShowSignDialog(it)
            }
        })
        viewModel.regressionUserResult.observe(this, RegressionUserObserver(this))

        viewModel.cpInviteDlgFlag.observe(this, CpInviteDlgObserver())

        viewModel.cpMatchSuccessInviteDlgFlag.observe(this, CpMatchSuccessInviteDlgObserver())

        // Fills mImgCacheMap from the cached public config at startup; ISSUE_KEY_LOAD_ROOM_BG_IMG
        // triggers the same reload later.
        loadLiveRoomBackImg()
        viewModel.lotteryFlag.observe(this, LotteryFlagObserver(this))

        viewModel.oneVOneCallData.observe(this, OneVOneCallObserver(this))

        // Requests the traffic-guide data; the reply arrives as ISSUE_USER_TRAFFIC_NOTIFY and is
        // handled in onDataChanged, which then runs checkInvite.
        checkTrafficGuide()
        checkShowSameCityPage()
    }

    /**
     * Reports share success only while TrackEvents.shareRoomButtonFlag is set, labelling the
     * report with the channel from ShareUtil.getShareType for WeChat, WeChat moments and QQ.
     */
    private fun reportShareGIO() {
        if (TrackEvents.shareRoomButtonFlag) {
            if (ShareUtil.getShareType() == KeyConfig.ShareType.WECHAT) {
                ShareUtil.shareSuccessGIOReport("微信")
            } else if (ShareUtil.getShareType() == KeyConfig.ShareType.WECHAT_FRIENDS) {
                ShareUtil.shareSuccessGIOReport("朋友圈")
            } else if (ShareUtil.getShareType() == KeyConfig.ShareType.QQ) {
                ShareUtil.shareSuccessGIOReport("QQ")
            } else if (ShareUtil.getShareType() == KeyConfig.ShareType.QZONE) {
                
            }
        }
    }

    /**
     * Startup order: fetch remote config and both gift lists, load common view-model data,
     * subscribe to event keys, process launch-intent push data, then register network,
     * gaming-state, launch-tracking and layout listeners and set up the top bar.
     */
    override fun initView() {
        loadFlintConfig()
        GiftUtil.getGiftListFromNet()

        GiftUtil.getPriChatGiftListFromNet()
 
        viewModel.loadCommDatas()

        // Every key registered here is handled by a branch of onDataChanged; onDestroy drops them
        // with a single removeObserver(this) call.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_MAIN_UPDATE_UNREAD, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_MODIFY_USERINNO_SUCCESS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ADD_UNFOLLOW_USER_SUCCESS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_GOTO_MAIN_FOLLOW, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_GOTO_MAIN_FANS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_SWITCH_TO_MSG_PAGE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_SWITCH_TO_3CP_PAGE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_MEETING_LIST, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_SWITCH_TO_HOT_PAGE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.PUSH_LIVE_SHOW_FLOAT_ROOM_ICON, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_CHARGE_SUCCESS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_CHARGE_FAIL, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_CANCEL_CHARGE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_CP_REQUEST_NOTIFY, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_LOAD_ROOM_BG_IMG, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_NOVICE_TASK_FINISH_NOTIFY, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_LEVEL_UPDATE_NOTIFY, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_FRIENDLINESS_UPGRADE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEEN_MODE_CHANGE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SUMMON_MSG, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_NEW_ACCOUNT_GIFT_DIALOG_DISMISS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_OPEN_RECEIVE_GIFT_DIALOG, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_LOTTERY_SUCCESS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SHOW_LOTTERY_DLG, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SHOW_NOVICE_GET_GIFT_PACKAGE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.INPUT_CLOSE_ROOM_FROM_FLOAT, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_SWITCH_SAME_CITY_PAGE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_REQUEST_AUDIO_PERMISSIONS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_SHARE_SUCCESS, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PRIV_CHAT_USER, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_AWARD_PACKAGE_NOTICE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ESCORT_VOICE_CALL_ANSWER, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_OPEN_DRAWER, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_NOTICE_TRAFFIC_GUIDE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_USER_TRAFFIC_NOTIFY, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_CLOSE_ROOM, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PRIV_CHAT_USER_SINGLE_TXT_MSG, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ACCEPT_APPRENTICE, this)
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_USER_PROFILE, this)

        // Parsing push extras from the launch intent is wrapped so that an exception there does
        // not stop the rest of initView.
        try {
            hanlePushPara()
        } catch (ex: java.lang.Exception) {
             
        }

        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_YOUNG_MODE_COMPLETE, this)

        
        addNetworkStatusChange()
        getUserGamingState()

        visitApp()

        // MainStartupTask runs four seconds after setup, posted on its own new Handler rather than
        // mHandler.
        Handler().postDelayed(MainStartupTask(this), 4000)

        // Global layout fires on every layout pass; checkNavigationBar's navigationBarChecked flag
        // limits the real check to once per resume.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                checkNavigationBar(true)
            }
        })

        ActionBarUtil.initActionBar(this, mIconAvatar)
        showTopView()

        // The drawer is locked closed so edge swipes cannot open it; it opens only through the
        // ISSUE_KEY_OPEN_DRAWER branch via DrawerController.
        drawer?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        searchBtn.visibility = View.VISIBLE
        rankBtn.visibility = View.VISIBLE

        searchBtn?.setOnClickListener(SearchClickListener(this))

        rankBtn.setOnClickListener(RankClickListener(this))

    }

    /**
     * 请求用户引导信息
     */
    private fun checkTrafficGuide() {
        // The result is not returned here; it comes back through ObserverCenter as
        // ISSUE_USER_TRAFFIC_NOTIFY.
        viewModel.getUserTrafficInfo()
    }

    /**
     * Schedules an invite prompt only for users registered within the last 7 days (604800000 ms =
     * 7 × 24 × 3600 × 1000); a null user or a missing registerTime does nothing.
     */
    private fun checkInvite() {
        val userInfo = UserSession.getUserInfo()
        if (userInfo != null) {
            if (userInfo.registerTime != null) {
                val times =
                    TimeUtils.stringToLong(userInfo.registerTime, "yyyy-MM-dd HH:mm:ss")
                if (System.currentTimeMillis() - times <= 604800000) {
                    val lastCommandTime =
                        PreferenceHelper.getLong("last_commend_time" + UserSession.getUserId(), 0L)
                    // The last recommend time is stored per user id. 0 means never shown, which
                    // posts InviteEnterRoomTask after 30 s; a time before today's start posts
                    // InviteEnterRoomCheckTask after 30 s; a time earlier today posts nothing.
                    if (lastCommandTime == 0L) {
                        Handler().postDelayed(InviteEnterRoomTask(this), 30000)
                    } else if (lastCommandTime < TimeUtils.getTimesMorningForLong()) {
                        Handler().postDelayed(
                            InviteEnterRoomCheckTask(this),
                            30000
                        )
                    }
                }
            }
        }
    }

    /**
     * Asynchronous request for invite data; InviteEnterRoomCallback receives the response with
     * this activity.
     */
    fun getInviteEnterRoomInfo() {
        ApiRepository.getInviteEnterRoomInfo(UserSession.getAccessToken())
            .enqueue(InviteEnterRoomCallback(this))
    }

    /**
     * 处理离线推送消息
     */
    fun handleHaweiPush() {
        // Handles an offline push that opens the app through a uri with scheme "rong" and query
        // isFromPush=true: the options extra is parsed as JSON and its appData string is turned
        // into a PushMessage for execute.
        if (intent != null) {
            try {
                if (intent.data != null && intent.data.scheme == "rong") {
                    if (intent.data.getQueryParameter("isFromPush") != null && intent.data.getQueryParameter(
                            "isFromPush"
                        ) == "true"
                    ) {
                        // Malformed options JSON throws JSONException, which the catch below
                        // swallows, so nothing is dispatched for that intent.
                        val options = intent.getStringExtra("options")
                        val json = JSONObject(options)
                        if (json.has("appData")) {
                            val message = JsonUtil.fromJsonString(
                                json.getString("appData"),
                                PushMessage::class.java
                            )
                            execute(message)
                        }
                    }
                }
            } catch (e: JSONException) {
            }
        }
    }

    /**
     * Checks three sources in order: a serialized PushMessage in the push_message bundle, the
     * offline-push uri, and a pending IM sender; then it queries the escort voice call status.
     */
    private fun hanlePushPara() {
        if (intent != null) {
            val bundle1 = intent.getBundleExtra("push_message")
            if (bundle1 != null) {
                if (bundle1.getSerializable("message") != null) {
                    val message = bundle1.getSerializable("message") as PushMessage
                    execute(message)
                }
            }
        }
        // These three calls run whether or not the bundle held a message, so both push paths can
        // reach execute for the same intent.
        handleHaweiPush()
        handleIm()
        checkCallStatus()
    }

    fun checkShowSignDialog(signInfoResult: SignInfoResultV2?) {

    }

    /**
     * 请求签到信息
     */
    fun getSignInfo() {
        viewModel.getSignInfo()
    }

    /**
     * 检查通话状态
     */
    private fun checkCallStatus() {
        // The call status query runs after execute, so an ESCORT_VOICE_CALL push has already set
        // viewModel.isCallPush by the time this request is sent.
        viewModel.getEscortVoiceDetail("0")
    }

    /**
     * 根据消息跳转到不同的页面
     */
    fun execute(msg: PushMessage) {
        // A logged-out user is sent to EntryActivity and the push is dropped; the start uses the
        // application context, which needs FLAG_ACTIVITY_NEW_TASK because it is not an Activity.
        if (!UserSession.isAlreadyLogin()) {
            val intent = Intent()
            intent.setClass(RoarBaseApplication.getApplication(), EntryActivity::class.java)
            
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            RoarBaseApplication.getApplication().startActivity(intent)
            return
        }
        // If the user is already in a different room, a confirmation dialog is shown instead of
        // switching. Example: in room 100, a push for room 200 opens dispSecondConfigure(200); a
        // push for room 100, or no current room (0), continues below.
        if (msg.jump_type == "ROOM") {
            if (RoomManager.currRoomID != 0 && RoomManager.currRoomID != msg.jump_value.toInt()) {
                dispSecondConfigure(msg.jump_value.toInt())
                return
            }
            try {
                if (UserSession.isAlreadyLogin()) {
                    
                    // A room push that comes from private chat enters the room directly; the
                    // stored TrackEvents.enterRoomSource is used once and then cleared, otherwise
                    // the source label is the push label.
                    if (msg.isFromPrivateChat) {
                        if (TrackEvents.enterRoomSource.length > 0) {
                            AudioRoomNavigator.enterAudioRoom(
                                msg.jump_value.toString(),
                                "",
                                this,
                                TrackEvents.enterRoomSource
                            )
                            TrackEvents.enterRoomSource = ""
                        } else {
                            AudioRoomNavigator.enterAudioRoom(
                                msg.jump_value.toString(),
                                "",
                                this,
                                "推送"
                            )
                        }
                        return
                    }
                    // Other room pushes fetch room info first, and LiveRoomJumpCallback receives
                    // the response along with the original message.
                    liveRoomRepository.roomInfo(
                        msg.jump_value.toString(),
                        "",
                        UserSession.getAccessToken()
                    ).enqueue(LiveRoomJumpCallback(this, msg))
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        } else if (msg.jump_type == "URL") {
            val url = msg.jump_value
            val intent = Intent(this, BannerActivity::class.java)
            intent.putExtra("click_url", url)
            startActivity(intent)

        } else if (msg.jump_type == "MESSAGE_LIST") {
            // Page and list jumps are posted with a 1000 ms delay on a new Handler rather than run
            // inline.
            Handler().postDelayed(MessageListTask, 1000)

        } else if (msg.jump_type == "EXTRACT_CASH_LIST") {
            val intent = Intent(this, WithDrawLoveActivity::class.java)
            startActivity(intent)
        } else if (msg.jump_type == "CP_HOMEPAGE") {
            Handler().postDelayed(CpHomepageTask, 1000)

        } else if (msg.jump_type == "MEET_LIST") {
            Handler().postDelayed(MeetListTask, 1000)

        } else if (msg.jump_type == "USER_CALL") {
            Handler().postDelayed(UserCallTask(msg), 1000)
        } else if (msg.jump_type == "USER_HOMEPAGE") {
            Handler().postDelayed(
                UserHomepageTask(
                    this,
                    msg
                ), 1000
            )
        } else if (msg.jump_type == "MEET_RECEIVE_SAY_HI_LIST") {
            Handler().postDelayed(MeetSayHiTask(this), 1000)
        } else if (msg.jump_type == "DYNAMIC_INFO_INTERACT_LIST") {
            Handler().postDelayed(
                DynamicInteractTask(
                    this
                ), 1000
            )

        } else if (msg.jump_type == "ESCORT_VOICE_CALL") {
            // Only flags the view model when the jump value is non-empty; the call itself is
            // picked up by the status query that hanlePushPara starts after execute.
            val value = msg.jump_value.toString()
            if (value != null && value.length > 0) {
                viewModel.isCallPush = true
            }
        }
    }

    /**
     * Single dispatcher for every key registered in initView. Plain as casts throw
     * ClassCastException when a sender passes the wrong type (Int for the unread count, Boolean
     * for follow events, TeenModeMsg, SummonMsg), while as? casts skip the action on a mismatch.
     */
    override fun onDataChanged(key: IssueKey, value: Any?) {
        // The badge sits on the last tab, index mFragments.size - 1 = 3, the message page, offset
        // -4 dp horizontally and 2 dp vertically; a count of 0 or less hides it.
        if (key == IssueKey.ISSUE_MAIN_UPDATE_UNREAD) {
            val unreadCount = value as Int
            if (unreadCount > 0) {
                mCommonBottomTab.showMsg(mFragments.size - 1, unreadCount)
                mCommonBottomTab.setMsgMargin(mFragments.size - 1, -DensityUtils.dp2px(4), DensityUtils.dp2px(2))
            } else {
                mCommonBottomTab.hideMsg(mFragments.size - 1)
            }
        } else if (key == IssueKey.ISSUE_MODIFY_USERINNO_SUCCESS) {
            showTopView()
        } else if (key == IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS) {
            // The follow result is refreshed only when the sender passes true; unfollow refreshes
            // both the follow list and the fans list.
            val isfriend = value as Boolean
            if (isfriend) {
                viewModel.getFansList()
            }

        } else if (key == IssueKey.ISSUE_KEY_ADD_UNFOLLOW_USER_SUCCESS) {
            val isfriend1 = value as Boolean
            if (isfriend1) {
                viewModel.getFollowUserList()
                viewModel.getFansList()
            }

        } else if (key == IssueKey.ISSUE_GOTO_MAIN_FOLLOW) {
            // Page 3 is the message fragment; friend tab 0 is used for follows and tab 1 for fans.
            mViewPager.setCurrentItem(3, false)
            messageFragment.gotofriendTab(0)
        } else if (key == IssueKey.ISSUE_GOTO_MAIN_FANS) {
            mViewPager.setCurrentItem(3, false)
            messageFragment.gotofriendTab(1)
        } else if (key == IssueKey.PUSH_LIVE_SHOW_FLOAT_ROOM_ICON) {
            // The float is shown 500 ms later through FloatShowTask; the time since the previous
            // request is logged before lastFloatShowTime is updated.
            LogUtils.d("drag", "showActivityFloat.canShow=" + (System.currentTimeMillis() - lastFloatShowTime))
            Handler().postDelayed(FloatShowTask(this, value), 500)
            lastFloatShowTime = System.currentTimeMillis()

        } else if (key == IssueKey.ISSUE_SWITCH_TO_MSG_PAGE) {
            mViewPager.setCurrentItem(3, false)

        } else if (key == IssueKey.ISSUE_CHARGE_SUCCESS) {
            // Sends the payment-finished event with the pending order id and amount (null-tolerant
            // through ?.toString), then resets both so a later event cannot resend them.
            val map = mutableMapOf(
                "userid" to UserSession.getUserId().toString(),
                "orderid" to PaymentInfo.orderid,
                "item" to "分贝",
                "amount" to PaymentInfo.tempMoney?.toString()
            )
            MobclickAgent.onEvent(this, EventNames.LAIHOU_FINISH_PAYMENT, map)
            PaymentInfo.tempMoney = BigDecimal(0)
            PaymentInfo.orderid = ""



            // After a gift-pack recharge, this activity posts
            // ISSUE_KEY_SHOW_NOVICE_GET_GIFT_PACKAGE, a key it also listens to, so the grouped
            // dialog branch below runs with a null value.
            if (PaymentInfo.rechargeType == PaymentInfo.GOODS_PACK) {
                ObserverCenter.getInstance()
                    .notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_NOVICE_GET_GIFT_PACKAGE)
            }
        } else if (key == IssueKey.ISSUE_CHARGE_FAIL) {
            // The gift-pack price and source are attached only when a gift-pack buy source is
            // recorded; any tracking failure is ignored.
            try {
                if (!TextUtils.isEmpty(TrackEvents.giftPackBuySource)) {
                    val jsonObject = JSONObject()
                    jsonObject.put("GiftPackPrice", TrackEvents.giftPackRechargePaymentAmout)
                    jsonObject.put("GiftPackBuySource", TrackEvents.giftPackBuySource)
                    AbstractGrowingIO.getInstance().track(TrackEvents.h_Recharge_Fail, jsonObject)
                } else {
                    AbstractGrowingIO.getInstance().track(TrackEvents.h_Recharge_Fail)
                }
            } catch (e: Exception) {
                
            }
        } else if (key == IssueKey.ISSUE_CANCEL_CHARGE) {
            // Uses the same payload rule as the failure branch, with the cancel event.
            try {
                if (!TextUtils.isEmpty(TrackEvents.giftPackBuySource)) {
                    val jsonObject = JSONObject()
                    jsonObject.put("GiftPackPrice", TrackEvents.giftPackRechargePaymentAmout)
                    jsonObject.put("GiftPackBuySource", TrackEvents.giftPackBuySource)
                    AbstractGrowingIO.getInstance().track(TrackEvents.h_Recharge_Cancel, jsonObject)
                } else {
                    AbstractGrowingIO.getInstance().track(TrackEvents.h_Recharge_Cancel)
                }
            } catch (e: Exception) {
                
            }
        } else if (key == IssueKey.ISSUE_SWITCH_TO_3CP_PAGE) {
            // Page 1 is the meet fragment; its inner tab 0 is selected here and tab 1 for
            // ISSUE_SWITCH_SAME_CITY_PAGE.
            mViewPager.setCurrentItem(1, false)
            meetFragment.setTabIndex(0)
        } else if (key == IssueKey.ISSUE_MEETING_LIST) {
            mViewPager.setCurrentItem(3, false)
        } else if (key == IssueKey.ISSUE_SWITCH_TO_HOT_PAGE) {
            mViewPager.setCurrentItem(0, false)
        } else if (key == IssueKey.ISSUE_KEY_CP_REQUEST_NOTIFY) {
            CPRequestUtils.showCPRequestTop(value as? Message.UserCPRequest, this)

        } else if (key == IssueKey.ISSUE_KEY_LOAD_ROOM_BG_IMG) {
            loadLiveRoomBackImg()
        } else if (key == IssueKey.ISSUE_KEY_NOVICE_TASK_FINISH_NOTIFY
            || key == IssueKey.ISSUE_KEY_LEVEL_UPDATE_NOTIFY
            || key == IssueKey.ISSUE_KEY_FRIENDLINESS_UPGRADE
            || key == IssueKey.ISSUE_KEY_SHOW_NOVICE_GET_GIFT_PACKAGE
            || key == IssueKey.ISSUE_KEY_AWARD_PACKAGE_NOTICE
            || key == IssueKey.ISSUE_KEY_ESCORT_VOICE_CALL_ANSWER
        ) {
            // Tracking first: a finished novice task logs its non-empty event name, and a
            // friendliness upgrade logs an Umeng event. Every key in this group then reaches the
            // dialog step below.
            if (IssueKey.ISSUE_KEY_NOVICE_TASK_FINISH_NOTIFY == key) {
                try {
                    val newUserGraduateMsg = value as? Message.NewUserGraduateMsg

                    if (newUserGraduateMsg != null) {
                        if (newUserGraduateMsg.getmData() != null) {
                            if (newUserGraduateMsg.getmData()?.event_name != null && newUserGraduateMsg.getmData()?.event_name!!.length > 0) {
                                val jsonObject = JSONObject()
                                jsonObject.put("TaskName", newUserGraduateMsg.getmData()?.event_name)
                                
                                AbstractGrowingIO.getInstance()
                                    .track(TrackEvents.i_NewTask_Finish, jsonObject)
                            }
                        }
                    }
                } catch (e: Exception) {
                    
                }
            } else if (IssueKey.ISSUE_KEY_FRIENDLINESS_UPGRADE == key) {
                MobclickAgent.onEvent(
                    RoarBaseApplication.getApplication(),
                    TrackEvents.f_UnlockRelationshipTitle
                )
            }
            // An escort call is shown at once through showGlobalDlg; every other value, including
            // null, is handed to GlobalDlgTask after 2000 ms.
            if (value is Message.EscortCall) {
                showGlobalDlg(value)
            } else {
                Handler().postDelayed(GlobalDlgTask(this, value), 2000)
            }
        } else if (key == IssueKey.ISSUE_KEY_TEEN_MODE_CHANGE) {
            // The cached user's teen flag is updated at once, before the fresh user info arrives
            // in TeenModeUserInfoCallback.
            val teenModeMsg = value as Message.TeenModeMsg

            val userInfo = UserSession.getUserInfo()
            userInfo?.setTeen_model(teenModeMsg.getData().isEnable())
            UserSession.requestUserInfo(TeenModeUserInfoCallback(this))
        } else if (IssueKey.ISSUE_KEY_SUMMON_MSG == key) {
            
            val summonMsg = value as Message.SummonMsg
            OneKeyReplayUtil.showOneKeyReplayTopView(summonMsg)
        } else if (IssueKey.ISSUE_NEW_ACCOUNT_GIFT_DIALOG_DISMISS == key) {
            // NewAccountDialogTask runs 300 ms after the new-account gift dialog closes.
            Handler().postDelayed(NewAccountDialogTask(this), 300)
        } else if (IssueKey.ISSUE_KEY_OPEN_RECEIVE_GIFT_DIALOG == key) {
            val data = value as? DrawLotteryResult
            if (data != null) {
                val dialog = LotteryGiftDialog(this)
                dialog.setData(data)
                dialog.show()
            }
        } else if (IssueKey.ISSUE_KEY_LOTTERY_SUCCESS == key) {

            // A successful lottery hides the lottery view; ISSUE_KEY_SHOW_LOTTERY_DLG asks the
            // same view to open its dialog.
            lotteryView?.setVisibility(View.GONE)
        } else if (IssueKey.ISSUE_KEY_SHOW_LOTTERY_DLG == key) {
            lotteryView?.showLotteryDlg()
        } else if (IssueKey.ISSUE_KEY_YOUNG_MODE_COMPLETE == key) {
            LogUtils.i("xxxx","ISSUE_KEY_YOUNG_MODE_COMPLETE")
            // Skips the sign-in request when first_enter_main_page for this user is still true
            // (true is the default when unset) and the account is under 24 hours old (86,400,000
            // ms).
            if (UserSession.getUserInfo()?.registerTime != null && UserSession.getUserInfo()?.registerTime!!.length > 0) {
                val registerTime = UserSession.getUserInfo()?.registerTime
                val times = TimeUtils.stringToLong(registerTime, "yyyy-MM-dd HH:mm:ss")
                if (PreferenceHelper.getBoolean("first_enter_main_page" + UserSession.getUserId(), true) && System.currentTimeMillis() - times <= 24 * 60 * 60 * 1000) {
                    return
                }
            }

            // canShowSignDialog is false only after showTrafficGuideDialog ran for a guide delayed
            // 30 s or less.
            if (canShowSignDialog) {
                
                getSignInfo()
            }

        } else if (key == IssueKey.INPUT_CLOSE_ROOM_FROM_FLOAT) {
            
            // Closing the room from the float first checks the invite prompt, then stops the room
            // audio and dismisses the float windows.
            checkInvite()
            stopLiveAudioService()

        } else if (key == IssueKey.ISSUE_SWITCH_SAME_CITY_PAGE) {
            mViewPager.setCurrentItem(1, false)
            meetFragment.setTabIndex(1)
        } else if (key == IssueKey.ISSUE_REQUEST_AUDIO_PERMISSIONS) {
            // If RECORD_AUDIO is missing, it is requested with code 274 and the mic is not taken
            // here; the outcome is broadcast later as REQUEST_AUDIO_PERMISSIONS_STATE by
            // onRequestPermissionsResult.
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, 274)) {
                AudioRoomConfig.takeUpMic()
            }
        } else if (key == IssueKey.ISSUE_SHARE_SUCCESS) {
            viewModel.getDailyTaskShareTaskDone()
            reportShareGIO()
        } else if (key == IssueKey.ISSUE_KEY_PRIV_CHAT_USER) {
            val userId = value as? String
            if (userId != null) {
                UserSession.enterChat(this, userId, null)
            }
        } else if (key == IssueKey.ISSUE_KEY_OPEN_DRAWER) {
            // Only the activity currently on top opens the drawer, and the controller is pointed
            // at this drawer view each time before showing it.
            if (ActivityManager2.instance().isCurrentActivity(this)) {
                DrawerController.setView(drawer)
                DrawerController.showDrawer()
                EventTracker.track(TrackEvent2("各导航"))
            }
        } else if (key == IssueKey.ISSUE_KEY_NOTICE_TRAFFIC_GUIDE) {
            checkTrafficGuide()
        } else if (key == IssueKey.ISSUE_USER_TRAFFIC_NOTIFY) {
            // A null or non-UserTrafficGuideResult value returns early, which also skips
            // checkInvite.
            val info: UserTrafficGuideResult? = value as? UserTrafficGuideResult
            if (info == null) return
            try {
                val infos = ArrayList<UserTrafficGuideItem>()
                infos.addAll(info.items ?: listOf())
                // Items are ordered by UserGroupComparator, and the first one is the default guide
                // to show.
                val sortedInfos = infos.sortedWith(UserGroupComparator())
                if (!sortedInfos.isEmpty()) {

                    // The stored value has the form "GROUPNAME#millis", written by
                    // showTrafficGuideDialog per user id; when nothing is stored the top item is
                    // shown.
                    val lastTrafficGuideShowTimeStr = PreferenceHelper.getString("last_traffic_guide_show_time" + UserSession.getUserId(), "")
                    if (lastTrafficGuideShowTimeStr.isNullOrEmpty()) {
                        showTrafficGuideDialog(sortedInfos[0])
                    } else {
                        // A value stored before today's start shows the top item again. On the
                        // same day only a guide whose group ordinal is lower than the last shown
                        // one appears: after a group with ordinal 2, the first item with ordinal 0
                        // or 1 is shown, and otherwise nothing.
                        val split = lastTrafficGuideShowTimeStr.split("#")
                        val lastGroupName = split[0]
                        val lastTimeStr = split[1]
                        val lastTime = lastTimeStr.toLong()
                        if (lastTime < TimeUtils.getTimesMorningForLong()) {
                            showTrafficGuideDialog(sortedInfos[0])
                        } else {
                            // A stored value without '#' or with an unknown group name throws
                            // here, and the catch below also skips checkInvite.
                            val guideItem = sortedInfos.firstOrNull { it.userGroup.ordinal < UserTrafficGuideItem.UserGroup.valueOf(lastGroupName).ordinal }
                            if (guideItem != null) {
                                showTrafficGuideDialog(guideItem)
                            }
                        }
                    }

                }
                checkInvite()
            } catch (e: Exception) {
                
                LogUtils.e("==", e.message)
            }

        } else if (key == IssueKey.ISSUE_KEY_CLOSE_ROOM) {
            quitRoomAndIMActivity()
        } else if (key == IssueKey.ISSUE_KEY_PRIV_CHAT_USER_SINGLE_TXT_MSG) {
            val sendMessageBean = value as? SendMessageBean
            if (sendMessageBean != null) {
                ImMessageSender.sendTxtMessage(
                    sendMessageBean.getTargetId(),
                    sendMessageBean.getContent(),
                    sendMessageBean.getToast()
                )
            }

        } else if (key == IssueKey.ISSUE_KEY_ACCEPT_APPRENTICE) {
            val applyId = value as? String
            if (applyId != null) {
                // applyId must be a numeric string; toInt throws NumberFormatException otherwise,
                // and nothing here catches it.
                acceptApprentice(applyId.toInt())
            }
        } else if (key == IssueKey.ISSUE_KEY_USER_PROFILE) {
            val id = value as? String
            if (id != null) {
                val intent = Intent(this, MyQZoneActivity::class.java)
                // The profile id must also be numeric, because it is passed to MyQZoneActivity as
                // an Int user_id.
                intent.putExtra("user_id", id.toInt())
                intent.putExtra("source", "融云消息")
                startActivity(intent)
            }
        }
    }

    /**
     * Sends the accept request with the fixed "MASTER_ASSISTANT" argument, and ApprenticeCallback
     * receives the result.
     */
    private fun acceptApprentice(applyId: Int) {
        RepositoryModule.provideUserRepository().acceptApprentice(
            applyId, UserSession.getAccessToken(), "MASTER_ASSISTANT"
        ).enqueue(ApprenticeCallback())
    }

    /**
     * delayTime is in seconds. Example: 45 posts TrafficGuideDialogTask after 45000 ms and leaves
     * canShowSignDialog true because 45 > 30; 0 or less shows the dialog at once on the current
     * activity, if there is one.
     */
    private fun showTrafficGuideDialog(item: UserTrafficGuideItem) {
        canShowSignDialog = item.delayTime > 30
        if (item.delayTime > 0) {
            Handler().postDelayed(TrafficGuideDialogTask(item), (item.delayTime * 1000).toLong())
        } else {
            val curActivity = ActivityManager2.instance().currentActivity
            if (curActivity != null) {
                val trafficGuideDialog = TrafficGuideDialog(curActivity)
                trafficGuideDialog.showDialog(item)
            }
        }
        // The group and time are saved even when the dialog is only scheduled, so the same-day
        // check in onDataChanged already counts it as shown.
        PreferenceHelper.edit().putString(
            "last_traffic_guide_show_time" + UserSession.getUserId(),
            item.userGroup.name + "#" + System.currentTimeMillis()
        ).apply()
    }

    /**
     * For accounts under 3 days old (259200000 ms), posts SameCityTask after 50 ms when the cached
     * Android config lists the current channel in promotionChannelsForHomepage.
     */
    fun checkShowSameCityPage() {
        YoungModeManager.isCurYoungMode()
        val userInfo = UserSession.getUserInfo()
        if (userInfo != null) {
            if (userInfo.registerTime != null) {
                val times =
                    TimeUtils.stringToLong(userInfo.registerTime, "yyyy-MM-dd HH:mm:ss")
                if (System.currentTimeMillis() - times <= 259200000) {
                    val flintAndroidResult = CacheStore.getFlintAndroidResult()
                    if (flintAndroidResult != null) {
                        if (flintAndroidResult.promotionChannelsForHomepage.isNotEmpty() && flintAndroidResult.promotionChannelsForHomepage.contains(
                                ChannelUtil.getChannel()
                            )
                        ) {
                            
                            Handler().postDelayed(SameCityTask(this), 50)
                        }
                    } else {
                        
                        // Without cached Android config the list is fetched, and
                        // FlintConfigCallback receives the response with this activity.
                        FlintRepository
                            .getFlintAndroidList()
                            .enqueue(FlintConfigCallback(this))
                    }
                }
            }
        }
    }

    fun testSummonResponse() {
        Handler().postDelayed(SummonReplyTask(), 10000)
    }

    /**
     * 监听启动
     */
    fun visitApp() {
        // AppLaunchTracker.startApp returns a delay in milliseconds; AppStartTask is posted only
        // when that delay is positive.
        val delay = AppLaunchTracker.startApp()
        if (delay > 0) Handler().postDelayed(AppStartTask, delay)
    }

    /**
     * 获取游戏状态
     */
    private fun getUserGamingState() {
        GameRepository.getSpyUserGamingRoomId().enqueue(UserGamingStateCallback(this))
    }

    /**
     * getRunningTasks(1) returns at most one task; the result is true only when that task's top
     * activity class is MainActivity.
     */
    private fun isForeground(): Boolean {
        val am =
            getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val list = am.getRunningTasks(1)
        if (list.isNotEmpty()) {
            val cpn = list[0]?.topActivity
            if (MainActivity::class.java.name == cpn?.className) {
                return true
            }
        }
        return false
    }

    /**
     * 刷新加载直播间背景
     */
    private fun loadLiveRoomBackImg() {
        // Rebuilds the shared background-image map from the cached public config; with no cached
        // config the map is left unchanged.
        val flintPublicResult = CacheStore.getFlintConfigResult()
        if (flintPublicResult != null) {
            val bgList =
                flintPublicResult.roomBackImgConfigList
            // The map is cleared before any download finishes, so it stays partly empty until each
            // Glide callback fills its entry.
            mImgCacheMap.clear()
            for (config in bgList) {
                if (config != null && config.imageUrl != null && config.startDate != null && config.endDate != null && config.imageUrl != null) {
                    val startDateTime =
                        TimeUtils.stringToLong(
                            config.startDate,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                    val endDateTime =
                        TimeUtils.stringToLong(
                            config.endDate,
                            "yyyy-MM-dd HH:mm:ss"
                        )
                    val current = System.currentTimeMillis()
                    // The start bound is exclusive by one millisecond and the end bound is
                    // exclusive. Example: start at 10:00:00.000, now exactly 10:00:00.000 is
                    // skipped and 10:00:00.001 is included.
                    if (current >= startDateTime + 1 && current < endDateTime) {
                        ImageLoader2.getCacheImageDir(this, config.imageUrl,
                            object : SimpleTarget<File>() {
                                override fun onResourceReady(
                                    resource: File,
                                    transition: Transition<in File>?
                                ) {
                                    if (resource != null) {
                                        val absolutePath = resource.absolutePath
                                        if (!TextUtils.isEmpty(absolutePath)) {
                                            // Keyed by skin type, minimum screen view scale and
                                            // room-owner flag joined with '#'; later configs with
                                            // the same key overwrite earlier ones as their
                                            // downloads finish.
                                            mImgCacheMap[config.getSkinType() + "#" + config.getMinScreenViewScale() + "#" + config.isShowRoomOwner()] =
                                                absolutePath
                                        }
                                    }
                                }            })
                    }
                }
            }
        }
    }


    /**
     * An open drawer is closed first and nothing else happens. Otherwise two presses within 2000
     * ms exit: presses at t = 0 and t = 1500 exit, while t = 0 and t = 2500 only show the toast
     * again.
     */
    override fun onBackPressed() {
        if (DrawerController.isOpen()) {
            DrawerController.closeDrawer()
            return
        }
        val current = System.currentTimeMillis()
        // lastBackPressTime starts at 0, so the first press is always more than 2000 ms after it
        // and only shows the toast.
        if (current - lastBackPressTime > 2000) {
            ToastUtils.showLongToast("再按一次退出程序")
            lastBackPressTime = current
        } else {

            
            if (YoungModeManager.isCurYoungMode()) {
                YoungModeManager.addUseSpan()
            }


            RoomPlayerHolder.onDestroy()
            CacheHolder.clear()
            
            // Before the exit, young-mode usage time is recorded and the room player and caches
            // are released; the exit is requested with no delay.
            RoarBaseApplication.exitInMillSeconds(0)
            DrawerController.release()
        }
    }

    fun loadFlintAndoridConfig() {
        FlintRepository.getFlintAndroidList()
            .enqueue(FlintAndroidCallback())
    }

    /**
     * The public and Android config requests are both asynchronous, and nothing here orders their
     * completion.
     */
    fun loadFlintConfig() {
        FlintRepository.getFlintPublicList()
            .enqueue(FlintPublicCallback(this))
        loadFlintAndoridConfig()
    }

    fun showTopView() {
        // UserInfoLoadListener receives the refreshed user info; ISSUE_MODIFY_USERINNO_SUCCESS
        // calls this again after profile edits.
        UserSession.requestUserInfo(UserInfoLoadListener(this))
    }

    fun toogleFloatView(data: FloatData) {
        // Shows the float only when the data asks for it and a last entered room id is stored (0
        // means none).
        if (data.isShow && PreferenceHelper.getInt("LAST_ENTER_ROOM_ID", 0) != 0) {
            showActivityFloat()
        }
    }

    /**
     * Needs a top activity. With overlay permission it creates or re-shows the float tagged
     * FLOAT_TAG; without it, the permission prompt appears unless the user has already made a
     * choice.
     */
    private fun showActivityFloat() {
        if (ActivityManager2.instance().topActivity == null) return
        val topActivity = ActivityManager2.instance().topActivity
        if (PermissionUtils.checkPermission(topActivity)) {
            if (EasyFloat.getAppFloatView(FLOAT_TAG) == null) {
                LogUtils.d("drag", "has no instance,create")

                // The new float snaps to a horizontal edge, is shown only while the app is in the
                // foreground, is hidden inside LiveAudioRoomActivity, and sits at the right edge,
                // getOffsetY pixels down.
                EasyFloat.with(ActivityManager2.instance().topActivity)
                    .setSidePattern(SidePattern.RESULT_HORIZONTAL)
                    .setShowPattern(ShowPattern.FOREGROUND)
                    .setFilter(
                        LiveAudioRoomActivity::class.java
                    )
                    .setGravity(Gravity.END, 0, getOffsetY())
                    .setTag(FLOAT_TAG)
                    .setLayout(R.layout.float_main, FloatViewInvokeListener(this))
                    .show()
                isFloatShow = true
            } else {
                isFloatShow = true
                EasyFloat.showAppFloat(FLOAT_TAG)
                fillToFloatView()
                
                LogUtils.d("drag", "has instance,reshow")
            }
        } else if (!PreferenceHelper.getBoolean("float_windows_permission_select", false)) {
            val tips = ConfirmDialog(ActivityManager2.instance().topActivity)
            tips.setCanceledOnTouchOutside(false)
            tips.setCancelable(false)
            tips.setContentText("开启权限")
            tips.setViceContentText(R.string.min_windows_tips)

            tips.setNegativeButtonText(R.string.cancel)
            tips.setPositiveButtonText("开启")
            tips.setNegativeButtonClickListener(StopAudioServiceClickListener(this, tips))
            tips.setPositiveButtonClickListener(FloatPermissionClickListener(this, tips))
            tips.show()
        } else {
            
            stopLiveAudioService()
        }
    }

    /**
     * Binds the current room to the float: cover image, live indicator and click listeners. It is
     * called on each re-show, so the listeners are set again each time.
     */
    fun fillToFloatView() {
        val myFloatView = EasyFloat.getAppFloatView(FLOAT_TAG)
        val roomImg = myFloatView?.findViewById<ImageView>(R.id.roomImg)
        // roomImg!! throws NullPointerException when no float with FLOAT_TAG exists, so this must
        // run only after the float has been created.
        Glide.with(RoarBaseApplication.getApplication())
            .load(RoomManager.mResult?.cover)
            .into(roomImg!!)
        // A live room shows the cover mask and plays the sound icon animation from assets;
        // decoding is asynchronous and the view is looked up again when it completes.
        if (RoomManager.mResult != null && RoomManager.mResult!!.live) {
            myFloatView?.findViewById<View>(R.id.roomCoverM)?.visibility = View.VISIBLE
            myFloatView?.findViewById<SVGAImageView>(R.id.svgaView)?.visibility = View.VISIBLE
            SvgaParserHolder.getParser().decodeFromAssets("svga/room_sound_icon.svga", object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    val mSVGADrawable = SVGADrawable(videoItem)
                    myFloatView?.findViewById<SVGAImageView>(R.id.svgaView)?.setImageDrawable(mSVGADrawable)
                    myFloatView?.findViewById<SVGAImageView>(R.id.svgaView)?.startAnimation()
                }

                override fun onError() {

                }
            })
        } else {
            myFloatView?.findViewById<View>(R.id.roomCoverM)?.visibility = View.GONE
            myFloatView?.findViewById<SVGAImageView>(R.id.svgaView)?.visibility = View.GONE
        }
        myFloatView?.findViewById<RelativeLayout>(R.id.closeIv)?.setOnClickListener(FloatCloseClickListener(this))

        myFloatView?.findViewById<ImageView>(R.id.roomImg)?.setOnClickListener(FloatRoomClickListener(this))

    }

    /**
     * Posts ImFromUserTask after 1000 ms only when both imFromUserId and imFromUserName are
     * non-null.
     */
    private fun handleIm() {
        if (imFromUserId != null && imFromUserName != null) {
            Handler().postDelayed(ImFromUserTask(this), 1000)
        }
    }

    /**
     * Listens for screen off, screen on and user-present broadcasts; keeping the receiver in
     * lockScreenReceiver is what lets onDestroy unregister it.
     */
    fun setLockScreenKeepLive() {
        lockScreenReceiver =
            LockScreenBroadcastReceiver(LockScreenListener(this))
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_USER_PRESENT)

        registerReceiver(lockScreenReceiver, filter)
    }

    /**
     * Confirmation before leaving the current room for a pushed one; PushRoomClickListener
     * receives the target room id.
     */
    private fun dispSecondConfigure(roomId: Int) {
        val tips = ConfirmDialog(this)
        tips.setContentText("确认要去对方房间看看？")
        tips.setPositiveButtonText("确认")
        tips.setNegativeButtonText("取消")
        tips.setPositiveButtonClickListener(PushRoomClickListener(this, roomId))
        tips.setNegativeButtonClickListener(CancelClickListener(tips))
        tips.show()
    }

    /**
     * 返回游戏房间二次弹框
     */
    fun backGameSecConfigure() {

        // Shown while a game is in progress: the positive button closes the room through
        // CloseRoomClickListener, and the negative one only dismisses.
        val tips = ConfirmDialog(this)
        tips.setContentText(R.string.gaming)
        tips.setViceContentText(R.string.gaming_flee_tips)
        tips.setPositiveButtonText(R.string.flee_configure)
        tips.setNegativeButtonText(R.string.game_continue)
        tips.setPositiveButtonClickListener(CloseRoomClickListener(tips))
        tips.setNegativeButtonClickListener(DismissClickListener(tips))
        tips.show()

    }

    /**
     * 进入游戏房间二次弹框确认
     */
    fun enterGameRoomSecConfigure(roomid: String) {

        // The positive button returns to the given game room through UndercoverEnterClickListener;
        // the negative one closes the dialog.
        val tips = ConfirmDialog(this)
        tips.setContentText(R.string.gaming)
        tips.setViceContentText(R.string.return_game_room)
        tips.setPositiveButtonText(R.string.game_continue)
        tips.setNegativeButtonText(R.string.cancel)
        tips.setPositiveButtonClickListener(
            UndercoverEnterClickListener(
                this,
                roomid,
                tips
            )
        )
        tips.setNegativeButtonClickListener(CloseClickListener(tips))
        tips.show()

    }

    /**
     * Vertical position of the float's top edge: screen height minus a bottom navigation bar minus
     * 218 dp. Example: 2340 px screen, 126 px navigation bar and 218 dp at density 3 (654 px) give
     * 2340 - 126 - 654 = 1560.
     */
    fun getOffsetY(): Int {
        val heightPixels = DensityUtils.getHeightPixels()
        val floatSize = DensityUtils.dp2px(218)
        var nvHeight = 0
        if (ImmersionBar.hasNavigationBar(this) && ImmersionBar.isNavigationAtBottom(this)) {
            nvHeight = ImmersionBar.getNavigationBarHeight(this)
        }
        return heightPixels - nvHeight - floatSize
    }

    var floatView: View? = null


    /**
     * 停止后台服务
     */
    fun stopLiveAudioService() {
        // Dismisses both float windows and stops, releases and leaves the room through both
        // AudioRoomConfig and AudioRoomHolder; it can run more than once per session, for example
        // in finish and again in onDestroy while the room is still alive.
        EasyFloat.dismissAppFloat(FLOAT_TAG)
        isFloatShow = false
        AudioRoomConfig.stopService()
        AudioRoomConfig.release()
        AudioRoomConfig.leaveRoom()
        EscortVoiceFloatHolder.dismissAppFloat("OneOnOneSuspension")
        AudioRoomHolder.leaveRoom()
        AudioRoomHolder.release()
    }

    /**
     * 导航栏只在首次布局回调时检查一次，onResume 后重新检查
     */
    fun checkNavigationBar(check: Boolean) {
        // A false argument does nothing. A null window skips the check but still sets the flag, so
        // the check waits for the next onResume.
        if (!navigationBarChecked && check) {
            navigationBarChecked = true
            if (window != null) {
                DensityUtils.checkNavigationBarShow(this, window)
            }
        }
    }

    /**
     * 权限申请
     */
    fun checkSelfPermission(permission: String, requestCode: Int): Boolean {
        // Returns true only when the permission is already granted; otherwise it starts the system
        // request and returns false, and the answer comes back to onRequestPermissionsResult with
        // the same request code.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        permissionCode: Int,
        permissions: Array<String>,
        grantedResults: IntArray
    ) {
        super.onRequestPermissionsResult(permissionCode, permissions, grantedResults)
        // An empty result array broadcasts nothing. Any other case broadcasts
        // REQUEST_AUDIO_PERMISSIONS_STATE: true only for code 274 with the first permission
        // granted, and false for a denial or for any other request code.
        if (grantedResults.size > 0) {
            if (permissionCode == 274 && grantedResults[0] == PackageManager.PERMISSION_GRANTED) {
                ObserverCenter.getInstance()
                    .notifyDataChanged(IssueKey.REQUEST_AUDIO_PERMISSIONS_STATE, true)
            } else {
                ObserverCenter.getInstance()
                    .notifyDataChanged(IssueKey.REQUEST_AUDIO_PERMISSIONS_STATE, false)
            }
        }

    }

    private fun testPower() {
        try {
            val powerManager =
                getSystemService(Context.POWER_SERVICE) as PowerManager
            // Runs only on API 23 and above when the app is not exempt from battery optimizations;
            // failures such as no activity handling the intent are printed and ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !powerManager.isIgnoringBatteryOptimizations(
                    packageName
                )
            ) {
                val intent = Intent()
                val packageName = packageName
                intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ViewPager适配器类
     */
    private inner class MainPagerAdapter(fm: FragmentManager) :
        androidx.fragment.app.FragmentPagerAdapter(fm) {
        /**
         * Page and title come from mFragments and tabTitles at the same position, so the two lists
         * must stay aligned.
         */
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {

            return tabTitles[position]
        }
    }

    companion object {
        @JvmStatic
        val FLOAT_TAG: String = "MYFLOAT"

        /**
         * True while the room float is shown; set by showActivityFloat and cleared by
         * stopLiveAudioService.
         */
        @JvmStatic
        var isFloatShow = false

        /**
         * When both IM fields are non-null, handleIm schedules ImFromUserTask during push
         * handling.
         */
        @JvmStatic
        var imFromUserId: Int? = null
        @JvmStatic
        var imFromUserName: String? = null

        /**
         * Maps skinType#minScreenViewScale#isShowRoomOwner to a local image file path;
         * loadLiveRoomBackImg clears and refills it.
         */
        @JvmStatic
        var mImgCacheMap: MutableMap<String, String> = mutableMapOf<String, String>()
    }

    /**
     * Gates the sign-in request after young mode completes; showTrafficGuideDialog sets it from
     * the guide's delay.
     */
    private var canShowSignDialog = true

    /**
     * 处理网络状态变更
     */
    private val networkStatusListener = NetworkStatusListener(this)

    /**
     * The listener is a single field so the same object is registered here and unregistered in
     * onDestroy.
     */
    private fun addNetworkStatusChange() {
        NetworkUtils.registerNetworkStatusChangedListener(networkStatusListener)
    }

    private val liveRoomRepository: LiveRoomApi = RepositoryModule.provideLiveRoomRepository()

    /**
     * Non-null only after setLockScreenKeepLive, which lets onDestroy decide whether to
     * unregister.
     */
    private var lockScreenReceiver: LockScreenBroadcastReceiver? = null

    private var navigationBarChecked = false

    /**
     * One-shot request to show the float when the window next regains focus, using tpFloatData.
     */
    internal var showFloatDlgFlag = false
    private var requestPermission = false
    /**
     * Consumes showFloatDlgFlag on focus gain and, if tpFloatData is set, passes it to
     * toogleFloatView.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && showFloatDlgFlag) {
            showFloatDlgFlag = false
            val data = tpFloatData
            if (data != null) {
                toogleFloatView(data)
            }
        }
    }
    var tpFloatData: FloatData? = null

    /**
     * 上一次返回回调时间
     */
    private var lastBackPressTime = 0L
    /**
     * Written when the float is requested; onDataChanged only reads it to log the gap between
     * requests.
     */
    private var lastFloatShowTime: Long = 0L

    /**
     * Closes a conversation screen opened from the live room, reports the quit for
     * RoomManager.lastRoomId, finishes LiveAudioRoomActivity and stops local audio; an exception
     * partway skips the remaining steps and is only printed.
     */
    private fun quitRoomAndIMActivity() {
        try {
            if (ActivityManager2.instance().currentActivity is ConversationDynamicActivity) {
                val activity =
                    ActivityManager2.instance().currentActivity as ConversationDynamicActivity
                if (activity.isFromLive) {
                    ActivityManager2.instance().currentActivity.finish()
                }
            }

            RepositoryModule.provideUserRepository().userQuitRoom(
                UserSession.getAccessToken(), RoomManager.lastRoomId
            ).enqueue(QuitRoomCallback())


            ActivityManager2.instance().finishActivity(LiveAudioRoomActivity::class.java)
            stopLiveAudioService()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dialogs attach to the current, non-finishing activity, which need not be this one; a null
     * value, as posted for the gift-package key, matches no branch and shows nothing.
     */
    fun showGlobalDlg(value: Any?) {
        if (ActivityManager2.instance().currentActivity != null && !ActivityManager2.instance().currentActivity.isFinishing) {
            val isLevelUpdateMsg =
                value is Message.LevelUpdateNotify
            // Level-up and friendliness dialogs are both skipped while
            // DialogFlagUtil.levelUpdateAndIntimacyUpdateDlgShowFlag is set.
            if (isLevelUpdateMsg) {
                if (!DialogFlagUtil.levelUpdateAndIntimacyUpdateDlgShowFlag) {
                    val dlg = LevelUpdateDialog(ActivityManager2.instance().currentActivity)
                    dlg.setResult(value as? Message.LevelUpdateNotify)
                    dlg.show()
                }
            } else if (value is Message.NewUserGraduateMsg) {
                val data = value.getmData()
                // The graduate dialog appears only once every novice task is finished.
                if (data.isTask_all_finish) {
                    val dlg = NoviceGraduateDialog(ActivityManager2.instance().currentActivity)
                    dlg.setResult(value)
                    dlg.show()
                }

            } else if (value is Message.AwardGemPackageNotice) {
                val dlg = AwardGemDialog(ActivityManager2.instance().currentActivity)
                dlg.setResult(value)
                dlg.show()
            } else if (value is Message.FriendnessTitleUpGrate) {
                if (!DialogFlagUtil.levelUpdateAndIntimacyUpdateDlgShowFlag) {
                    val dlg = FriendnessUpgradeDialog(ActivityManager2.instance().currentActivity)
                    dlg.setResult(value)
                    dlg.show()
                }
            } else if (value is Message.NoviceChargeReward) {
                // A novice charge reward shows no dialog here; it fetches the gift pack detail by
                // goods_pack_id, and NoviceGiftCallback receives the response.
                val data = value.getmData()
                UserRepository
                    .getNoviceGiftPackDetail(data.goods_pack_id)
                    .enqueue(NoviceGiftCallback())
            } else if (value is Message.EscortCall) {
                if (!DialogFlagUtil.escortCallAnswerDlgShowFlag) {
                    EscortCallDialogHelper.showEscortCallAnswerNotifyDlg(value)
                }

            }
        }
    }

}
