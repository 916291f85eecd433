/*
 * Runs a live audio room screen. The room id, type, password, serialized room info and
 * entry-source extras from the launching intent go into the RoomManager singleton and the view
 * model; a foreground service is started and bound, and dozens of ObserverCenter keys are
 * subscribed so onDataChanged can react to them. initFragment builds the title, mic-seat,
 * bottom-bar and effect fragments. Mode events swap between the dating, spy-game and PK fragments,
 * and onNewIntent reuses this instance to switch rooms, resetting the fragments through
 * doSkipRoom. The input bar, with its public-screen and horn choices, is built by hornConfig each
 * time it opens. RoomManager.INSTANCE and the static fields isEnterRoom and mActivityH5Windows are
 * shared with other screens.
 */
package com.renranex.roar.ui.live.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.gyf.immersionbar.ImmersionBar;
import com.lianlwl.erpang.R;
import com.lzf.easyfloat.EasyFloat;
import com.umeng.analytics.MobclickAgent;
import com.renranex.mvvmlibrary.base.BaseActivity;
import com.renranex.roar.app.RepositoryModule;
import com.renranex.roar.config.ServerUrls;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.AutoReceiveGiftData;
import com.renranex.roar.entity.ChatAtYouBean;
import com.renranex.roar.entity.FloatData;
import com.renranex.roar.entity.IntimacyGift;
import com.renranex.roar.entity.MessageTemplate;
import com.renranex.roar.entity.SkipRoomArgBean;
import com.renranex.roar.fragment.ShowUnMuteGuideFragment;
import com.renranex.roar.fragment.UserGuideFragment;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.result.RelationshipResult;
import com.renranex.roar.result.RoomChangeListResult;
import com.renranex.roar.result.RoomPKInfoResult;
import com.renranex.roar.result.SignInfoResultV2;
import com.renranex.roar.result.PkPreCheckResult;
import com.renranex.roar.result.SimpleUserResult;
import com.renranex.roar.service.RoarForeGroundService;
import com.renranex.roar.ui.activity.BannerActivity;
import com.renranex.roar.ui.base.application.RoarBaseApplication;
import com.renranex.roar.ui.dialog.AutoReceiveGiftDialog;
import com.renranex.roar.ui.dialog.DailyLoginDlg;
import com.renranex.roar.ui.dialog.HosterManagerDialog;
import com.renranex.roar.ui.dialog.IntimacyGiftDialog;
import com.renranex.roar.ui.dialog.MySelfUserCardDialog;
import com.renranex.roar.ui.dialog.NoviceVipCardRightDialog;
import com.renranex.roar.ui.dialog.OtherUserCardDialog;
import com.renranex.roar.ui.dialog.PkSearchDialog;
import com.renranex.roar.ui.dialog.RoomChangeGuideDialog;
import com.renranex.roar.ui.dialog.RoomHotRankDlg;
import com.renranex.roar.ui.dialog.RoomImDialog;
import com.renranex.roar.ui.dialog.RoomRankDlg;
import com.renranex.roar.ui.dialog.ShareDlg;
import com.renranex.roar.ui.dialog.TipsDialog;
import com.renranex.roar.ui.jchat.JChatDimens;
import com.renranex.roar.ui.live.fragment.EnterRoomEffectFragment;
import com.renranex.roar.ui.live.fragment.JiaoyouEffectFragment;
import com.renranex.roar.ui.live.fragment.LiveHandSucFragment;
import com.renranex.roar.ui.live.fragment.LiveReachCpFragment;
import com.renranex.roar.ui.live.fragment.LiveRoomBottomOperFragment;
import com.renranex.roar.ui.live.fragment.LiveRoomGiftEffectFragment;
import com.renranex.roar.ui.live.fragment.LiveRoomMarqueueFragment;
import com.renranex.roar.ui.live.fragment.LiveRoomMicSeatListFragmentV2;
import com.renranex.roar.ui.live.fragment.LiveRoomMsgListFragment;
import com.renranex.roar.ui.live.fragment.LiveRoomPkMarqueueFragment;
import com.renranex.roar.ui.live.fragment.LiveRoomSVGAFragment;
import com.renranex.roar.ui.live.fragment.LiveRoomTitleFragment;
import com.renranex.roar.ui.live.fragment.RoomPKFragment;
import com.renranex.roar.ui.live.fragment.WodiGameFragment;
import com.renranex.roar.ui.main.MainActivity;
import com.renranex.roar.ui.rongyun.message.RCCustomEscortNoticeMsg;
import com.renranex.roar.ui.rongyun.message.RCCustomSystemNoticeMsg;
import com.renranex.roar.ui.rongyun.message.RCInviteIntoRoomMsg;
import com.renranex.roar.ui.rongyun.message.RCRPacketExpiresMsg;
import com.renranex.roar.ui.rongyun.message.RCRPacketGenerateOkMsg;
import com.renranex.roar.ui.rongyun.message.RCRPacketReceiveOkMsg;
import com.renranex.roar.ui.rongyun.message.RCSystemMsg;
import com.renranex.roar.ui.views.WDIDragFlyLayout;
import com.renranex.roar.utils.AgoraEngineManager;
import com.renranex.roar.utils.AppLaunchTracker;
import com.renranex.roar.utils.AudioRoomNavigator;
import com.renranex.roar.utils.CPRequestUtils;
import com.renranex.roar.utils.ChannelUtil;
import com.renranex.roar.utils.ConfessionDlgUtil;
import com.renranex.roar.utils.Constant;
import com.renranex.roar.utils.DensityUtils;
import com.renranex.roar.utils.DrawerController;
import com.renranex.roar.utils.ImageLoader2;
import com.renranex.roar.utils.KeyboardUtils;
import com.renranex.roar.utils.LiveTimerManager;
import com.renranex.roar.utils.LogUtils;
import com.renranex.roar.utils.OneKeyReplayUtil;
import com.renranex.roar.utils.PopWindowManager;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.RoomTimerManager;
import com.renranex.roar.utils.StringUtils;
import com.renranex.roar.utils.TimeUtils;
import com.renranex.roar.utils.TrackEvents;
import com.renranex.roar.utils.UserSession;
import com.renranex.roar.utils.YoungModeManager;
import com.renranex.roar.widget.ActivityH5PopupWindow;
import com.renranex.roar.widget.RocketH5PopupWindow;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;

import me.jessyan.autosize.AutoSize;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityManager2;
import unnamed.EventTracker;
import unnamed.LiveAudioRoomBinding;
import unnamed.PreferenceHelper;
import unnamed.TrackEvent2;

/**
 * The activity implements IssueObserver so that ObserverCenter can deliver every key registered in
 * initData to onDataChanged. The generic parameters tie the inherited binding and viewModel fields
 * to the generated room layout binding and LiveRoomAudioViewModel. All registrations are dropped
 * together in onDestroy through removeObserver(this).
 */
public class LiveAudioRoomActivity extends BaseActivity<LiveAudioRoomBinding, LiveRoomAudioViewModel> implements IssueObserver {
    /**
     * Intent extra keys read by initData and onNewIntent, and by callers that build the launching
     * intent. KEY_ROOM_ID and KEY_ROOM_TYPE carry ints, with defaults 0 and -1 when absent.
     * KEY_ROOM_INFO carries a serializable LiveRoomInfoResult. KEY_ROOM_ID and KEY_ROOM_INFO are
     * also reused as fragment argument keys in the display-mode branches of onDataChanged.
     */
    public static final String KEY_ROOM_ID = "key_room_id";
    public static final String KEY_ROOM_TYPE = "key_room_type";
    public static final String KEY_ROOM_PASSWORD = "key_room_password";
    /**
     * Static so that other classes can ask whether the room screen is in front without holding an
     * instance. It becomes true in onResume and after onNewIntent loads a room. It becomes false
     * in onPause and when the back-stack event finishes the activity.
     */
    public static boolean isEnterRoom = false;
    public static final String KEY_ROOM_INFO = "key_room_info";
    public static final String KEY_ROOM_SOURCE = "key_room_source";
    public static final String KEY_ROOM_QUICK_BACK = "key_room_quick_back";
    public static final String KEY_ROOM_SIGN = "key_sign_sign";
    public static final String KEY_START_NOTIFYTION = "key_start_notifytion";
    public static final String KEY_IS_LOVE_MATCH = "key_is_love_match";
    public static final String KEY_LOVE_MATCH_USER_ID = "key_love_match_user_id";
    public static final String KEY_LOVE_MATCH_EGG_NAME = "key_love_match_egg_name";
    public static final String KEY_ENTER_SOURCE_BY_FIND_USER = "key_enter_source";
    public static final String KEY_ENTER_SOURCE_BY_USER_ID = "key_enter_source_user_id";
    public static final String KEY_IS_INVITATION_ENTER = "key_is_invitation_enter";
    public static final String KEY_INVITATION_USER_ID = "key_invitation_user_id";

    /**
     * Both card dialogs are created on first use and then reused for every later user id.
     * mOtherUserCard is also dismissed when ISSUE_KEY_ROOM_GO_TO_LIANMAI arrives.
     */
    private OtherUserCardDialog mOtherUserCard;
    private MySelfUserCardDialog mMySelfUserCard;
    private DrawerLayout mDrawerLayout;

    /**
     * Display-mode codes carried as the Integer value of ISSUE_KEY_ROOM_DISP_MODE. onDataChanged
     * also posts these modes as the literals 1 to 4, so the constants and those literals must keep
     * the same numbers.
     */
    public static final int ROOM_DISP_COMMOM = 1;
    public static final int ROOM_DISP_JIAOYOU = 2;
    public static final int ROOM_DISP_WODI = 3;
    public static final int ROOM_DISP_PK = 4;
    /**
     * Mode fragments. Each ISSUE_KEY_ROOM_DISP_MODE branch removes the other two of the dating,
     * spy-game and PK fragments, so after any mode event is handled at most one of the three is
     * non-null.
     */
    private JiaoyouEffectFragment mJiaoyouEffectFragment;
    private LiveReachCpFragment mLiveReachIntimacyFragment;
    private WodiGameFragment mWodiGameFragment;
    private RoomPKFragment mRoomPkFragment;
    /**
     * Left package-private, and null-checked before each use in processQuickEnter, doSkipRoom and
     * toggleInputLayout.
     */
    LiveRoomMsgListFragment mLiveRoomMsgListFragment;
    private LiveRoomMicSeatListFragmentV2 mLiveRoomMicSeatListFragment;
    LiveRoomBottomOperFragment mLiveRoomBottomOperFragment;
    private LiveRoomTitleFragment mLiveRoomTitleFragment;
    private LiveRoomGiftEffectFragment mLiveRoomGiftEffectFragment;
    private EnterRoomEffectFragment mEnterRoomEffectFragment;
    private LiveRoomSVGAFragment mLiveRoomSVGAFragment;
    private LiveHandSucFragment mLiveHandSucFragment;
    private LiveRoomMarqueueFragment mLiveRoomMarqueueFragment;
    private LiveRoomPkMarqueueFragment mLiveRoomPkMarqueueFragment;
    private UserGuideFragment mUserGuideFragment;
    private ShowUnMuteGuideFragment showUnMuteGuideFragment;

    /**
     * Set to true when the activity is rebuilt from saved state, in onCreate or in
     * onRestoreInstanceState.
     */
    private boolean err_start = false;
    /**
     * Time stamp written in onStop. onResume refreshes a showing activity H5 window only when more
     * than 3000 ms have passed since then. The starting value 0 means the first resume never
     * refreshes. Example: stopped at t and resumed at t+5000 gives a refresh; resumed at t+2000
     * gives none.
     */
    private long refleshH5WebViewTime = 0;
    private boolean hasCheckNavigationBarFlag = false;
    /**
     * Default background drawable. setBackImg resets it on every call and also passes it as the
     * placeholder while a remote background loads.
     */
    private int backResid;

    /**
     * -1 when the intent has no type extra. It is passed together with the room id to
     * viewModel.setRoomID in both initData and onNewIntent.
     */
    private int roomType = -1;
    /**
     * Set when the user leaves for the recharge page from the balance dialog. checkHornRecharge
     * reopens the input bar once and then clears the flag.
     */
    boolean isHornRecharge = false;
    /**
     * Registered in registerClipEvents and removed in onDestroy, so the system clipboard service
     * does not keep a reference to this activity after it is gone.
     */
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;
    ClipboardManager mClipboardManager;

    /**
     * Private-message banners shown through the application-level showView. onPause hides each one
     * and empties the list. hideIMTopIfNeed only hides them, leaving the list as it is.
     */
    private ArrayList<View> topMsgViews = new ArrayList<>();
    public static final String TAG = "com.renranex.roar.ui.live.activity.LiveAudioRoomActivity";

    /**
     * Static, so the H5 popup and the last URL outlive one activity instance. showHybridWindow
     * builds a new popup when none exists, or when the stored URL is non-empty and differs from
     * the requested one. onDestroy and doSkipRoom release the popup's web view and reset the field
     * to null.
     */
    public static ActivityH5PopupWindow mActivityH5Windows;
    private static String mLastUrl;
    /**
     * Created on first use by showRocketH5. It is released and nulled in doSkipRoom and onDestroy,
     * so the next room builds a fresh window.
     */
    RocketH5PopupWindow h5JsRocketWindow;
    /**
     * Looked up by id in initView, apart from the binding fields. The mention handler in
     * onDataChanged writes the nickname and the ChatAtYouBean tag onto it.
     */
    EditText input;

    /**
     * Used only by doSkipRoom, which skips the call while this field is null.
     */
    RoarForeGroundService.LocalBinder mBinder;

    /**
     * From Android 8.0 (API 26) an app that may be in the background has to use
     * startForegroundService, and the started service must then promote itself to the foreground.
     * Older versions use plain startService. BIND_AUTO_CREATE keeps the service alive for as long
     * as the RoomServiceConnection built here holds the binding.
     */
    private void startForeGroundService() {
        Intent intent = new Intent(this, RoarForeGroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        bindService(intent, new RoomServiceConnection(this), Context.BIND_AUTO_CREATE);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.live_audio_room;
    }

    @Override
    public int initVariableId() {
        return 3;
    }

    @Override
    public void initData() {
        super.initData();
        setImmersionBar(true);
        Intent intent = getIntent();
        int room_id = intent.getIntExtra(KEY_ROOM_ID, 0);
        roomType = intent.getIntExtra(KEY_ROOM_TYPE, -1);
        boolean start_notification = intent.getBooleanExtra(KEY_START_NOTIFYTION, false);
        // When the activity is opened from the service notification, the serialized room info is
        // ignored and RoomManager keeps the room it already holds.
        if (!start_notification) {
            LiveRoomInfoResult liveRoomInfoResult = (LiveRoomInfoResult) intent.getSerializableExtra(KEY_ROOM_INFO);
            if (liveRoomInfoResult != null) {
                RoomManager.INSTANCE.setLiveRoomInfo(liveRoomInfoResult);
            }
        }
        // Starts and binds the room service. Because this runs on every initData, a rebuilt
        // activity binds again with a new connection object.
        startForeGroundService();
        String password = intent.getStringExtra(KEY_ROOM_PASSWORD);
        viewModel.setIsLoveMatchEnter(intent.getBooleanExtra(KEY_IS_LOVE_MATCH, false));
        viewModel.setLoveMatchUserId(intent.getStringExtra(KEY_LOVE_MATCH_USER_ID));
        RoomManager.INSTANCE.setEasterEgg(intent.getStringExtra(KEY_LOVE_MATCH_EGG_NAME));

        RoomManager.INSTANCE.setEnterSourceByFindUser(intent.getStringExtra(KEY_ENTER_SOURCE_BY_FIND_USER));
        RoomManager.INSTANCE.setEnterSourceFindUserId(intent.getIntExtra(KEY_ENTER_SOURCE_BY_USER_ID, 0));

        viewModel.setIsInvitationEnter(intent.getBooleanExtra(KEY_IS_INVITATION_ENTER, false));
        viewModel.setInvitationUserId(intent.getStringExtra(KEY_INVITATION_USER_ID));
        // Shows a pending daily sign-in result once. See showSignRetDlg for the 2-second delay and
        // how the result is used up.
        showSignRetDlg();
        // The same id also becomes RoomManager's last room id. onNewIntent compares a new id
        // against it to skip reloading the room the user is already in.
        viewModel.setRoomID(room_id, roomType);
        RoomManager.INSTANCE.setLastRoomId(room_id);
        viewModel.getHornData();
        LogUtils.i("xxxx", "LiveAudioRoomActivity initData=" + room_id);
        // A null or empty password leaves any password stored earlier unchanged.
        if (!TextUtils.isEmpty(password)) {
            RoomManager.INSTANCE.setRoomPass(password);
        }
        // Each key below is delivered to onDataChanged. Keys that this class only posts, such as
        // ISSUE_KEY_JIAOYOU_UPDATE_VIEW and PUSH_LIVE_SHOW_FLOAT_ROOM_ICON, are handled elsewhere.
        ObserverCenter.getInstance().addObserver(IssueKey.INPUT_METHOD_OPENED, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_HOSTER_MANAGER, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SHOW_ROOM_RANK_DLG, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SHOW_ROOM_IM_DLG, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_OPEN_HIBRID_WINDOW, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_CLOSE_NOTIFY_ADMIN, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_FIRST_RECHARGE_SUCCESS, this);
        ObserverCenter.getInstance().addObserver(IssueKey.PUSH_LIVE_ROOM_BACK_STACK, this);
        ObserverCenter.getInstance().addObserver(IssueKey.INPUT_CLOSE_ROOM_FROM_FLOAT, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_DISP_MODE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_JIAOYOU_START, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_JIAOYOU_OFF, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_WODI_GAME_MODE_START, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_WODI_GAME_MODE_OFF, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_SPY_GAME_ON, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_SPY_GAME_OFF, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_OPEN_YOUNG_MODE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SHOW_WEB_PAGE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SKIT_WEB_VIEW, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SKIT_ROOM_WITH_ID, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_CP_REQUEST_NOTIFY, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_RC_MESSAGE_RECEIVE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SHOW_ROOM_PK_DLG, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_SELECT_DLG, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_INFO_NOTIFY, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_END_NOTIFY, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_CANCEL_NOTIFY, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_FINISH_OPER, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_OPEN_MSG_OPER_PANEL, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_SHOW_NOVICE_TASK_DETAIL, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_FINISH_LIVE_AUDIO_ROOM, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_SHOW_ROCKET_POP, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROCKET_RECEIVE_GIFT, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_REFRESH_LIVE_ROOM_BG, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_UPDATE_LAYOUT, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_SPY_TOGGLE_MIC_SEAT_EXPAND, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_SEND_INTIMACY_GIFT, this);
        ObserverCenter.getInstance().addObserver(IssueKey.MESSAGE_SHOW_RELATION_INVITE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.MESSAGE_RELATION_REFUSE_INVITE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PK_OPEN_NOTIFY, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_SHOW_ROOM_HOT_RANK, this);
        ObserverCenter.getInstance().addObserver(IssueKey.LIVE_ROOM_SHOW_ROOM_CHANGE_SVGA, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TIMER_HIT, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_PASSWORD_DLG_DISMISS, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_LOAD_ROOM_CHANGE_LIST, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SHOW_UNMUTE_GUIDE_TIPS, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SLIDE_ROOM_STATE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_NOVICE_VIP_CARD_RIGHT, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_INTIMACY_LEVEL_LOWER, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_USER_RELATION_CONFESSION, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_SPEAK_OK, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_SPEAK_ERROR, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_DIALOG_OPEN, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_DIALOG_CLOSE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SOFT_ENABLE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_GO_TO_LIANMAI, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SHOW_ROOM_USER_OTHER_DLG, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_REFRESH_LIVE_WEB, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_OPEN_DRAWER, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ADD_ONE_ROOM_MSG, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_START, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TEAM_FIGHT_PUNISHMENT_OVER, this);
        // Runs after the room info was stored above, so a background belonging to the current room
        // can be loaded at once.
        setBackImg();
        AppLaunchTracker.INSTANCE.enterRoom(room_id);
        // The result arrives through roomSlideList, which initViewObservable routes to the title
        // fragment and to RoomListSetObserver.
        viewModel.getRoomSlideList();
        RoomManager.INSTANCE.updateEffectSwitch();

        RoomManager.INSTANCE.clearPosMapState();
    }

    /**
     * Returns true only when the view is a LinearLayout and the touch falls outside its on-window
     * rectangle. The comparisons are strict, so a touch exactly on an edge counts as outside.
     * Example: a view at top 1500 and height 200 with a touch at y 1000 fails the check 1000 >
     * 1500, so the method returns true. A null view or any other view type returns false.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof LinearLayout)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.getSndMsg().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean send) {
                // A public-screen message goes out at once; a horn first passes the balance and
                // content checks, and HornConfirmObserver then asks before sending it.
                if ("MESSAGE".equals(viewModel.getHornType())) {
                    defaultSpeak();
                } else if (!binding.inputEdit.getText().toString().trim().isEmpty() && !UserSession.INSTANCE.isShutUp()) {
                    // The raw text, not trimmed, goes to the content check. Blank input, or a user
                    // who is muted, sends nothing.
                    viewModel.checkMsg(binding.inputEdit.getText().toString());
                }
            }
        });

        viewModel.pkInfo.observe(this, new Observer<RoomPKInfoResult>() {
            @Override
            public void onChanged(RoomPKInfoResult res) {
                showFloatPkFloat(res);
            }
        });

        // A non-null pre-check result posts ISSUE_KEY_PK_SELECT_DLG. This activity handles that
        // key itself by opening PkSearchDialog with the same cached pkPreCheck value. The full
        // path is ISSUE_KEY_SHOW_ROOM_PK_DLG, then checkPkState, then this observer, then the
        // dialog.
        viewModel.pkPreCheck.observe(this, new Observer<PkPreCheckResult>() {
            @Override
            public void onChanged(PkPreCheckResult isCheckOk) {
                if (isCheckOk != null) {
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_PK_SELECT_DLG);
                }
            }
        });

        // Assumes initFragment has already created the title fragment before the first list value
        // arrives.
        viewModel.roomChangeList.observe(this, new Observer<RoomChangeListResult>() {
            @Override
            public void onChanged(RoomChangeListResult roomChangeListResult) {
                if (roomChangeListResult != null) {
                    mLiveRoomTitleFragment.setRoomChangeList(roomChangeListResult);
                }
            }
        });

        viewModel.roomSlideList.observe(this, new Observer<RoomChangeListResult>() {
            @Override
            public void onChanged(RoomChangeListResult roomChangeListResult) {
                if (roomChangeListResult != null) {
                    mLiveRoomTitleFragment.setRoomChangeListV2(roomChangeListResult);
                }
            }
        });

        // The content check passed (ShuMeiCheckCallback): the horn is confirmed and sent.
        viewModel.datingState.observe(this, new HornConfirmObserver(this));
        // roomSlideList and roomChangeList each get a second observer here. Every new value
        // therefore reaches both the title fragment above and these helper observers.
        viewModel.roomSlideList.observe(this, new RoomListSetObserver(this));
        viewModel.roomChangeList.observe(this, new RoomListUpdateObserver(this));
    }

    /**
     * Runs from onResume and 500 ms after a first-recharge success event. The flag is cleared at
     * once while the reopening is posted 200 ms later, so whichever of the two calls comes second
     * finds it false and does nothing.
     */
    private void checkHornRecharge() {
        if (isHornRecharge) {
            binding.inputEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toggleInputLayout(true, false);
                }
            }, 200);
            isHornRecharge = false;
        }
    }

    /**
     * Uses the stored room background only when the stored result belongs to the current room.
     * Example: a result with id 100 while the current room is 200 clears the cached background URL
     * and shows the bundled default instead. The remote image is loaded with backResid as its
     * placeholder.
     */
    final void setBackImg() {
        backResid = R.drawable.live_room_bg_new;

        LogUtils.i("xxxx", "LiveAudioRoomActivity = setBackImg()");

        if (RoomManager.INSTANCE.getMResult() != null && RoomManager.INSTANCE.getMResult().getRoom_bg() != null && RoomManager.INSTANCE.getMResult().getRoom_bg().getBig() != null &&
                RoomManager.INSTANCE.getMResult().getId() == RoomManager.INSTANCE.getCurrRoomID()) {
            String bgUlr = RoomManager.INSTANCE.getMResult().getRoom_bg().getBig();
            RoomManager.INSTANCE.setCurrLiveRoomBg(bgUlr);
            ImageLoader2.requestImage(binding.roomBgIv, RoomManager.INSTANCE.getCurrLiveRoomBg(), backResid);
            LogUtils.i("xxxx", "bgUlr=" + bgUlr);
            return;
        }
        RoomManager.INSTANCE.setCurrLiveRoomBg("");

        setDefalutBg(backResid);
    }

    private void setDefalutBg(int res) {
        binding.roomBgIv.setImageResource(res);
    }

    /**
     * Called before a CP request banner is shown, so the private-message banners do not stay under
     * it. The views remain in the list until onPause clears it.
     */
    private void hideIMTopIfNeed() {
        if (topMsgViews == null || topMsgViews.isEmpty()) {
            return;
        }
        for (View topMsgView : topMsgViews) {
            RoarBaseApplication.getApplication().hideView(topMsgView);
        }
    }

    /**
     * Builds and shows a floating banner for a private message. Nothing is shown while the
     * one-key-reply view is open. Only text, image, voice, location, rich-content and system
     * message types pass the filter. Within those types an escort-notice message is still dropped.
     */
    final void createIMAndStart(Message message) {
        if (OneKeyReplayUtil.INSTANCE.isShowView()) {
            return;
        }
        MessageContent msgContent = message.getContent();
        if (
                (msgContent instanceof TextMessage) ||
                        (msgContent instanceof ImageMessage) ||
                        (msgContent instanceof VoiceMessage) ||
                        (msgContent instanceof LocationMessage) ||
                        (msgContent instanceof RichContentMessage) ||
                        (msgContent instanceof RCSystemMsg)
        ) {
            if (msgContent instanceof RCCustomEscortNoticeMsg) {
                return;
            }
            // Inflated with no parent, because the application adds the view through showView
            // rather than into this activity's layout.
            final View view = LayoutInflater.from(this).inflate(R.layout.view_top_msg, null);

            // When the message carries sender info, the name and avatar are filled in at once.
            // Otherwise the sender's simple profile is fetched, and the banner may already be
            // animating before that reply fills it in. A failed call, or one with an empty body,
            // leaves the name and avatar blank.
            if (msgContent.getUserInfo() != null) {
                CardView summonCardView = view.findViewById(R.id.summonCardView);
                LinearLayout.LayoutParams summonlp = (LinearLayout.LayoutParams) summonCardView.getLayoutParams();
                // The top margin equals the status bar height, so the card starts just below the
                // status bar.
                int top = JChatDimens.getStatusBarHeight(view.getContext());
                summonlp.topMargin = top;
                summonCardView.setLayoutParams(summonlp);

                TextView nickNameTv = view.findViewById(R.id.nickNameTv);
                nickNameTv.setText(msgContent.getUserInfo().getName() + ": ");
                ImageView avatarIv = view.findViewById(R.id.avatarIv);
                ImageLoader2.requestImage(avatarIv, msgContent.getUserInfo().getPortraitUri().toString(), R.drawable.default_user_bg);
            } else {
                Call<SimpleUserResult> call = RepositoryModule.provideUserRepository().getSimpleUserInfo(message.getSenderUserId(), "0");
                call.enqueue(new Callback<SimpleUserResult>() {
                    @Override
                    public void onResponse(Call<SimpleUserResult> call, Response<SimpleUserResult> response) {
                        if (response.body() == null) {
                            return;
                        }
                        CardView summonCardView = view.findViewById(R.id.summonCardView);
                        LinearLayout.LayoutParams summonlp = (LinearLayout.LayoutParams) summonCardView.getLayoutParams();
                        int top = JChatDimens.getStatusBarHeight(view.getContext());
                        summonlp.topMargin = top;
                        summonCardView.setLayoutParams(summonlp);

                        ((TextView) view.findViewById(R.id.nickNameTv)).setText(response.body().getNickname() + ": ");
                        ImageLoader2.requestImage((ImageView) view.findViewById(R.id.avatarIv), response.body().getAvatar(), R.drawable.default_user_bg);
                    }

                    @Override
                    public void onFailure(Call<SimpleUserResult> call, Throwable t) {

                    }
                });
            }

            // The content text is chosen by message type. The invite and custom-notice checks come
            // after the first chain and overwrite any text it set. Any exception, such as a system
            // message with no data, is swallowed, leaving the content text as far as it got.
            try {
                //设置文本内容
                TextView contentTv = view.findViewById(R.id.contentTv);
                if (msgContent instanceof TextMessage) {
                    contentTv.setText(((TextMessage) msgContent).getContent());
                } else if (msgContent instanceof ImageMessage) {
                    contentTv.setText("[图片]");
                } else if (msgContent instanceof VoiceMessage) {
                    contentTv.setText("[语音]");
                } else if (msgContent instanceof LocationMessage) {
                    contentTv.setText("[位置]");
                } else if (msgContent instanceof RichContentMessage) {
                    contentTv.setText("[图文消息]");
                } else if (msgContent instanceof RCSystemMsg) {
                    contentTv.setText(((RCSystemMsg) msgContent).getData().getContent());
                }

                if (msgContent instanceof RCInviteIntoRoomMsg) {
                    if (UserSession.getUserInfo() != null) {
                        int sex = UserSession.getUserInfo().getSex();
                        // A sex value of 1 picks the first greeting word. Any other value,
                        // including an unset one, picks the second.
                        contentTv.setText((sex == 1 ? "小哥哥" : "小姐姐") + "我正在房间连麦，来一起玩呀~");
                    }
                }
                if (msgContent instanceof RCCustomSystemNoticeMsg) {
                    MessageTemplate messageTemplate = ((RCCustomSystemNoticeMsg) msgContent).getData();
                    StringBuilder sb = new StringBuilder();
                    // A custom notice's text is the in-order concatenation of its template items'
                    // texts.
                    for (MessageTemplate.ItemsBean item : messageTemplate.getItems()) {
                        sb.append(item.getText());
                    }
                    contentTv.setText(sb.toString());
                }
            } catch (Exception e) {
            }
            // Tapping the content opens a reply through reply(). The arrow opens the chat straight
            // away with the message's target id.
            view.findViewById(R.id.contentV).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reply(message, view);
                }
            });
            view.findViewById(R.id.rightArrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TrackEvents.setChatSource("顶部浮层");
                    UserSession.INSTANCE.enterChatFromLive(LiveAudioRoomActivity.this, message.getTargetId(), null);
                }
            });
            // In AnimatorSet terms, play(a1).after(a2).after(4000) starts the slide-out once the
            // slide-in has finished and a 4000 ms delay since the set started has passed.
            // Timeline: the card slides in from -80 dp to 0 during 0 to 500 ms, slides out during
            // 4000 to 4500 ms, and is then hidden by the end listener.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "translationY", 0, -DensityUtils.dp2px(80)).setDuration(500);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", -DensityUtils.dp2px(80), 0).setDuration(500);
            AnimatorSet set = new AnimatorSet();
            set.play(animator1).after(animator2).after(4000);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    RoarBaseApplication.getApplication().hideView(view);
                }
            });
            // The list is added to before the view is shown, so onPause can hide a banner that is
            // still animating.
            if (topMsgViews == null) {
                topMsgViews = new ArrayList<>();
            }
            topMsgViews.add(view);
            RoarBaseApplication.getApplication().showView(view);
            set.start();
        }
    }

    /**
     * Hides the banner first, then opens the chat. With sender info on the message it uses that
     * user id and name. Otherwise it fetches the profile for the message's target id and opens the
     * chat with the returned id and nickname. An empty reply body opens nothing.
     */
    final void reply(Message message, View view) {
        MessageContent msgContent = message.getContent();
        RoarBaseApplication.getApplication().hideView(view);
        if (msgContent.getUserInfo() != null) {
            TrackEvents.setChatSource("顶部浮层");
            UserSession.INSTANCE.enterChatFromLive(this, msgContent.getUserInfo().getUserId(), msgContent.getUserInfo().getName());
        } else {
            Call<SimpleUserResult> call = RepositoryModule.provideUserRepository().getSimpleUserInfo(message.getTargetId(), "0");
            call.enqueue(new Callback<SimpleUserResult>() {
                @Override
                public void onResponse(Call<SimpleUserResult> call, Response<SimpleUserResult> response) {
                    if (response.body() == null) {
                        return;
                    }
                    TrackEvents.setChatSource("顶部浮层");
                    UserSession.INSTANCE.enterChatFromLive(LiveAudioRoomActivity.this, String.valueOf(response.body().getId()), response.body().getNickname());
                }

                @Override
                public void onFailure(Call<SimpleUserResult> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Reports whether a text, image, voice or rich-content message carries a non-empty
     * "auto_template_id" in its JSON extra. getString throws when the key is missing, and
     * malformed JSON also throws; both are caught and leave the id empty, giving false. Example:
     * an extra of {"auto_template_id":"5"} gives true, and {} gives false. Location and other
     * types always give false.
     */
    private boolean isMyWelcomeHi(Message message) {
        String template_id = "";
        if (message.getContent() instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message.getContent();
            try {
                if (!TextUtils.isEmpty(textMessage.getExtra())) {
                    JSONObject extra = new JSONObject(textMessage.getExtra());
                    template_id = extra.getString("auto_template_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (message.getContent() instanceof ImageMessage) {
            ImageMessage textMessage = (ImageMessage) message.getContent();
            try {
                if (!TextUtils.isEmpty(textMessage.getExtra())) {
                    JSONObject extra = new JSONObject(textMessage.getExtra());
                    template_id = extra.getString("auto_template_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (message.getContent() instanceof VoiceMessage) {
            VoiceMessage textMessage = (VoiceMessage) message.getContent();
            try {
                if (!TextUtils.isEmpty(textMessage.getExtra())) {
                    JSONObject extra = new JSONObject(textMessage.getExtra());
                    template_id = extra.getString("auto_template_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (message.getContent() instanceof RichContentMessage) {
            RichContentMessage textMessage = (RichContentMessage) message.getContent();
            try {
                if (!TextUtils.isEmpty(textMessage.getExtra())) {
                    JSONObject extra = new JSONObject(textMessage.getExtra());
                    template_id = extra.getString("auto_template_id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(template_id)) {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length > 0) {
            if (requestCode == 274/*录音授权*/ && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.REQUEST_AUDIO_PERMISSIONS_STATE, true);
            } else {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.REQUEST_AUDIO_PERMISSIONS_STATE, false);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = binding.inputLayout;
            if (isShouldHideInput(v, ev) && binding.inputLayout.getVisibility() == View.VISIBLE) {
                KeyboardUtils.hideSoftInput(v);
                toggleInputLayout(false, true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The drawer is locked closed, so a swipe cannot open it. It opens only through
     * DrawerController on ISSUE_KEY_OPEN_DRAWER. Manual room sliding also starts disabled until
     * the input bar or a dialog re-enables it.
     */
    private void initView() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        input = findViewById(R.id.edit);
        registerClipEvents();

        setEnableManualScroll(false);

        binding.roomSlideLayout.setOnRoomChangedListener(
                new WDIDragFlyLayout.OnRoomChangedListener() {
                    @Override
                    public void onPreRoomChanged(final int curPos) {
                        // Marks the change before the new room's intent arrives, so onNewIntent
                        // reloads even when the room id matches the last one.
                        isRoomChanged = true;
                        saveFristSlideRoom();
                    }
                }
        );

        // 500 ms after setup, the input bar is collapsed. Because resetInputType is true, the
        // actual hiding happens 200 ms after that.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleInputLayout(false, true);
            }
        }, 500);

        binding.backRoomLayout.setOnClickListener(new BackLastRoomClickListener(this));
        binding.roomListView.setOnRoomChangedListener(new RoomChangeListener(this));
    }

    /**
     * The listener has an empty body. Keeping it in a field lets onDestroy remove exactly the same
     * object.
     */
    private void registerClipEvents() {
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mOnPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
            }
        };
        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    /**
     * Sizes the title and mic-seat areas for the current room mode. AutoSize first recalculates
     * density against a 360 dp design width. The title height is always 72 dp plus the status bar.
     * The mic list is 314 dp for spy or PK play, 240 dp for default room type 0, 280 dp for other
     * default rooms, and 206 dp or 145 dp for radio rooms. A mode that is neither DEFAULT nor
     * DIAN_TAI leaves the layout unchanged. Example: at 3x density with a 72 px status bar, the
     * title is 216 + 72 = 288 px.
     */
    public void dispRoomTypeViewsStyle() {
        AutoSize.autoConvertDensity(this, 360, true);
        LiveRoomInfoResult room = RoomManager.INSTANCE.getMResult();
        // The tracking fields are set before any layout branch, so room mode and play type are
        // recorded even for a mode that gets no layout change.
        TrackEvents.setRoomMode(RoomManager.INSTANCE.checkRoomMode("DIAN_TAI") ? "DIAN_TAI" : "DEFAULT");
        TrackEvents.setRoomPlay(room == null || room.getRoomGameData() == null ? "" : room.getRoomGameData().getGame_type());
        if (RoomManager.INSTANCE.checkRoomMode("DEFAULT")) {
            if (RoomManager.INSTANCE.checkRoomPlayMode("SPY") ||
                    RoomManager.INSTANCE.checkRoomPlayMode("PK")
            ) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.titleLayout.getLayoutParams();
                lp.height = DensityUtils.dp2px(72) + JChatDimens.getStatusBarHeight(this);
                binding.titleLayout.setLayoutParams(lp);

                LinearLayout.LayoutParams miclp = (LinearLayout.LayoutParams) binding.micListLayout.getLayoutParams();
                miclp.height = DensityUtils.dp2px(314);
                binding.micListLayout.setLayoutParams(miclp);

                // The mic list height and the title height are published to RoomManager, so other
                // components can read where the mic area starts and how tall it is.
                RoomManager.INSTANCE.setMicListHeight(miclp.height);
                RoomManager.INSTANCE.setMicListMarginTop(lp.height);
                setBackBtnPosition(lp.height);
            } else if (RoomManager.INSTANCE.checkRoomType(0)) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.titleLayout.getLayoutParams();
                lp.height = DensityUtils.dp2px(72) + JChatDimens.getStatusBarHeight(this);
                binding.titleLayout.setLayoutParams(lp);

                LinearLayout.LayoutParams miclp = (LinearLayout.LayoutParams) binding.micListLayout.getLayoutParams();
                miclp.height = DensityUtils.dp2px(240);
                binding.micListLayout.setLayoutParams(miclp);

                RoomManager.INSTANCE.setMicListHeight(miclp.height);
                RoomManager.INSTANCE.setMicListMarginTop(lp.height);
                setBackBtnPosition(lp.height);

            } else {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.titleLayout.getLayoutParams();
                lp.height = DensityUtils.dp2px(72) + JChatDimens.getStatusBarHeight(this);
                binding.titleLayout.setLayoutParams(lp);

                LinearLayout.LayoutParams miclp = (LinearLayout.LayoutParams) binding.micListLayout.getLayoutParams();
                miclp.height = DensityUtils.dp2px(280);
                binding.micListLayout.setLayoutParams(miclp);

                RoomManager.INSTANCE.setMicListHeight(miclp.height);
                RoomManager.INSTANCE.setMicListMarginTop(lp.height);
                setBackBtnPosition(lp.height);
            }
        } else if (RoomManager.INSTANCE.checkRoomMode("DIAN_TAI")) {

            if (RoomManager.INSTANCE.checkRoomPlayMode("SPY") ||
                RoomManager.INSTANCE.checkRoomPlayMode("PK")
            ) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.titleLayout.getLayoutParams();
                lp.height = DensityUtils.dp2px(72) + JChatDimens.getStatusBarHeight(this);
                binding.titleLayout.setLayoutParams(lp);

                LinearLayout.LayoutParams miclp = (LinearLayout.LayoutParams) binding.micListLayout.getLayoutParams();
                miclp.height = DensityUtils.dp2px(314);
                binding.micListLayout.setLayoutParams(miclp);

                RoomManager.INSTANCE.setMicListHeight(miclp.height);
                RoomManager.INSTANCE.setMicListMarginTop(lp.height);
                setBackBtnPosition(lp.height);
            } else {
                //没有上麦嘉宾时麦位区域较矮
                int heightMic = 206;
                // The shorter 145 dp height applies only when room info exists and its mode data
                // disables guests. It assumes getModeData() is non-null whenever room info is
                // present.
                if (RoomManager.INSTANCE.getMResult() != null && !RoomManager.INSTANCE.getMResult().getModeData().enable_guest) {
                    heightMic = 145;
                }

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.titleLayout.getLayoutParams();
                lp.height = DensityUtils.dp2px(72) + JChatDimens.getStatusBarHeight(this);
                binding.titleLayout.setLayoutParams(lp);

                LinearLayout.LayoutParams miclp = (LinearLayout.LayoutParams) binding.micListLayout.getLayoutParams();
                miclp.height = DensityUtils.dp2px(heightMic);
                binding.micListLayout.setLayoutParams(miclp);

                RoomManager.INSTANCE.setMicListHeight(miclp.height);
                RoomManager.INSTANCE.setMicListMarginTop(lp.height);
                setBackBtnPosition(lp.height);
            }
        }
    }

    /**
     * Puts the back-to-last-room button 6 dp below the bottom of the title. Example: a 288 px
     * title at 3x density gives a top margin of 306 px.
     */
    private void setBackBtnPosition(int dy) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) binding.backRoomLayout.getLayoutParams();
        lp.topMargin = dy + DensityUtils.dp2px(6);
        binding.backRoomLayout.setLayoutParams(lp);
    }

    /**
     * Message list height = real screen height - 352 dp - 48 dp. Example: a 2400 px screen at 3x
     * density gives 2400 - 1056 - 144 = 1200 px.
     */
    private void adapterRoomMsgListSize() {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.msgListLayout.getLayoutParams();
        lp.height = DensityUtils.getScreenRealHeight() - DensityUtils.dp2px(352) - DensityUtils.dp2px(48);
        binding.msgListLayout.setLayoutParams(lp);
    }

    /**
     * Navigation bar height, used as the bottom offset and height deduction for both H5 popups.
     */
    public int getBottomMargin() {
        return DensityUtils.getNavigationBarHeight2(this);
    }

    @Override
    public void onBackPressed() {
        if (DrawerController.INSTANCE.isOpen()) {
            DrawerController.INSTANCE.closeDrawer();
            return;
        }
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.PUSH_LIVE_ROOM_BACK_STACK);
    }

    /**
     * 时间换算
     */
    public String getMinute(int seconds) {

        int sencond = seconds;
        int hour = sencond / 3600;
        sencond = sencond - hour * 3600;
        int minute = sencond / 60;
        return minute + "";
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        ObserverCenter.getInstance().removeObserver(this);
        DrawerController.INSTANCE.release();
        if (mActivityH5Windows != null) {
            mActivityH5Windows.releaseWebView();
            mActivityH5Windows = null;
        }
        if (h5JsRocketWindow != null) {
            h5JsRocketWindow.releaseWebView();
            h5JsRocketWindow = null;
        }
        if (mClipboardManager != null && mOnPrimaryClipChangedListener != null) {
            mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        }
        AppLaunchTracker.INSTANCE.leaveRoom();
        RoomManager.INSTANCE.setMsgContent(binding.inputEdit.getText().toString());

        LiveTimerManager.INSTANCE.closeTimer();
        PopWindowManager.INSTANCE.dismissPopWindow();
        RoomTimerManager.INSTANCE.closeTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (DrawerController.INSTANCE.isOpen()) {
            DrawerController.INSTANCE.updateView();
        }

        if (refleshH5WebViewTime != 0 && System.currentTimeMillis() - refleshH5WebViewTime > 3000 ) {
            if (mActivityH5Windows != null && mActivityH5Windows.isShowing()) {
                mActivityH5Windows.refresh();
                LogUtils.i("xxxx", "mActivityH5Windows.refresh()");
            }
        }

        PreferenceHelper.edit().putInt("LAST_ENTER_ROOM_ID", RoomManager.INSTANCE.getCurrRoomID()).commit();

        isEnterRoom = true;

        checkHornRecharge();

        // Back from a chat opened in the room's IM sheet, the sheet opens again on its tab.
        if (RoomManager.INSTANCE.getShowRoomImdDlg()) {
            RoomManager.INSTANCE.setShowRoomImdDlg(false);
            showRoomIMDlg();
        }

        EasyFloat.hideAppFloat(MainActivity.getFLOAT_TAG());
    }

    @Override
    protected void onStop() {
        super.onStop();
        refleshH5WebViewTime = System.currentTimeMillis();

        if (!isFinishing()) {
            boolean shareInProgress = ShareDlg.shareInProgress;
        }
    }

    /**
     * Passes the quick-back flag from the new intent to the message-list and title fragments. A
     * fragment that has not been created yet is skipped.
     */
    private void processQuickEnter(boolean isQuickBack) {

        if(mLiveRoomMsgListFragment != null) {
            mLiveRoomMsgListFragment.setEnterFlag(isQuickBack);
        }

        if(mLiveRoomTitleFragment != null) {
            mLiveRoomTitleFragment.setQuickEnter(isQuickBack);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.i("cccc", "LiveAudioRoomActivity onNewIntent" + this);
        setIntent(intent);
        if (intent != null) {
            final int room_id = intent.getIntExtra(KEY_ROOM_ID, 0);
            LiveRoomInfoResult liveRoomInfoResult = (LiveRoomInfoResult) intent.getSerializableExtra(KEY_ROOM_INFO);
            if(liveRoomInfoResult == null) {
                return;
            }

            setImmersionBar(true);

            // The draft is read before the new room info is stored and written back after it, so
            // the unsent text survives even if storing the room info changes RoomManager's draft.
            String msgContent = null;
            if (RoomManager.INSTANCE.getMsgContent() != null) {
                msgContent = RoomManager.INSTANCE.getMsgContent();
            }

            RoomManager.INSTANCE.setLiveRoomInfo(liveRoomInfoResult);
            RoomManager.INSTANCE.setMsgContent(msgContent);

            RoomManager.INSTANCE.clearPosMapState();

            //同一房间且未切换房间时不重新加载
            if( (RoomManager.INSTANCE.getLastRoomId() == room_id) && !isRoomChanged) {
                return;
            }

            // Cleared once the reload decision is made, so a later intent for the same room
            // without a slide is skipped again.
            isRoomChanged = false;

            AppLaunchTracker.INSTANCE.enterRoom(RoomManager.INSTANCE.getCurrRoomID());


            roomType = intent.getIntExtra(KEY_ROOM_TYPE, -1);
            AppLaunchTracker.INSTANCE.enterRoom(RoomManager.INSTANCE.getCurrRoomID());

            // Relayout runs before setRoomID, so the mode checks use the room info stored a few
            // lines above.
            dispRoomTypeViewsStyle();

            String password = intent.getStringExtra(KEY_ROOM_PASSWORD);
            if (!TextUtils.isEmpty(password)) {
                RoomManager.INSTANCE.setRoomPass(password);
            }

            viewModel.setRoomID(room_id, roomType);//加载房间信息
            viewModel.setIsLoveMatchEnter(intent.getBooleanExtra(KEY_IS_LOVE_MATCH, false));
            viewModel.setLoveMatchUserId(intent.getStringExtra(KEY_LOVE_MATCH_USER_ID));
            RoomManager.INSTANCE.setEasterEgg(intent.getStringExtra(KEY_LOVE_MATCH_EGG_NAME));

            RoomManager.INSTANCE.setEnterSourceByFindUser(intent.getStringExtra(KEY_ENTER_SOURCE_BY_FIND_USER));
            RoomManager.INSTANCE.setEnterSourceFindUserId(intent.getIntExtra(KEY_ENTER_SOURCE_BY_USER_ID, 0));

            //重置
            doSkipRoom();

            processQuickEnter(intent.getBooleanExtra(KEY_ROOM_QUICK_BACK, false));

            binding.roomSlideLayout.showContentView();
            // A FloatData with show false is posted below, so the floating room icon hides while
            // the room screen is in front.
            FloatData floatData = new FloatData();
            floatData.setShow(false);

            showSignRetDlg();

            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_JIAOYOU_UPDATE_VIEW);

            ObserverCenter.getInstance().notifyDataChanged(IssueKey.PUSH_LIVE_SHOW_FLOAT_ROOM_ICON, floatData);

            setBackImg();

            isEnterRoom = true;

            AppLaunchTracker.INSTANCE.enterRoom(RoomManager.INSTANCE.getCurrRoomID());
        }

        // The back-to-last-room button appears only when the entry source is not a swipe and not
        // one of the listed list or recommendation pages, and a last room id exists. A null tag
        // makes the next timer tick start the 8-second countdown again. A null or empty source
        // leaves the button's visibility unchanged. Example: a source containing "关注_" hides the
        // button.
        if (intent != null) {
            String roomSourceName = intent.getStringExtra(KEY_ROOM_SOURCE);
            if (roomSourceName != null && !TextUtils.isEmpty(roomSourceName)) {
                if (!"划动切换房间".equals(roomSourceName) &&
                        !roomSourceName.contains("推荐_") &&
                        !roomSourceName.contains("多人派对") &&
                        !roomSourceName.contains("个人直播") &&
                        !roomSourceName.contains("连麦交友") &&
                        !roomSourceName.contains("_热门房间") &&
                        !roomSourceName.contains("关注_") &&
                        !roomSourceName.contains("推荐页面-") &&
                        !roomSourceName.contains("同城在线") &&
                        !roomSourceName.contains("我的贵宾房间") &&
                        !roomSourceName.contains("我的关注房间") &&
                        !TextUtils.isEmpty(roomSourceName) &&
                        RoomManager.INSTANCE.getLastRoomId() != 0) {
                    binding.backRoomLayout.setVisibility(View.VISIBLE);
                    binding.backRoomLayout.setTag(null);
                } else {
                    binding.backRoomLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (topMsgViews != null && !topMsgViews.isEmpty()) {
            for (View topMsgView : topMsgViews) {
                RoarBaseApplication.getApplication().hideView(topMsgView);
            }
            topMsgViews.clear();
        }
        isEnterRoom = false;
    }

    @Override
    protected void onRestart() {

        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            LogUtils.i("cccc", "LiveAudioRoomActivity onCreate 异常" + " actvity=" + this);
            err_start = true;
            finish();
            if (!TextUtils.isEmpty(AudioRoomNavigator.lastRoomId)) {
                AudioRoomNavigator.enterAudioRoom(AudioRoomNavigator.lastRoomId, AudioRoomNavigator.lastRoomPassword, this, "");
            }
        } else {
            LogUtils.i("cccc", "LiveAudioRoomActivity onCreate" + " actvity=" + this);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            FloatData floatData = new FloatData();
            floatData.setShow(false);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.PUSH_LIVE_SHOW_FLOAT_ROOM_ICON, floatData);
        }
        initView();
        dispRoomTypeViewsStyle();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState == null) {
            LogUtils.i("cccc", "LiveAudioRoomActivity onRestoreInstanceState, 正常启动");
        } else {
            LogUtils.i("cccc", "LiveAudioRoomActivity onRestoreInstanceState, 异常启动");
            err_start = true;
        }
    }

    @Override
    public void onDataChanged(IssueKey key, Object value) {
        // The value is a user id. The current user's own id opens the self card, and any other id
        // opens the other-user card.
        if (IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD.equals(key)) {
            if (value == null) {
                return;
            }
            int hostid = (int) value;
            if (hostid == UserSession.getUserId()) {
                showMyselfUserCard();
            } else {
                showOtherUserDataCard(hostid);
            }
        } else if (IssueKey.ISSUE_KEY_HOSTER_MANAGER.equals(key)) {
            if (value == null) {
                return;
            }
            int hostid = (int) value;

            showManagerDlg(hostid);
        } else if (IssueKey.ISSUE_KEY_SHOW_ROOM_IM_DLG.equals(key)) {
            showRoomIMDlg();
        } else if (IssueKey.ISSUE_KEY_SHOW_ROOM_RANK_DLG.equals(key)) {
            if (value != null) {
                int type = (int) value;
                showRoomRankDlg(type);
            }
        } else if (IssueKey.ISSUE_OPEN_HIBRID_WINDOW.equals(key)) {
            showHybridWindow(value);
        } else if (IssueKey.ISSUE_SHOW_NOVICE_TASK_DETAIL.equals(key)) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("url", ServerUrls.getNoviceTaskDetailUrl()+"&inroom=1");
                jsonObject.put("height", 1);
                showHybridWindow(jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (IssueKey.ISSUE_KEY_ROOM_CLOSE_NOTIFY_ADMIN.equals(key)) {
            // A null close-room message makes showCloseRoomDialog show nothing.
            com.renranex.roar.entity.Message.CloseRoomMsg msg = (com.renranex.roar.entity.Message.CloseRoomMsg) value;
            showCloseRoomDialog(msg);
        } else if (IssueKey.ISSUE_KEY_FIRST_RECHARGE_SUCCESS.equals(key)) {
            // The recharge check runs 500 ms later, and only when the event carried a type value.
            final Integer type = (Integer) value;
            LogUtils.i("xxxx", "type =" + type);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (type != null) {
                        checkHornRecharge();
                    }
                }
            }, 500);

        } else if (IssueKey.PUSH_LIVE_ROOM_BACK_STACK.equals(key)) {
            // With the input bar open, Back only collapses it. With the bar closed, the activity
            // finishes and posts a float icon carrying the room password, so the room can be
            // re-entered from the icon.
            if (binding.inputLayout.getVisibility() == View.VISIBLE) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleInputLayout(false, false);
                    }
                }, 200);
            } else {
                isEnterRoom = false;
                finish();
                FloatData floatData = new FloatData();
                floatData.setShow(true);
                floatData.setPassword(RoomManager.INSTANCE.getRoomPass());
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.PUSH_LIVE_SHOW_FLOAT_ROOM_ICON, floatData);
            }
        } else if (IssueKey.ISSUE_KEY_ROOM_DISP_MODE.equals(key)) {
            // Each branch adds its own fragment only if it is absent, then removes the other two.
            // The background is refreshed only when a fragment was actually added, or removed in
            // the common branch.
            Integer type = (Integer) value;
            if (type == ROOM_DISP_JIAOYOU) {
                if (mJiaoyouEffectFragment == null) {
                    mJiaoyouEffectFragment = new JiaoyouEffectFragment();
                    Bundle args = new Bundle();
                    args.putInt(LiveAudioRoomActivity.KEY_ROOM_ID,RoomManager.INSTANCE.getCurrRoomID());
                    if (RoomManager.INSTANCE.getMResult() != null) {
                        args.putSerializable(LiveAudioRoomActivity.KEY_ROOM_INFO,RoomManager.INSTANCE.getMResult());
                    }
                    mJiaoyouEffectFragment.setArguments(args);
                    // commitAllowingStateLoss lets the change go through even after the state has
                    // been saved, at the cost of losing it if the activity is later restored from
                    // that state.
                    getSupportFragmentManager().beginTransaction().add(R.id.jiaoyou_effect_layout, mJiaoyouEffectFragment).commitAllowingStateLoss();

                    //交友背景
                    setBackImg();
                }
                if (mWodiGameFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mWodiGameFragment).commitAllowingStateLoss();
                    mWodiGameFragment = null;
                }

                if (mRoomPkFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mRoomPkFragment).commitAllowingStateLoss();
                    mRoomPkFragment = null;
                    // Removing the PK fragment also stops the Agora cross-channel media relay.
                    AgoraEngineManager.INSTANCE.stopChannelMediaRelay();
                }
            } else if (type == ROOM_DISP_WODI) {
                if (mWodiGameFragment == null) {
                    mWodiGameFragment = new WodiGameFragment();
                    Bundle args = new Bundle();
                    args.putInt(KEY_ROOM_ID, RoomManager.INSTANCE.getCurrRoomID());
                    args.putInt(WodiGameFragment.getSEAT_TYPE(), (4));
                    mWodiGameFragment.setArguments(args);
                    getSupportFragmentManager().beginTransaction().add(R.id.wodiLayout, mWodiGameFragment).commitAllowingStateLoss();

                    setBackImg();
                }
                if (mJiaoyouEffectFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mJiaoyouEffectFragment).commitAllowingStateLoss();
                    mJiaoyouEffectFragment = null;
                }

                if (mRoomPkFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mRoomPkFragment).commitAllowingStateLoss();
                    mRoomPkFragment = null;
                    // Removing the PK fragment on the way to any other mode also stops the Agora
                    // channel media relay.
                    AgoraEngineManager.INSTANCE.stopChannelMediaRelay();
                }
            } else if (type == ROOM_DISP_PK) {
                if (mRoomPkFragment == null) {
                    mRoomPkFragment = new RoomPKFragment();
                    Bundle args = new Bundle();
                    args.putInt(KEY_ROOM_ID,RoomManager.INSTANCE.getCurrRoomID());
                    mRoomPkFragment.setArguments(args);

                    getSupportFragmentManager().beginTransaction().add(R.id.roomPkLayout, mRoomPkFragment).commitAllowingStateLoss();
                    setBackImg();
                }

                if (mJiaoyouEffectFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mJiaoyouEffectFragment).commitAllowingStateLoss();
                    mJiaoyouEffectFragment = null;
                }
                if (mWodiGameFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mWodiGameFragment).commitAllowingStateLoss();
                    mWodiGameFragment = null;
                }
            } else if (type == ROOM_DISP_COMMOM) {
                // Returning to common mode removes whichever mode fragments exist. The background
                // is reloaded only when a dating or spy fragment was removed.
                if (mJiaoyouEffectFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mJiaoyouEffectFragment).commitAllowingStateLoss();
                    mJiaoyouEffectFragment = null;
                    setBackImg();
                }
                if (mWodiGameFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mWodiGameFragment).commitAllowingStateLoss();
                    mWodiGameFragment = null;
                    setBackImg();
                }
                if (mRoomPkFragment != null) {
                    getSupportFragmentManager().beginTransaction().remove(mRoomPkFragment).commitAllowingStateLoss();
                    mRoomPkFragment = null;
                    AgoraEngineManager.INSTANCE.stopChannelMediaRelay();
                }
            }
        } else if (key == IssueKey.ISSUE_KEY_JIAOYOU_START) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_DISP_MODE, 2);
        } else if (key == IssueKey.ISSUE_KEY_WODI_GAME_MODE_START) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_DISP_MODE, 3);
        } else if (key == IssueKey.ISSUE_KEY_WODI_GAME_MODE_OFF) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_DISP_MODE, 1);
        } else if (key == IssueKey.ISSUE_KEY_ROOM_SPY_GAME_ON) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_DISP_MODE, 3);
        } else if (key == IssueKey.ISSUE_KEY_ROOM_SPY_GAME_OFF) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_DISP_MODE, 1);
        } else if (key == IssueKey.ISSUE_KEY_PK_OPEN_NOTIFY) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_DISP_MODE, 4);
        } else if (key == IssueKey.ISSUE_KEY_TEAM_FIGHT_START || key == IssueKey.ISSUE_KEY_TEAM_FIGHT_PUNISHMENT_OVER) {
            // The relayout waits 1000 ms so that room play state updated by the same event is in
            // place when the mode checks run.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dispRoomTypeViewsStyle();
                }
            }, 1000);
        } else if (IssueKey.ISSUE_KEY_PK_FINISH_OPER == key || IssueKey.ISSUE_KEY_PK_CANCEL_NOTIFY == key) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_DISP_MODE, 1);
        } else if (IssueKey.ISSUE_KEY_PK_END_NOTIFY == key) {
            // A PK end returns to common mode only when the time is 0 and both sides' num values
            // are equal. Any other end message keeps the PK fragment until a finish or cancel
            // event.
            com.renranex.roar.entity.Message.RoomPKEndMsg msg = (com.renranex.roar.entity.Message.RoomPKEndMsg) value;
            if (msg.getmData().getTime() == 0 && msg.getmData().getLeft().getNum() == msg.getmData().getRight().getNum()) {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_DISP_MODE, 1);
            }
        } else if (key == IssueKey.ISSUE_KEY_JIAOYOU_OFF) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_DISP_MODE, 1);
        } else if (key == IssueKey.ISSUE_KEY_OPEN_YOUNG_MODE) {
            if (mLiveRoomBottomOperFragment != null) {
                // Turning young mode on posts the back-stack event first. That collapses an open
                // input bar, but if the bar is closed the same handler finishes the activity. The
                // bottom bar is then hidden, and turning young mode off shows it again.
                if ((Boolean) value) {
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.PUSH_LIVE_ROOM_BACK_STACK);
                    getSupportFragmentManager().beginTransaction().hide(mLiveRoomBottomOperFragment).commitAllowingStateLoss();
                } else {
                    getSupportFragmentManager().beginTransaction().show(mLiveRoomBottomOperFragment).commitAllowingStateLoss();
                }
            }
        } else if (key == IssueKey.ISSUE_KEY_SKIT_ROOM_WITH_ID) {
            SkipRoomArgBean skip = (SkipRoomArgBean) value;
            // The target room is opened through AudioRoomNavigator with the id converted to a
            // string and the given password.
            AudioRoomNavigator.enterAudioRoom(String.valueOf(skip.getRoomId()), skip.getPassword(), this, "");
        } else if (key == IssueKey.ISSUE_KEY_SHOW_WEB_PAGE || key == IssueKey.ISSUE_KEY_SKIT_WEB_VIEW) {
            if (value != null) {
                // Both web keys open BannerActivity with the URL under "click_url". A null value
                // opens nothing.
                String url = (String) value;
                Intent intent = new Intent(this, BannerActivity.class);
                intent.putExtra("click_url", url);
                startActivity(intent);
            }
        } else if (key == IssueKey.ISSUE_KEY_CP_REQUEST_NOTIFY){
            hideIMTopIfNeed();
            com.renranex.roar.entity.Message.UserCPRequest msg = (com.renranex.roar.entity.Message.UserCPRequest) value;
            CPRequestUtils.showCPRequestTop(msg,this);
        } else if (key == IssueKey.ISSUE_KEY_RC_MESSAGE_RECEIVE) {
            Message msg = (Message)value;
            onRongMessageEvent(msg);
        } else if (key == IssueKey.ISSUE_KEY_SHOW_ROOM_PK_DLG) {
            // Starts the PK flow. The pkPreCheck observer later posts ISSUE_KEY_PK_SELECT_DLG, and
            // the branch below opens the search dialog.
            viewModel.checkPkState();
        } else if (key == IssueKey.ISSUE_KEY_PK_SELECT_DLG) {
            new PkSearchDialog(this, 0, viewModel.pkPreCheck.getValue(), false).show();
        } else if (key == IssueKey.INPUT_METHOD_OPENED) {
            // Each input-method event flips the input bar between shown and hidden.
            if (binding.inputLayout.getVisibility() != View.VISIBLE) {
                toggleInputLayout(true, false);
            } else {
                toggleInputLayout(false, false);
            }
        } else if (key == IssueKey.ISSUE_KEY_OPEN_MSG_OPER_PANEL) {
            // Opens the input bar, prefills the nickname followed by a space and keeps the bean as
            // the tag, which defaultSpeak reads to attach the mention.
            ChatAtYouBean op = (ChatAtYouBean) value;
            if (op != null) {
                if (binding.inputLayout.getVisibility() != View.VISIBLE) {
                    toggleInputLayout(true, false);
                }
                // The trailing space separates the mention from the message. The cursor is put at
                // the end, so typing continues after it.
                SpannableString span = new SpannableString(op.getNickname() + " ");
                input.setText(span);
                input.setSelection(span.length());
                input.setTag(op);
            }
        } else if (IssueKey.ISSUE_KEY_FINISH_LIVE_AUDIO_ROOM == key) {
            finish();
        } else if (IssueKey.ISSUE_SHOW_ROCKET_POP == key) {
            showRocketH5();
        } else if (IssueKey.ISSUE_KEY_ROCKET_RECEIVE_GIFT == key) {
            AutoReceiveGiftData autoReceiveGiftData = (AutoReceiveGiftData) value;
            AutoReceiveGiftDialog d = new AutoReceiveGiftDialog(this);
            d.setResult(autoReceiveGiftData);
            d.show();
        } else if (IssueKey.ISSUE_KEY_REFRESH_LIVE_ROOM_BG == key) {
            setBackImg();
        } else if (IssueKey.ISSUE_KEY_UPDATE_LAYOUT == key) {
            dispRoomTypeViewsStyle();
        } else if (IssueKey.ISSUE_KEY_ROOM_SPY_TOGGLE_MIC_SEAT_EXPAND == key) {
            Boolean expand = (Boolean) value;
            toggleGameMicSeatList(expand);
        } else if (IssueKey.ISSUE_SEND_INTIMACY_GIFT == key) {
            // Any value other than an IntimacyGift is ignored.
            if (value instanceof IntimacyGift) {
                IntimacyGift gift = (IntimacyGift) value;
                IntimacyGiftDialog dlg = new IntimacyGiftDialog(this);
                dlg.setData(gift);
                dlg.show();
            }
        } else if (IssueKey.MESSAGE_RELATION_REFUSE_INVITE == key) {
            // Any exception here, such as a relationship result without a user, is swallowed and
            // no dialog appears.
            try {
                if (value instanceof RelationshipResult) {
                    RelationshipResult relationshipResult = (RelationshipResult) value;

                    IntimacyGift gift = new IntimacyGift();
                    gift.setType(IntimacyGift.DialogType.REFUSE);
                    gift.setRelationshipResult(relationshipResult);
                    gift.setTargetUserId(relationshipResult.getUser().getId());
                    IntimacyGiftDialog dlg = new IntimacyGiftDialog(this);
                    dlg.setData(gift);
                    dlg.show();
                }
            } catch (Exception e) {
            }
        } else if(IssueKey.ISSUE_SHOW_ROOM_HOT_RANK == key) {
            if (RoomManager.INSTANCE.getMResult() != null ) {
                // Room type 1 opens the hot-rank dialog on tab 0 and type 2 on tab 1. Other types,
                // or no room info, open nothing.
                if (RoomManager.INSTANCE.getMResult().getRoom_type() == 1)  {
                    RoomHotRankDlg.Companion.showDialog(getSupportFragmentManager(), 0);
                } else if (RoomManager.INSTANCE.getMResult().getRoom_type() == 2) {
                    RoomHotRankDlg.Companion.showDialog(getSupportFragmentManager(), 1);
                }
            }
        } else if(IssueKey.LIVE_ROOM_SHOW_ROOM_CHANGE_SVGA == key) {
            new RoomChangeGuideDialog(this).show();
            AbstractGrowingIO.getInstance().track(TrackEvents.getD_SwipeSwitch_NoviceGuidance());
        } else if(IssueKey.ISSUE_KEY_TIMER_HIT == key) {
            // Counts down how long the back button has been visible. The first tick after it
            // appears stores the current time as the tag. A later tick at least 8000 ms after that
            // slides it away. Example: tag set at t and ticks at t+5000 and t+9000; only the
            // second animates. After the animation the button is gone, so later ticks skip this
            // branch.
            if(binding.backRoomLayout.getVisibility() == View.VISIBLE) {
                Object time = binding.backRoomLayout.getTag();
                if (time == null) {
                    binding.backRoomLayout.setTag(System.currentTimeMillis());
                } else {
                    long lastTime = (Long) time;
                    if(System.currentTimeMillis() - lastTime >= 8000) {
                        if(binding.backRoomLayout.getVisibility() == View.VISIBLE) {
                            backBtnAnimate();
                        }
                    }
                }
            }
        } else if(IssueKey.ISSUE_KEY_PASSWORD_DLG_DISMISS == key) {
            binding.roomSlideLayout.showContentView();
        } else if(IssueKey.ISSUE_KEY_LOAD_ROOM_CHANGE_LIST == key) {
            viewModel.refreshRoomSlideList();
        } else if(IssueKey.ISSUE_KEY_SHOW_UNMUTE_GUIDE_TIPS == key) {
            if(!ChannelUtil.INSTANCE.isEmulatorChannel()) {
                showUnMuteGuide(getSupportFragmentManager());
            }
        } else if(IssueKey.ISSUE_KEY_SLIDE_ROOM_STATE == key) {
            // Passes the requested state through setEnableManualScroll, which still respects the
            // user's slide setting.
            setEnableManualScroll((Boolean) value);
        } else if (IssueKey.ISSUE_KEY_NOVICE_VIP_CARD_RIGHT == key) {
            NoviceVipCardRightDialog rightDialog = new NoviceVipCardRightDialog(this);
            rightDialog.setResult((com.renranex.roar.entity.Message.NoviceVipCardRight) value);
            rightDialog.show();
        } else if (IssueKey.ISSUE_INTIMACY_LEVEL_LOWER == key) {
            if (value != null) {
                String msg = (String) value;
                final TipsDialog dialogHelper = new TipsDialog(this);
                dialogHelper.setNegativeTextViewVisibility(false);
                dialogHelper.setPositiveButtonText("我知道了");
                dialogHelper.setViceContentText(msg);
                dialogHelper.setContentTextVisible(View.GONE);
                dialogHelper.setPositiveButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogHelper.dismiss();
                    }
                });
                dialogHelper.show();
            }
        } else if(IssueKey.ISSUE_KEY_USER_RELATION_CONFESSION == key) {
            // The dialog waits getDelaySecondShow() seconds, multiplied by 1000 to get
            // milliseconds. It is skipped if the activity is finishing by then.
            final com.renranex.roar.entity.Message.UserRelationConfession confession = (com.renranex.roar.entity.Message.UserRelationConfession) value;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(isFinishing()) {
                        return;
                    }
                    ConfessionDlgUtil.getInstance().showConfession(confession, LiveAudioRoomActivity.this);
                }
            }, confession.getData().getDelaySecondShow() * 1000);
        } else if (IssueKey.ISSUE_KEY_ROOM_SPEAK_OK == key) {
            // A successful send clears the input, collapses the bar and records the tracking
            // event. Every type except the big horn also asks the message list to scroll to the
            // bottom.
            binding.inputEdit.setText("");
            setGrowingIoRoomSpeak();
            if(!"BIG_HORN".equals((String) value)) {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPEAK_OK_TO_BOTTOM);
            }
        } else if (IssueKey.ISSUE_KEY_ROOM_SPEAK_ERROR == key) {
            // The value is the cost text shown in the balance dialog.
            showBalancePromptDialog((String) value);
        } else if (IssueKey.ISSUE_KEY_DIALOG_OPEN == key) {
            // While any dialog is open, the slide layout and manual scrolling are turned off.
            // Closing a dialog turns them back on, subject only to the user's slide setting,
            // without the two-room check that toggleInputLayout makes.
            binding.roomSlideLayout.setEnableLayout(false);
            setEnableManualScroll(false);
        } else if (IssueKey.ISSUE_KEY_DIALOG_CLOSE == key) {
            binding.roomSlideLayout.setEnableLayout(true);
            binding.roomSlideLayout.showContentView();
            setEnableManualScroll(true);
        } else if(IssueKey.ISSUE_KEY_SOFT_ENABLE == key) {
            if(value != null) {
                // The value sets ImmersionBar's keyboardEnable, which controls whether the layout
                // is adjusted for the soft keyboard.
                setImmersionBar((Boolean) value);
            }
        } else if(IssueKey.ISSUE_KEY_ROOM_GO_TO_LIANMAI == key) {
            if(mOtherUserCard != null) {
                mOtherUserCard.dismiss();
            }
        } else if (IssueKey.ISSUE_KEY_SHOW_ROOM_USER_OTHER_DLG == key) {
            if (value == null) {
                return;
            }
            int hostid = (int) value;
            showOtherUserDataCard(hostid);
        } else if (IssueKey.ISSUE_KEY_REFRESH_LIVE_WEB.equals(key)) {
            if (mActivityH5Windows != null) {
                mActivityH5Windows.notifyWeb();
            }
        } else if (IssueKey.ISSUE_KEY_OPEN_DRAWER.equals(key)) {
            // The drawer opens only when this activity is in front, so an older room screen in the
            // back stack ignores the event.
            if (ActivityManager2.instance().isCurrentActivity(this)) {
                DrawerController.INSTANCE.setView(mDrawerLayout);
                DrawerController.INSTANCE.showDrawer();
                EventTracker.track(new TrackEvent2("房间"));
            }
        } else if (    IssueKey.ISSUE_KEY_ADD_ONE_ROOM_MSG.equals(key)
                && value != null && value instanceof String
            ) {
            // A String value is posted as an ordinary public-screen message. Any other value type
            // is ignored.
            viewModel.postRoomSpeak((String)value,"MESSAGE");
        }
    }

    /**
     * When the user has turned off slide-to-switch in settings, manual scrolling stays off
     * whatever argument is passed. getUserInfo() is expected to be non-null here.
     */
    final void setEnableManualScroll(boolean enable) {
        if (UserSession.getUserInfo().getNotifySwitchData().isEnableSlideSwitchRoom()) {
            binding.roomSlideLayout.setEnableManualScroll(enable);
        } else {
            binding.roomSlideLayout.setEnableManualScroll(false);
        }
    }

    /**
     * A mention is attached only if the text still begins with the stored nickname; otherwise it
     * is sent with user id 0 and no name. Example: tag nickname "Ann" with text "Ann hi" sends a
     * mention, while "hi Ann" does not. The tag is cleared after any send that had one, so one
     * mention is used at most once.
     */
    final void defaultSpeak() {
        if (!binding.inputEdit.getText().toString().trim().isEmpty() && !UserSession.INSTANCE.isShutUp()) {
            ChatAtYouBean at = (ChatAtYouBean) binding.inputEdit.getTag();
            if (at != null) {
                if (binding.inputEdit.getText().toString().startsWith(at.getNickname())) {
                    viewModel.sendMsg(binding.inputEdit.getText().toString(), at.getUserid(), at.getUserName());
                } else {
                    viewModel.sendMsg(binding.inputEdit.getText().toString(), 0, null);
                }
                binding.inputEdit.setTag(null);
            } else {
                viewModel.sendMsg(binding.inputEdit.getText().toString(), 0, null);
            }
        }
    }

    /**
     * After a successful send it hides the keyboard, collapses the input bar, and tracks the send
     * with room id, owner, family, room type and, for type 0 only, the topic. Room types 0, 1 and
     * 2 map to their labels, and other types leave RoomType out. Any failure while building or
     * sending the event is only logged.
     */
    private void setGrowingIoRoomSpeak() {
        KeyboardUtils.hideSoftInput(this);
        toggleInputLayout(false, true);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("RoomID", RoomManager.INSTANCE.getCurrRoomID());

            if (LiveRoomAudioViewModel.owner != null) {
                jsonObject.put("RoomOwnerID", LiveRoomAudioViewModel.owner.getId());
            }
            if (RoomManager.INSTANCE.getMResult() != null ) {
                if (RoomManager.INSTANCE.getMResult().getFamily_info() != null) {
                    jsonObject.put("GuildID", RoomManager.INSTANCE.getMResult().getFamily_info().getId());
                }
                if (RoomManager.INSTANCE.checkRoomType(0)) {
                    jsonObject.put("RoomType", "连麦交友");
                } else if (RoomManager.INSTANCE.checkRoomType(1)) {
                    jsonObject.put("RoomType", "多人派对");
                } else if (RoomManager.INSTANCE.checkRoomType(2)) {
                    jsonObject.put("RoomType", "个人直播");
                }
                if (RoomManager.INSTANCE.getMResult().getTopicData() != null && RoomManager.INSTANCE.checkRoomType(0)) {
                    jsonObject.put("RoomTopic", RoomManager.INSTANCE.getMResult().getTopicData().getTopic());
                }

                jsonObject.put("RoomMode", TrackEvents.getRoomMode());
                jsonObject.put("RoomPlay", TrackEvents.getRoomPlay());
            }
            AbstractGrowingIO.getInstance().track(TrackEvents.getD_RoomSpeak_OK(), jsonObject);
            MobclickAgent.onEvent(RoarBaseApplication.getApplication(), TrackEvents.getD_RoomSpeak_OK());
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void showRoomRankDlg(int type) {
        RoomRankDlg.showDialog(getSupportFragmentManager(), type);
    }

    private void showRoomIMDlg() {
        RoomImDialog.showDialog(getSupportFragmentManager());
    }

    /**
     * The same dialog instance is pointed at the new user id before it is shown again.
     */
    private void showOtherUserDataCard(final int userId) {
        if (mOtherUserCard == null) {
            mOtherUserCard = new OtherUserCardDialog(this);
        }
        mOtherUserCard.setiUserid(userId);
        mOtherUserCard.showDlg(userId);
    }

    private void showMyselfUserCard() {
        if (mMySelfUserCard == null) {
            mMySelfUserCard = new MySelfUserCardDialog(this);
        }
        mMySelfUserCard.show();
    }

    /**
     * The text combines the closure length in minutes with the reason from the message. A null
     * message shows nothing.
     */
    private void showCloseRoomDialog(com.renranex.roar.entity.Message.CloseRoomMsg msg) {
        if (msg != null) {
            final TipsDialog dialogHelper = new TipsDialog(this);
            dialogHelper.setContentText("该房间将被关闭" + msg.getData().getMinutes() + "分钟，" + "原因：" + msg.getData().getReason());
            dialogHelper.setPositiveButtonText(R.string.just_know_about_text);
            dialogHelper.setNegativeTextViewVisibility(false);
            dialogHelper.setPositiveButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogHelper.dismiss();
                }
            });
            dialogHelper.show();
        }
    }

    /**
     * Ids below 15 always open the manager dialog in mode 3. Otherwise the title view model's
     * admin type picks the mode: type 2 gives 1, type 1 gives 4, and anything else gives 2.
     * Example: host id 20 with admin type 1 calls show(20, 4).
     */
    private void showManagerDlg(int hostId) {
        if (hostId < 15) {
            new HosterManagerDialog(this).show(hostId, 3);
        } else {
            if (mLiveRoomTitleFragment.getViewModel().getRoomAdminType() == 2) {
                new HosterManagerDialog(this).show(hostId, 1);
            } else if (mLiveRoomTitleFragment.getViewModel().getRoomAdminType() == 1) {
                new HosterManagerDialog(this).show(hostId, 4);
            } else {
                new HosterManagerDialog(this).show(hostId, 2);
            }
        }
    }

    /**
     * Animates the button's left margin from -8 dp to -100 dp over ValueAnimator's default 300 ms,
     * sliding it off the left edge, and then sets it to GONE. Example: at 3x density the margin
     * runs from -24 px to -300 px.
     */
    private void backBtnAnimate() {
        ValueAnimator objectAnimator = ValueAnimator.ofInt(DensityUtils.dp2px(-8), DensityUtils.dp2px(-100));
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int offset = (int) animation.getAnimatedValue();
                View s = binding.backRoomLayout;
                RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) s.getLayoutParams();
                lps.leftMargin = offset;
                s.setLayoutParams(lps);
            }
        });
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.backRoomLayout.setVisibility(View.GONE);
            }
        });
        objectAnimator.start();
    }

    /**
     * On API 17 and above, ImmersionBar pads the live_title view under the status bar, darkens the
     * bar icons, and adjusts the layout for the keyboard when isSoft is true.
     */
    private void setImmersionBar(boolean isSoft) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            ImmersionBar.with(this)
                    .titleBar(R.id.live_title)
                    .navigationBarColor(R.color.immersionBarColorPrimary)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarDarkIcon(true, 0.2f)
                    .keyboardEnable(isSoft)
                    .init();
        }
    }

    /**
     * Replaces the length filter with the new limit. Text already over the limit is cut, because a
     * filter only checks new input. Example: a limit of 30 with 40 characters typed keeps the
     * first 30. The counter is shown only for the small and big horn indices 1 and 2.
     */
    final void setInputTypeStatus(String title, String hint, String limintContentHint, int limitCount) {
        binding.hornTitleTv.setText(title);
        binding.hornDescTv.setText(hint);

        binding.inputEdit.setHint(limintContentHint);
        InputFilter[] filters = {new InputFilter.LengthFilter(limitCount)};
        binding.inputEdit.setFilters(filters);
        if (binding.inputEdit.getText().toString().length() > limitCount) {
            binding.inputEdit.setText(binding.inputEdit.getText().toString().substring(0, limitCount));
        }
        binding.inputEdit.setSelection(binding.inputEdit.getText().toString().length());
        if ((viewModel.getDefaultHornTypeIndex() == 1) ||
                (viewModel.getDefaultHornTypeIndex() == 2)) {
            binding.inputCountTv.setVisibility(View.VISIBLE);
            binding.inputMaxTv.setVisibility(View.VISIBLE);
            binding.inputCountTv.setText("" + binding.inputEdit.getText().toString().length());
            binding.inputMaxTv.setText("/" + limitCount);
        } else {
            binding.inputCountTv.setVisibility(View.GONE);
            binding.inputMaxTv.setVisibility(View.GONE);
            binding.inputCountTv.setText("");
            binding.inputMaxTv.setText("");
        }
    }

    /**
     * Returns true when the permission is already granted. Otherwise it starts the system request
     * and returns false right away, and the answer arrives later in onRequestPermissionsResult
     * under the same request code.
     */
    public boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{permission},
                    requestCode);
            return false;
        }
        return true;
    }

    final void showFloatPkFloat(RoomPKInfoResult result) {
    }

    /**
     * The flag is saved before the tip appears, so the tip is shown only on the first slide ever,
     * even if it is dismissed without a choice. apply writes to disk in the background.
     */
    final void saveFristSlideRoom() {
        if (!PreferenceHelper.getBoolean("user_first_slide_room", false)) {
            PreferenceHelper.edit().putBoolean("user_first_slide_room", true).apply();
            TipsDialog dialogHelper = new TipsDialog(this);
            dialogHelper.setContentText("小提示");
            dialogHelper.setViceContentText("在设置——通用里可以关闭「上下划动切换房间」功能哦");
            dialogHelper.setPositiveButtonText("关闭该功能");
            dialogHelper.setNegativeButtonText("保留该功能");
            dialogHelper.setNegativeButtonClickListener(new KeepSwitchClickListener(this));
            // Turning the feature off goes through the view model to the server.
            dialogHelper.setPositiveButtonClickListener(new TurnOffSwitchClickListener(this));
            dialogHelper.show();
            AbstractGrowingIO.getInstance().track(TrackEvents.getD_SwipeSwitch_SmallNotice());
        }
    }

    /**
     * Filters incoming messages before any banner is shown. The user's own auto-welcome messages
     * are skipped, nothing shows unless this activity is in front, and only private conversations
     * pass. The banner is built on the UI thread because the event may be posted from another
     * thread.
     */
    public void onRongMessageEvent(final Message message) {
        //红包消息不弹出浮层
        if ((message.getContent() instanceof RCRPacketReceiveOkMsg) ||
                (message.getContent() instanceof RCRPacketGenerateOkMsg) ||
                (message.getContent() instanceof RCRPacketExpiresMsg)) {
            return;
        }
        if(isMyWelcomeHi(message) && message.getSenderUserId().equals(String.valueOf(UserSession.getUserId()))) {
            LogUtils.i("xxxxx", "消息到达，弹出浮框不显示");
            return;
        }
        if (ActivityManager2.instance().getCurrentActivity() != this) {
            return;
        }
        if (message != null && message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    createIMAndStart(message);
                }
            });
        }
    }

    /**
     * Reuses the rocket window once created. Its height is the slide layout height minus the
     * navigation bar and status bar, its width is the full screen width, and it is shown at the
     * bottom, raised by the navigation bar height. Any failure is only logged.
     */
    private void showRocketH5() {
        try {
            if (h5JsRocketWindow == null) {
                String url = ServerUrls.getRocketUrl();
                h5JsRocketWindow = new RocketH5PopupWindow(LiveAudioRoomActivity.this, url);
            }
            final int mVirBottomMargin = getBottomMargin();
            int hight = DensityUtils.getWidthPixels();
            int new_height = binding.roomSlideLayout.getHeight() - mVirBottomMargin - ImmersionBar.getStatusBarHeight(LiveAudioRoomActivity.this);
            h5JsRocketWindow.setTransparentWeb();
            h5JsRocketWindow.setHeight(new_height);
            h5JsRocketWindow.setWidth(hight);
            h5JsRocketWindow.setBackgroundDrawable(new ColorDrawable(0));
            if(!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        h5JsRocketWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, mVirBottomMargin);
                    }
                });
            }
        } catch (Exception e) {
            LogUtils.e("LiveRoomMicSeatListFragment", e.getMessage());
        }
    }

    /**
     * The value is a JSON string with "url" and a "height" fraction of the available area.
     * Example: a layout of 2000 px with a 100 px navigation bar, an 80 px status bar and height
     * 0.6 gives (2000 - 100 - 80) * 0.6 = 1092 px. A missing height gives NaN, and casting NaN to
     * int gives 0. Sliding is turned off before parsing.
     */
    private void showHybridWindow(Object value) {
        String json = (String) value;
        JSONObject jsonObject = null;
        try {
            binding.roomSlideLayout.setEnableLayout(false);
            setEnableManualScroll(false);
            jsonObject = new JSONObject(json);
            String url = jsonObject.optString("url");
            if (StringUtils.isEmpty(url)) return;
            if (mActivityH5Windows == null||(!TextUtils.isEmpty(mLastUrl) && !mLastUrl.equals(url))) {
                mActivityH5Windows = new ActivityH5PopupWindow(LiveAudioRoomActivity.this, url);
            }
            mLastUrl = url;
            final int mVirBottomMargin = getBottomMargin();
            int windowWidth = DensityUtils.getWidthPixels();
            double percent = jsonObject.optDouble("height");
            int windowHeight = (int) ((binding.roomSlideLayout.getHeight() - mVirBottomMargin - ImmersionBar.getStatusBarHeight(LiveAudioRoomActivity.this)) * percent);
            mActivityH5Windows.setTransparentWeb();
            mActivityH5Windows.setHeight(windowHeight);
            mActivityH5Windows.setWidth(windowWidth);
            mActivityH5Windows.setBackgroundDrawable(new ColorDrawable(0));
            if(!isFinishing()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mActivityH5Windows.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, mVirBottomMargin);
                    }
                });
            }
            // When the popup closes, the slide layout is restored 500 ms later. Manual scrolling
            // returns only when the room change list holds at least two rooms.
            mActivityH5Windows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.roomSlideLayout.setEnableLayout(true);
                            binding.roomSlideLayout.showContentView();
                            if(viewModel.roomChangeList.getValue() != null &&
                                    viewModel.roomChangeList.getValue().getItems() != null && viewModel.roomChangeList.getValue().getItems().size() >= 2) {
                                setEnableManualScroll(true);
                            }
                        }
                    }, 500);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The pending sign-in result is taken and cleared from RoomManager at once, so a second call,
     * such as from onNewIntent, does not show it twice. The dialog appears 2000 ms later.
     */
    private void showSignRetDlg() {
        final SignInfoResultV2 signRet = RoomManager.INSTANCE.getSignRet();
        if (signRet != null) {
            RoomManager.INSTANCE.setSignRet(null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DailyLoginDlg.Companion.showDialog(getSupportFragmentManager(), signRet);
                }
            }, 2000);
        }
    }

    /**
     * Creates the core room fragments and adds each one in its own transaction to its container.
     * Entry effects, SVGA and intimacy fragments are skipped on the emulator channel. The bottom
     * bar fragment is created in every case but added only outside young mode. The first-entry
     * guide and the unmute guide are added 1000 ms later, and only off the emulator channel.
     */
    final void initFragment() {
        mLiveRoomTitleFragment = new LiveRoomTitleFragment();
        mLiveRoomMicSeatListFragment = new LiveRoomMicSeatListFragmentV2();
        mLiveRoomBottomOperFragment = new LiveRoomBottomOperFragment();
        mLiveRoomGiftEffectFragment = new LiveRoomGiftEffectFragment();
        mLiveHandSucFragment = new LiveHandSucFragment();
        mLiveRoomMarqueueFragment = new LiveRoomMarqueueFragment();
        mLiveRoomPkMarqueueFragment = new LiveRoomPkMarqueueFragment();
        final FragmentManager fragmentManager = getSupportFragmentManager();

        if(!ChannelUtil.INSTANCE.isEmulatorChannel()) {
            mEnterRoomEffectFragment = new EnterRoomEffectFragment();
            mLiveRoomSVGAFragment = new LiveRoomSVGAFragment();
            mLiveReachIntimacyFragment = new LiveReachCpFragment();
            FragmentTransaction enterTransaction = fragmentManager.beginTransaction().add(R.id.message_enter_room_effect, mEnterRoomEffectFragment);
            enterTransaction.commitAllowingStateLoss();
            FragmentTransaction svgaTransaction = fragmentManager.beginTransaction().add(R.id.svga_layout, mLiveRoomSVGAFragment);
            svgaTransaction.commitAllowingStateLoss();
            FragmentTransaction impactTransaction = fragmentManager.beginTransaction().add(R.id.reach_intimacy_layout, mLiveReachIntimacyFragment);
            impactTransaction.commitAllowingStateLoss();
        }

        FragmentTransaction titleTransaction = fragmentManager.beginTransaction().add(R.id.live_title, mLiveRoomTitleFragment);
        titleTransaction.commitAllowingStateLoss();
        FragmentTransaction micTransaction = fragmentManager.beginTransaction().add(R.id.mic_list_layout, mLiveRoomMicSeatListFragment);
        micTransaction.commitAllowingStateLoss();

        if (!YoungModeManager.isCurYoungMode()) {
            FragmentTransaction bottomTransaction = fragmentManager.beginTransaction().add(R.id.bottom_oper_layout, mLiveRoomBottomOperFragment);
            bottomTransaction.commitAllowingStateLoss();
        }
        FragmentTransaction giftTransaction = fragmentManager.beginTransaction().add(R.id.gift_layout, mLiveRoomGiftEffectFragment);
        giftTransaction.commitAllowingStateLoss();
        FragmentTransaction handSucTransaction = fragmentManager.beginTransaction().add(R.id.hand_success_layout, mLiveHandSucFragment);
        handSucTransaction.commitAllowingStateLoss();
        FragmentTransaction marqueueTransaction = fragmentManager.beginTransaction().add(R.id.marqueue_layout, mLiveRoomMarqueueFragment);
        marqueueTransaction.commitAllowingStateLoss();
        FragmentTransaction pkMarqueueTransaction = fragmentManager.beginTransaction().add(R.id.pk_marqueue_layout, mLiveRoomPkMarqueueFragment);
        pkMarqueueTransaction.commitAllowingStateLoss();

        if(!ChannelUtil.INSTANCE.isEmulatorChannel()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleFirstEnterRoom(fragmentManager);
                    showUnMuteGuide(fragmentManager);
                }
            }, 1000);
        }

        // Places the marquee 40 dp plus the status bar below the top. Any layout-params failure is
        // ignored, leaving the default margins.
        try {
            View llPkMarque = findViewById(R.id.marqueue_layout);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llPkMarque.getLayoutParams();
            layoutParams.setMargins(layoutParams.leftMargin, JChatDimens.dip2px(40f) + ImmersionBar.getStatusBarHeight(this), layoutParams.rightMargin, layoutParams.bottomMargin);
            llPkMarque.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
    }

    /**
     * The first call adds the guide fragment with its show-tips argument. Later calls reuse the
     * existing fragment and only ask it to show the guide again.
     */
    private void showUnMuteGuide(FragmentManager fragmentManager) {
        if(showUnMuteGuideFragment == null) {
            showUnMuteGuideFragment = new ShowUnMuteGuideFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(ShowUnMuteGuideFragment.getUNMUTE_GUIDS_SHOW_TIPS_FLAG(), true);
            showUnMuteGuideFragment.setArguments(bundle);
            fragmentManager.beginTransaction().add(R.id.user_unmute_guide_fragment, showUnMuteGuideFragment).commitAllowingStateLoss();
        } else {
            showUnMuteGuideFragment.showUnMuteGuide(true);
        }

    }

    /**
     * Runs at most once per calendar day, as judged by TimeUtils.isTheSameDay on the stored time.
     * The time is saved before the fragment check, so the day counts even when a guide fragment
     * already exists.
     */
    final void handleDatingFirstEnterRoom(FragmentManager fragmentManager) {
        long lastDatingTime = PreferenceHelper.getLong("dating_first_enter_room_time", 0);
        boolean isTheSameDay = TimeUtils.isTheSameDay(lastDatingTime);
        if (!isTheSameDay) {
            long roomCurrentTime = System.currentTimeMillis();
            PreferenceHelper.edit().putLong("dating_first_enter_room_time", roomCurrentTime).commit();
            if (mUserGuideFragment == null) {
                // 初始化引导界面
                RoomManager.INSTANCE.setShowUserGuidFlag(true);
                mUserGuideFragment = new UserGuideFragment();
                Bundle args = new Bundle();
                args.putString(UserGuideFragment.getNEW_USER_ACTIONS_TIPS(), "今日任务已完成，不要忘记领取宝箱");
                mUserGuideFragment.setArguments(args);
                fragmentManager.beginTransaction().add(R.id.user_guide_fragment, mUserGuideFragment).commitAllowingStateLoss();
            }
        }
    }

    /**
     * The guide flag is cleared first. On the very first entry on a new day, the title and bottom
     * fragments are asked for their guide locations, the full new-user guide is added, and both
     * the first-entry flag and the time are saved. Every later entry goes through the once-per-day
     * path. A first entry on a day already recorded adds nothing.
     */
    final void handleFirstEnterRoom(FragmentManager fragmentManager) {
        boolean firstEntered = PreferenceHelper.getBoolean("first_enter_room_flag", false);
        RoomManager.INSTANCE.setShowUserGuidFlag(false);
        if (!firstEntered) {
            long lastDatingTime = PreferenceHelper.getLong("dating_first_enter_room_time", 0);
            //如果不是同一天弹出今日任务界面
            if (!TimeUtils.isTheSameDay(lastDatingTime)) {
                RoomManager.INSTANCE.setShowUserGuidFlag(true);
                if (mUserGuideFragment == null) {
                    // 初始化引导界面
                    if (mLiveRoomTitleFragment != null && mLiveRoomBottomOperFragment != null) {
                        mLiveRoomTitleFragment.getNoteLocation();
                    }
                    if (mLiveRoomBottomOperFragment != null) {
                        mLiveRoomBottomOperFragment.getGuideTipLocation();
                    }

                    mUserGuideFragment = new UserGuideFragment();
                    Bundle args = new Bundle();
                    args.putBoolean(UserGuideFragment.getNEW_USER_GUIDS_TIPS(), true);
                    args.putString(UserGuideFragment.getNEW_USER_ACTIONS_TIPS(), "今日任务已完成，不要忘记领取宝箱");
                    mUserGuideFragment.setArguments(args);

                    fragmentManager.beginTransaction().add(R.id.user_guide_fragment, mUserGuideFragment).commitAllowingStateLoss();

                    PreferenceHelper.edit().putBoolean("first_enter_room_flag", true).commit();
                    long roomCurrentTime = System.currentTimeMillis();
                    PreferenceHelper.edit().putLong("dating_first_enter_room_time", roomCurrentTime).commit();
                }
            }
        } else {
            handleDatingFirstEnterRoom(fragmentManager);
        }
    }

    /**
     * Collapsed mode pulls the following section up by 50 dp with a negative bottom margin, and
     * expanded mode puts the margin back to 0.
     */
    private void toggleGameMicSeatList(boolean expand) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.micListLayout.getLayoutParams();
        if (expand) {
            lp.bottomMargin = 0;
        } else {
            lp.bottomMargin = -DensityUtils.dp2px(50);
        }
        binding.micListLayout.setLayoutParams(lp);
    }

    /**
     * Set by the slide listener in initView and cleared in onNewIntent once the reload decision
     * has been made.
     */
    boolean isRoomChanged = false;

    /**
     * Resets each component that holds state for the old room: the service binder and every
     * fragment created so far. Both H5 popups are dismissed, released and nulled, with any failure
     * ignored, so the new room opens fresh windows.
     */
    private void doSkipRoom() {
        if (mBinder != null) {
            mBinder.skipRoom();
        }
        if (mLiveRoomTitleFragment != null) {
            mLiveRoomTitleFragment.onSkipRoom();
        }
        if (mLiveRoomMicSeatListFragment != null) {
            mLiveRoomMicSeatListFragment.onSkipRoom();
        }
        if (mLiveRoomMsgListFragment != null) {
            mLiveRoomMsgListFragment.onSkipRoom();
        }
        if (mLiveRoomBottomOperFragment != null) {
            mLiveRoomBottomOperFragment.onSkipRoom();
        }
        if (mRoomPkFragment != null) {
            mRoomPkFragment.onSkipRoom();
        }
        if (showUnMuteGuideFragment != null) {
            showUnMuteGuideFragment.onSkipRoom();
        }
        try {
            if (h5JsRocketWindow != null) {
                h5JsRocketWindow.dismiss();
                h5JsRocketWindow.releaseWebView();
                h5JsRocketWindow = null;
            }
            if (mActivityH5Windows != null) {
                mActivityH5Windows.dismiss();
                mActivityH5Windows.releaseWebView();
                mActivityH5Windows = null;
            }
        } catch (Exception e) {
        }
        if (mLiveRoomPkMarqueueFragment != null) {
            mLiveRoomPkMarqueueFragment.onSkipRoom();
        }
        if (mEnterRoomEffectFragment != null) {
            mEnterRoomEffectFragment.onSkipRoom();
        }
    }

    /**
     * Opening rebuilds the horn choices, locks room sliding, shows the input, hides the bottom bar
     * and focuses the edit text. Closing with resetInputType true does nothing yet and re-enters
     * 200 ms later with false. Closing with false restores the bottom bar and re-enables sliding
     * only when at least two rooms are listed.
     */
    final void toggleInputLayout(boolean isShow, boolean resetInputType) {
        if (isShow) {
            hornConfig();
            binding.roomSlideLayout.setEnableLayout(false);
            setEnableManualScroll(false);
            binding.inputLayout.setVisibility(View.VISIBLE);
            binding.bottomLayout.setVisibility(View.INVISIBLE);
            binding.inputEdit.setFocusableInTouchMode(true);
            binding.inputEdit.requestFocus();
            if (mLiveRoomMsgListFragment != null) {
                mLiveRoomMsgListFragment.showSmallIcon(false);
            }
            binding.inputEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.inputEdit.getText().append("");
                }
            }, 80);
        } else {
            if (resetInputType) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleInputLayout(false, false);
                    }
                }, 200);
            } else {
                binding.roomSlideLayout.setEnableLayout(true);
                binding.roomSlideLayout.showContentView();
                binding.inputLayout.setVisibility(View.GONE);
                binding.bottomLayout.setVisibility(View.VISIBLE);
                binding.inputEdit.setFocusableInTouchMode(false);
                if(viewModel.roomChangeList.getValue() != null &&
                        viewModel.roomChangeList.getValue().getItems() != null && viewModel.roomChangeList.getValue().getItems().size() >= 2) {
                    setEnableManualScroll(true);
                }
                if (mLiveRoomMsgListFragment != null) {
                    mLiveRoomMsgListFragment.showSmallIcon(true);
                }
            }
        }
    }

    /**
     * Rebuilds the radio group every time the input opens. The group is cleared and the index
     * reset to 0 first, so public screen is chosen by default. The horn row appears only if the
     * small or big horn is enabled. Button ids double as indexes: 0 is public screen, 1 the small
     * horn and 2 the big horn. Example: only the big horn enabled gives buttons 0 and 2, with 0
     * checked.
     */
    private void hornConfig() {
        final LiveRoomInfoResult.HornConfigData horn;
        if (RoomManager.INSTANCE.getMPollResult() != null) {
            horn = RoomManager.INSTANCE.getMPollResult().getHornData();
        } else {
            horn = null;
        }
        binding.hornTypeGroup.clearCheck();
        binding.hornTypeGroup.removeAllViews();
        viewModel.setDefaultHornTypeIndex(0);
        if ((horn != null) && ((horn.getSmallHorn() != null && horn.getSmallHorn().getEnable()) || (horn.getBigHorn() != null && horn.getBigHorn().getEnable()))) {

            binding.hornLayout.setVisibility(View.VISIBLE);
            binding.hornDivider.setVisibility(View.VISIBLE);

            RadioGroup.LayoutParams headLayoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(25));
            binding.hornTypeGroup.addView(getHornRadioButton(0, "公屏"), headLayoutParams);
            //删除线
            binding.hornDescTv.setPaintFlags(binding.hornDescTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            if (horn.getSmallHorn() != null && horn.getSmallHorn().getEnable()) {
                RadioGroup.LayoutParams params2 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(25));
                params2.setMargins(DensityUtils.dp2px(12), 0, 0, 0);
                binding.hornTypeGroup.addView(getHornRadioButton(1, "小喇叭"), params2);
            } else {
                if (viewModel.getDefaultHornTypeIndex() == 1) {
                    viewModel.setDefaultHornTypeIndex(0);
                }
            }
            if (horn.getBigHorn() != null && horn.getBigHorn().getEnable()) {
                RadioGroup.LayoutParams params3 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(25));
                params3.setMargins(DensityUtils.dp2px(12), 0, 0, 0);
                binding.hornTypeGroup.addView(getHornRadioButton(2, "大喇叭"), params3);
            } else {
                if (viewModel.getDefaultHornTypeIndex() == 2) {
                    viewModel.setDefaultHornTypeIndex(0);
                }
            }
            // Each selection stores the index, sets the horn type string, and updates the title,
            // cost, hint and length limit for that type.
            binding.hornTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    viewModel.setDefaultHornTypeIndex(i);

                    if (i == 1) {
                        String smallHorn = "SMALL_HORN";
                        viewModel.setHornType(smallHorn);
                        setInputTypeStatus("使用小喇叭：" + String.valueOf(horn.getSmallHorn().getCost()) + "钻石", horn.getSmallHorn().getDescription(), "输入消息", Constant.SMALL_HORN_INPUT_MAX_COUNT);
                        return;
                    }
                    if (i == 2) {
                        String bigHorn = "BIG_HORN";
                        viewModel.setHornType(bigHorn);
                        setInputTypeStatus("使用大喇叭：" + String.valueOf(horn.getBigHorn().getCost()) + "钻石", horn.getBigHorn().getDescription(), "输入消息", Constant.BIG_HORN_INPUT_MAX_COUNT);
                        return;
                    }
                    if (i == 0) {
                        String smallMsg = "SMALL_MSG";
                        viewModel.setHornType(smallMsg);
                        setInputTypeStatus("使用公屏： 免费", "", "输入消息", Constant.SMALL_MSG_INPUT_MAX_COUNT);
                    }
                }
            });

            // Checking the button by id fires the listener above, so the title and limit match the
            // default choice straight away.
            setButtonId(viewModel.getDefaultHornTypeIndex());
            binding.inputEdit.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The counter updates only while a horn is selected.
                    if (s != null && ((viewModel.getDefaultHornTypeIndex() == 1) ||
                            (viewModel.getDefaultHornTypeIndex() == 2))) {
                        binding.inputCountTv.setText("" + s.length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // The draft saved in onDestroy is restored only on this path, after the text limits
            // are set.
            setHornAndMsg();

        } else {
            binding.hornLayout.setVisibility(View.GONE);
            binding.hornDivider.setVisibility(View.GONE);

            binding.inputCountTv.setVisibility(View.GONE);
            binding.inputMaxTv.setVisibility(View.GONE);
            viewModel.setDefaultHornTypeIndex(0);
        }
    }

    /**
     * Restores the saved draft once, with the cursor at its end, then clears it so later openings
     * start empty.
     */
    private void setHornAndMsg() {
        if (RoomManager.INSTANCE.getMsgContent() != null) {
            binding.inputEdit.setText(RoomManager.INSTANCE.getMsgContent());
            binding.inputEdit.setSelection(RoomManager.INSTANCE.getMsgContent().length());
            RoomManager.INSTANCE.setMsgContent(null);
        }
    }

    /**
     * The horn type picks the small-horn or big-horn wording. Choosing recharge sets
     * isHornRecharge, so onResume reopens the input bar when the user comes back.
     * FLAG_ALT_FOCUSABLE_IM keeps the dialog window from becoming the soft keyboard's target.
     */
    private void showBalancePromptDialog(String totalCost) {
        final TipsDialog dialogHelper = new TipsDialog(this);
        dialogHelper.setContentText("余额不足");
        if ("SMALL_HORN".equals(viewModel.getHornType())) {
            dialogHelper.setViceContentText("使用小喇叭：" + totalCost);
        } else {
            dialogHelper.setViceContentText("使用大喇叭：" + totalCost);
        }
        dialogHelper.setPositiveButtonText("去充值");
        dialogHelper.setNegativeButtonText("取消");
        dialogHelper.setNegativeButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogHelper.dismiss();
            }
        });
        dialogHelper.setPositiveButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isHornRecharge = true;
                UserSession.INSTANCE.enterRecharge(LiveAudioRoomActivity.this, "房间喇叭");
                dialogHelper.dismiss();
            }
        });
        dialogHelper.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogHelper.show();
    }

    /**
     * Checking by id fires the group's change listener for that index.
     */
    private void setButtonId(int i) {
        binding.hornTypeGroup.check(i);

    }

    /**
     * A transparent button drawable hides the radio circle, leaving only the styled background and
     * text. The id is set to the horn index, which is how the group listener tells the choices
     * apart.
     */
    private RadioButton getHornRadioButton(int i, String text) {
        RadioButton button = new RadioButton(this);
        button.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        button.setBackground(getResources().getDrawable(R.drawable.bg_radio_button_msg_input));
        button.setText(text);
        button.setTextSize(12);
        button.setGravity(Gravity.CENTER);
        button.setPadding(DensityUtils.dp2px(10), 6, DensityUtils.dp2px(10), 6);
        button.setTextColor(ContextCompat.getColorStateList(LiveAudioRoomActivity.this, R.color.bg_custom_intimacy_text));
        button.setId(i);
        return button;
    }
}
