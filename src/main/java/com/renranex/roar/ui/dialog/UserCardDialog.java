/*
 * Shows a bottom-anchored profile card for one user inside a live audio room, with follow, gift,
 * chat, mention, report, seat and room-admin actions. The constructor inflates the layout and
 * binds fixed views once, before any call to show. The caller must set userInfo before show(id),
 * because show fills the header from it at once; show then registers for user-info and
 * follow-result notifications, picks which admin panel to show, and starts the follow-list and
 * interactive-menu requests. onDataChanged redraws from pushed data, and onClick sends each tap to
 * an ObserverCenter notification, a sub-dialog or a view-model call. dismiss stops the
 * avatar-frame animation, unregisters the card and may ask for the room rank dialog to be shown
 * again.
 */
package com.renranex.roar.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lianlwl.erpang.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;
import com.renranex.roar.app.RepositoryModule;
import com.renranex.roar.constant.AccuseType;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.ChatAtYouBean;
import com.renranex.roar.entity.FriendLiness;
import com.renranex.roar.entity.GiftPanelBean;
import com.renranex.roar.entity.Level;
import com.renranex.roar.fragment.RoomBlackListFragment;
import com.renranex.roar.network.repository.ApiRepository;
import com.renranex.roar.result.RelationshipResult;
import com.renranex.roar.result.RoomAdminsResult;
import com.renranex.roar.result.SimpleUserResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity;
import com.renranex.roar.ui.live.activity.LiveRoomAudioViewModel;
import com.renranex.roar.ui.live.fragment.LiveRoomMicSeatListViewModel;
import com.renranex.roar.ui.views.DrawableTextView;
import com.renranex.roar.utils.DensityUtils;
import com.renranex.roar.utils.EscortFollowChecker;
import com.renranex.roar.utils.ImageLoader2;
import com.renranex.roar.utils.LevelIconHelper;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.RoomSourceStore;
import com.renranex.roar.utils.SvgaParserHolder;
import com.renranex.roar.utils.ToastUtils;
import com.renranex.roar.utils.TrackEvents;
import com.renranex.roar.utils.UnreadCountManager;
import com.renranex.roar.utils.UserCardBinder;
import com.renranex.roar.utils.UserSession;
import com.renranex.roar.widget.DinNumTextView;
import com.renranex.roar.widget.RoomSelectTargetUserView;
import com.renranex.roar.widget.RoundImageView;
import com.renranex.roar.widget.roundview.RoundRelativeLayout;
import com.renranex.roar.widget.roundview.RoundTextView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseDialog;

/**
 * 房间内的用户资料卡
 */
public class UserCardDialog extends BaseDialog implements IssueObserver, View.OnClickListener {
    /**
     * Taken from the hosting activity's scope in initView. It supplies the admin type, seat-mute
     * checks, the remaining VIP cards, mic invitations and unShutUp.
     */
    LiveRoomAudioViewModel audioRoomViewModel;
    private TextView kickDownMicBtn;
    private TextView takeDownMicBtn;
    private TextView hosterMuteBtn;
    private TextView muteSndMsgBtn;
    private TextView muteSndMsgBtn2;
    private LinearLayout managerLayout;
    private TextView takeUpMicBtn;
    private TextView headRankView;
    private TextView settingAdminBtn;
    private TextView settingAdminBtn2;
    private TextView lockSeatBtn;
    private TextView sendGiftBtn;
    private TextView privChatView;
    private LinearLayout managerLayoutOffSeat;
    private DinNumTextView userCardLevelView;
    private TextView prettyNumView;
    private TextView nickNameView;
    private TextView addFollowView;
    private RoundRelativeLayout addFollowLayout;
    private RoundTextView yearView;
    private TextView levelOtherView;
    private TextView locationView;
    private TextView idView;
    private ImageView vipCardLevelView;
    private LinearLayout roomRongyuLayout;

    /**
     * Id of the user the card is about. It is set by show or setiUserid, and every action button
     * sends this id.
     */
    int userId;
    /**
     * Profile data behind every label. It must be non-null before show, and onDataChanged replaces
     * it when ISSUE_KEY_SIMPLE_USER_INFO arrives.
     */
    SimpleUserResult userInfo;
    /**
     * 关注按钮尚未初始化时暂存的关注状态
     */
    String followState;
    private TextView accuseBtn;
    private LinearLayout onlineStatusLayout;

    private ImageView weekCardView;
    private ImageView nobilityIconView;
    private ImageView officialIconView;
    private ImageView levelIconView;
    private TextView giveVipCardBtn;
    private TextView giveVipCardBtn2;
    private SVGAImageView cpGiftView;
    private RelativeLayout cpUserLayout;
    private RoundImageView cpUserAvatarView;
    private RoundTextView relationTypeView;
    private TextView relationShipView;
    private LinearLayout relationLayout;
    private LinearLayout bestRelationLayout;
    private RoundTextView relationTypeView2;

    /**
     * Both center layouts are inflated once, with no parent. attachCenterView swaps one of them
     * into userCardCenterLayout and rebinds its buttons.
     */
    View centerView;
    View centerViewNew;

    private RoundImageView headPicView;
    SVGAImageView headFrameView;
    RelativeLayout userCardCenterLayout;
    private RelativeLayout idLayout;
    // 靓号
    private RelativeLayout prettyLayout;
    /**
     * Stopped and has its tag cleared on every data bind and on dismiss, so a previous user's
     * frame does not keep playing.
     */
    AnimView mp4HeadFrameView;
    private ImageView closeBtn;

    private TextView kickRoomOutBtn;
    private TextView kickRoomOutBtn2;
    private LinearLayout chatAtYouLayout;

    // 和他聊天
    private TextView chatAtYouBtn;
    private DrawableTextView interactWithHimBtn;
    TextView apprenticeView;

    /**
     * Set when the private chat is opened from this card, so that the following dismiss does not
     * show the room rank dialog again.
     */
    private boolean chatOpened = false;
    /**
     * Pronoun chosen from the user's sex in initDataView. It fills the mention button's text when
     * a center layout is attached, and the apprentice label.
     */
    String otherPronoun = "他";

    private void checkHudongStatus() {
        // The response goes to HudongStatusCallback, which holds a reference to this dialog. The
        // request uses the current room id and the session access token.
        RepositoryModule.provideLiveRoomRepository().getInteractiveMenuList(RoomManager.instance.getCurrRoomID(), UserSession.instance.getAccessToken()).enqueue(new HudongStatusCallback(this));
    }

    public UserCardDialog(Context context) {
        // The order matters here: context must be stored before initView, which inflates with it
        // and casts it to FragmentActivity to get the view model. A context that is not a
        // FragmentActivity fails there with a ClassCastException.
        super(context, R.layout.dialog_user_card);
        this.context = context;
        setBottomDialogAttributes(this.context);
        setCanceledOnTouchOutside(true);

        initView();

    }

    private void goQonePage() {
        // Same destination and source label as a tap on the avatar. The cast requires the dialog's
        // context to be an Activity.
        UserSession.instance.enterUserPageFromLive((Activity) context, userId, "房间资料卡");
    }

    /**
     * Also cast to Activity for page and chat navigation, and tested against LiveAudioRoomActivity
     * for VIP cards.
     */
    Context context;

    /**
     * The two center layouts hold separate view instances, so these fields are rebound on every
     * attach. Without this, the identity checks in onClick would compare against buttons that are
     * no longer on screen. The interact button is looked up only for the escort layout.
     */
    final void initCenterView(View centerView, boolean escort) {
        addFollowView = centerView.findViewById(R.id.add_follow);
        addFollowLayout = centerView.findViewById(R.id.add_follow_layout);
        sendGiftBtn = centerView.findViewById(R.id.snd_gift);
        chatAtYouLayout = centerView.findViewById(R.id.chatAtYouLayout);
        chatAtYouBtn = centerView.findViewById(R.id.chatAtYou);
        privChatView = centerView.findViewById(R.id.priv_chat);

        addFollowView.setOnClickListener(this);
        addFollowLayout.setOnClickListener(this);
        sendGiftBtn.setOnClickListener(this);
        chatAtYouLayout.setOnClickListener(this);
        privChatView.setOnClickListener(this);

        if (escort) {
            interactWithHimBtn = centerView.findViewById(R.id.tv_interact_with_him);
            interactWithHimBtn.setOnClickListener(this);
        }
        // Uses whatever pronoun is current at attach time. A later initDataView call does not
        // rewrite this text.
        chatAtYouBtn.setText(otherPronoun);
    }

    /**
     * Puts the middle part in the card: with the interact button when the room has interaction
     * menus. A follow state that arrived before, or the one the previous part showed, carries
     * over.
     */
    final void attachCenterView(boolean escort) {
        // Reads the outgoing layout's button before initCenterView rebinds the fields. Example:
        // the old button reads "已关注", so followState becomes "true"; after the swap,
        // updateFollowStatus(true) restores that look on the new button. On the first attach the
        // button field is null and nothing is captured.
        if (followState == null && addFollowView != null) {
            followState = "已关注".equals(addFollowView.getText().toString()) ? "true" : "false";
        }
        View view = escort ? centerViewNew : centerView;
        // addView throws IllegalStateException for a view that already has a parent. Clearing this
        // container first detaches whichever center layout was placed here before.
        userCardCenterLayout.removeAllViews();
        userCardCenterLayout.addView(view);
        initCenterView(view, escort);
        if (followState != null) {
            updateFollowStatus("true".equals(followState));
            // Reset after use, so the next attach reads the state from the visible button instead
            // of reusing a stale value.
            followState = null;
        }
    }

    private void initDataView() {
        // Requires userInfo to be non-null. Sex 1 gives "男" and "他"; any other value gives "女" and
        // "她". Example: sex 2 gives the year line "女·…" and the apprentice label "收她为徒".
        otherPronoun = "他";
        String sex = "男";
        if (userInfo.getSex() != 1) {
            sex = "女";
            otherPronoun = "她";
        }
        nickNameView.setText(userInfo.getNickname());
        UserCardBinder.instance.updateIDView(userInfo, prettyLayout, idLayout);

        updateMyBestRelationViews();
        // Runs after updateMyBestRelationViews and draws on relationTypeView2 again. With neither
        // a with-me relation nor a one-day CP flag it hides that view, so the badge from the best
        // relation does not survive there.
        setRelationShip();

        //设置头像框动态
        mp4HeadFrameView.setTag(null);
        mp4HeadFrameView.stopPlay();
        mp4HeadFrameView.clearAnimation();
        // The frame is loaded 500 ms later through AvatarFrameRunnable, after the stop and tag
        // reset above have cleared any earlier playback.
        mp4HeadFrameView.postDelayed(new AvatarFrameRunnable(this), 500);

        // The location is written only when both parts are present. Province "A" and city "B" give
        // "A-B". Otherwise the view's text is cleared.
        if (userInfo.getAddress().getProvince() != null && userInfo.getAddress().getCity() != null) {
            locationView.setText(String.format("%s-%s", userInfo.getAddress().getProvince(), userInfo.getAddress().getCity()));
        } else {
            locationView.setText("");
        }
        // Example: sex label "男", age 25 and constellation "C" give "男·25岁·C".
        String personInfo = String.format("%s·%d岁·%s", sex, userInfo.getAge(), userInfo.getConstellation());
        yearView.setText(personInfo);
        // The avatar is requested as a 72 dp square, with default_user_bg shown until it loads or
        // if it fails.
        ImageLoader2.requestImage(headPicView, userInfo.getAvatar(), DensityUtils.dp2px(72), DensityUtils.dp2px(72), R.drawable.default_user_bg);
        //加载等级
        if (userInfo != null) {
            setLevel(userInfo.getLevel());
            setWeekCardFlag(userInfo.isOwn_week_card());
            UserCardBinder.instance.setOnlineStyle(userInfo.getOnlineStatus(), userInfo.getNobility(), userInfo.getId(), onlineStatusLayout);
            UserCardBinder.instance.setNobilityIcon(userInfo.getNobility(), nobilityIconView);
            UserCardBinder.instance.setOfficialIcon(userInfo.getOfficialUser(), officialIconView);
            setLevelOtherTv(userInfo);
        }

        if (userInfo.getWithMeRelation() != null) {
            // Example: relation level 3 shows "LV.3". Without a relation the text is cleared.
            userCardLevelView.setText("LV." + userInfo.getWithMeRelation().getLevel());
        } else {
            userCardLevelView.setText("");
        }

        // A tap on this label goes to checkMasterStatus through onClick.
        if (userInfo.isCanAcceptApprentice()) {
            apprenticeView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(apprenticeView, View.VISIBLE);
            apprenticeView.setText("收" + otherPronoun + "为徒");
        } else {
            apprenticeView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(apprenticeView, View.GONE);
        }
    }

    private void initManagerBtn() {
        // Both admin buttons always get the same label, because onClick reads that label to choose
        // between setting and removing admin rights.
        boolean isManager = false;
        RoomAdminsResult managerListResult = CacheStore.getManagerListResult();
        // With no cached admin list the user is treated as not being an admin.
        if (managerListResult == null) {
            settingAdminBtn.setText("设为管理");
            settingAdminBtn2.setText("设为管理");
            return;
        }

        // Linear scan that stops at the first entry whose id matches userId, so a repeated id does
        // not change the result.
        for (RoomAdminsResult.Items item : managerListResult.getItems()) {
            if (item.getId() == userId) {
                isManager = true;
                break;
            }
        }

        if (isManager) {
            settingAdminBtn.setText("取消管理");
            settingAdminBtn2.setText("取消管理");
        } else {
            settingAdminBtn.setText("设为管理");
            settingAdminBtn2.setText("设为管理");
        }
    }

    private void initRoomRongyu() {
        // The level title is set only when the list has an entry at the level's index. Example: 5
        // titles with level 3 uses index 3; with level 5 the title is skipped, since the size must
        // exceed the level.
        roomRongyuLayout.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(roomRongyuLayout, View.INVISIBLE);
        // 设置贵宾卡图标
        LevelIconHelper.setVipCardTag(vipCardLevelView, userInfo.getRoomInfo().getVip_card_id());
        // 设置房间等级
        if (userInfo != null && userInfo.getRoomInfo().getLevel() != null && RoomManager.instance.getMResult() != null) {
            List<String> levelTitles = RoomManager.instance.getMResult().getmLevelTitle();
            if (levelTitles != null && levelTitles.size() > userInfo.getRoomInfo().getLevel().getLevel()) {
                setRoomLevelTitle(userInfo.getRoomInfo().getLevel().getLevel(), levelTitles.get(userInfo.getRoomInfo().getLevel().getLevel()));
            }
        }

    }

    private void initShutUpView(boolean isShutUp) {
        // Both mute buttons mirror each other. onClick reads the label back to choose between the
        // shut-up dialog and unShutUp.
        if (isShutUp) {
            muteSndMsgBtn.setText("取消禁言");
            muteSndMsgBtn2.setText("取消禁言");
        } else {
            muteSndMsgBtn.setText("禁言");
            muteSndMsgBtn2.setText("禁言");
        }
    }

    private void initView() {
        // The center layouts are inflated without a parent so they can be attached later. Their
        // buttons get listeners in initCenterView, not here.
        centerView = LayoutInflater.from(context).inflate(R.layout.dialog_user_card_center, null);
        centerViewNew = LayoutInflater.from(context).inflate(R.layout.dialog_user_card_center_new, null);
        headPicView = findViewById(R.id.head_pic);
        headFrameView = findViewById(R.id.head_frame);
        mp4HeadFrameView = findViewById(R.id.mp4HeadFrame);
        closeBtn = findViewById(R.id.close_btn);
        nickNameView = findViewById(R.id.nick_name);
        locationView = findViewById(R.id.location);
        idView = findViewById(R.id.tvId);
        prettyLayout = findViewById(R.id.prettyLayout);
        idLayout = findViewById(R.id.idLayout);
        yearView = findViewById(R.id.year);

        prettyNumView = findViewById(R.id.tvPrettyNum);
        headRankView = findViewById(R.id.head_rank);
        roomRongyuLayout = findViewById(R.id.roomRongyu);

        levelIconView = findViewById(R.id.level);
        levelOtherView = findViewById(R.id.level_other);
        weekCardView = findViewById(R.id.weekCard);
        vipCardLevelView = findViewById(R.id.vipCardLevel);
        apprenticeView = findViewById(R.id.apprentice);

        onlineStatusLayout = findViewById(R.id.llOnlineStatus);
        nobilityIconView = findViewById(R.id.nobilityIcon);
        officialIconView = findViewById(R.id.officialIcon);
        managerLayout = findViewById(R.id.manager_layout);
        managerLayoutOffSeat = findViewById(R.id.managerLayoutNotOnSeat);

        takeUpMicBtn = findViewById(R.id.take_up_mic);

        settingAdminBtn = findViewById(R.id.setting_admin);
        settingAdminBtn2 = findViewById(R.id.setting_admin2);
        takeDownMicBtn = findViewById(R.id.take_down_mic);
        hosterMuteBtn = findViewById(R.id.hoster_mute);
        kickDownMicBtn = findViewById(R.id.kick_down_mic);
        lockSeatBtn = findViewById(R.id.lock_seat);
        muteSndMsgBtn = findViewById(R.id.mute_snd_msg);
        muteSndMsgBtn2 = findViewById(R.id.mute_snd_msg2);
        accuseBtn = findViewById(R.id.accuse);
        kickRoomOutBtn = findViewById(R.id.kickRoomOut);
        kickRoomOutBtn2 = findViewById(R.id.kickRoomOut2);
        giveVipCardBtn = findViewById(R.id.give_vip_card);
        giveVipCardBtn2 = findViewById(R.id.give_vip_card2);
        relationShipView = findViewById(R.id.relationShipTv);

        cpGiftView = findViewById(R.id.cpGiftIv);
        cpUserLayout = findViewById(R.id.cpUserLayout);
        cpUserAvatarView = findViewById(R.id.cpUserAvatarIv);
        relationTypeView = findViewById(R.id.relationType);
        relationTypeView2 = findViewById(R.id.relationType2);
        relationLayout = findViewById(R.id.relationLayout);
        bestRelationLayout = findViewById(R.id.bestRelationLayout);

        userCardCenterLayout = findViewById(R.id.user_card_center);
        userCardLevelView = findViewById(R.id.tv_user_card_level);

        // ViewModelProviders.of on the activity returns the activity-scoped instance, so the card
        // shares its LiveRoomAudioViewModel with other users of that scope.
        audioRoomViewModel = ViewModelProviders.of((FragmentActivity) context).get(LiveRoomAudioViewModel.class);

        // Only the close button has a separate listener. The other buttons bound here all route
        // through this dialog's onClick.
        closeBtn.setOnClickListener(new CloseClickListener2(this));
        takeDownMicBtn.setOnClickListener(this);
        takeUpMicBtn.setOnClickListener(this);
        hosterMuteBtn.setOnClickListener(this);
        kickDownMicBtn.setOnClickListener(this);
        lockSeatBtn.setOnClickListener(this);
        apprenticeView.setOnClickListener(this);
        giveVipCardBtn2.setOnClickListener(this);
        giveVipCardBtn.setOnClickListener(this);
        muteSndMsgBtn.setOnClickListener(this);
        muteSndMsgBtn2.setOnClickListener(this);
        accuseBtn.setOnClickListener(this);
        kickRoomOutBtn.setOnClickListener(this);
        kickRoomOutBtn2.setOnClickListener(this);
        settingAdminBtn.setOnClickListener(this);
        settingAdminBtn2.setOnClickListener(this);
        headPicView.setOnClickListener(this);
    }

    /**
     * 检查是否已关注
     *
     * @param id
     */
    private void isAddFollowUser(int id) {
        // Fetches page 1 of the followed list with a page size of 1000. The response and the
        // target id go to FollowedListCallback.
        ApiRepository.INSTANCE.getMyFollowed(1, 1000).enqueue(new FollowedListCallback(this, id));
    }

    public void checkMasterStatus() {
        // The tracking event is sent before the status request. The result is handled by
        // MasterStatusCallback.
        AbstractGrowingIO.getInstance().track(TrackEvents.getD_UserCard_TakeInButton());
        RepositoryModule.provideUserRepository().masterApprenticeStatus(UserSession.instance.getAccessToken()).enqueue(new MasterStatusCallback(this));
    }

    private boolean isSeatMuteFromUserid(int userid) {
        return RoomManager.instance.isSeatMuteFromUserid(userid);
    }

    private void playSvga(SVGAImageView svgaImageView, String url) {
        // Decoding is asynchronous, and SvgaDecodeCallback carries the target view. A malformed
        // URL is caught and printed, and the view is left as it was.
        try {
            URL svgaUrl = new URL(url);
            SvgaParserHolder.getParser().decodeFromURL(svgaUrl, new SvgaDecodeCallback(this, svgaImageView));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void acceptApprentice() {
        // Dereferences userInfo, so it must be set. The source tag "PROFILE_CARD" goes with the
        // request, and AcceptApprenticeCallback receives the result.
        RepositoryModule.provideUserRepository().acceptApprentice(userInfo.getId(), UserSession.instance.getAccessToken(), "PROFILE_CARD").enqueue(new AcceptApprenticeCallback(this));
    }

    /**
     * 设置关注按钮状态
     */
    final void setAddFollowBtnView(boolean follow) {
        // Before any center layout is attached the button does not exist yet, so the state is
        // stored as "true" or "false" for attachCenterView to apply.
        if (addFollowView == null) {
            followState = follow ? "true" : "false";
            return;
        }
        updateFollowStatus(follow);
    }

    private void setBottomDialogAttributes(Context context) {
        // Full width, wrap-content height, bottom gravity and no dim behind the card. Removing the
        // decor padding lets the card reach both screen edges.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        if (lp != null) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            lp.dimAmount = 0.0F;

            window.setAttributes(lp);
            window.setWindowAnimations(R.style.mobileGiftDialogWindowAnim);
        }
    }

    /***设置某条消息是从哪个房间点开聊天窗口的**/
    private void setIntimacySource() {
        // The title is stored only when room data exists and the title is non-empty. Otherwise the
        // earlier stored source stays unchanged.
        if (RoomManager.instance.getMResult() != null && !TextUtils.isEmpty(RoomManager.instance.getMResult().getTitle())) {
            RoomSourceStore.instance.setRoomSource(RoomManager.instance.getMResult().getTitle());
        }
    }

    /**
     * A null level leaves the icon as it is. Level 1 or higher shows it; 0 or below blanks it to a
     * transparent drawable and hides it.
     */
    private void setLevel(Level level) {
        if (level == null)
            return;
        int uLevel = level.getLevel();

        if (uLevel >= 1) {
            levelIconView.setVisibility(View.VISIBLE);
            LevelIconHelper.setUserLevel(levelIconView, uLevel);
        } else {
            levelIconView.setImageResource(R.drawable.transparent);
            levelIconView.setVisibility(View.GONE);
        }

    }

    private void setLevelOtherTv(SimpleUserResult user) {
        LevelIconHelper.setLevelTagUserCard(levelOtherView, user.getRoomInfo(), 9, DensityUtils.dp2px(13));
    }

    private void setRelationShip() {
        // The relation row is visible when either a friendliness entry or a love relation exists.
        // Otherwise it is INVISIBLE, which keeps its space in the layout. Example: title "T" with
        // score 80 shows "T 80℃".
        boolean loveRelation = false;
        boolean intimateRelation = false;

        FriendLiness friendLiness = userInfo.getFriendLiness();
        if (friendLiness != null) {
            String ralationShip = userInfo.getFriendLiness().getTitle();
            String intimate = userInfo.getFriendLiness().getScore() + "℃";
            relationShipView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(relationShipView, View.VISIBLE);
            relationShipView.setText(ralationShip + " " + intimate);
            intimateRelation = true;
            relationLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(relationLayout, View.VISIBLE);
        } else {
            relationShipView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(relationShipView, View.GONE);
        }

        // 加入恋人关系的显示，如果有的话
        if (userInfo.getWithMeRelation() != null) {
            loveRelation = true;
            UserSession.instance.getRelationType(userInfo.getWithMeRelation().getRelationType(), userInfo.isOneDayCp(), relationTypeView2);
        } else if (userInfo.isOneDayCp()) {
            loveRelation = true;
            UserSession.instance.getRelationType(null, userInfo.isOneDayCp(), relationTypeView2);
        } else {
            relationTypeView2.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(relationTypeView2, View.GONE);
        }

        if (intimateRelation || loveRelation) {
            relationLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(relationLayout, View.VISIBLE);
        } else {
            relationLayout.setVisibility(View.INVISIBLE);
            VdsAgent.onSetViewVisibility(relationLayout, View.INVISIBLE);
        }
    }

    private void setRelationShip1() {
        // Builds the text from the with-me relation's own title and friendliness score instead.
        // For a one-day CP only the badge shows. With neither, no view is changed.
        RelationshipResult result = userInfo.getWithMeRelation();
        if (result != null) {
            String relationShip = result.getRelation_title();
            String intimate = result.getFriendlinessScore() + "℃";


            //设置CP或者密友头标：
            UserSession.instance.getRelationType(result.getRelationType(), userInfo.isOneDayCp(), relationTypeView2);

            relationShipView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(relationShipView, View.VISIBLE);
            relationShipView.setText(relationShip + " " + intimate);
            relationLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(relationLayout, View.VISIBLE);

        } else if (userInfo.isOneDayCp()) {
            //设置CP或者密友头标：
            UserSession.instance.getRelationType(null, userInfo.isOneDayCp(), relationTypeView2);

            relationShipView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(relationShipView, View.GONE);
            relationLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(relationLayout, View.VISIBLE);
        }
    }

    private void setRoomLevelTitle(int level, String levelTitle) {
        // Level 1 or higher also makes the parent visible. Level 0 or below clears and hides only
        // the rank view and leaves the parent as it is.
        if (level >= 1) {
            headRankView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(headRankView, View.VISIBLE);
            View parent = (View) headRankView.getParent();
            parent.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(parent, View.VISIBLE);
            LevelIconHelper.setRoomTitleLevelIcon(headRankView, level, levelTitle, 9, DensityUtils.dp2px(15));
        } else {
            headRankView.setText("");
            headRankView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(headRankView, View.GONE);
        }
    }

    private void setWeekCardFlag(boolean isWeekCard) {
        if (isWeekCard) {
            weekCardView.setVisibility(View.VISIBLE);
        } else {
            weekCardView.setVisibility(View.GONE);
        }
    }

    final void show(int id) {
        // userInfo must be set beforehand, since initDataView reads it right away. The three
        // observers registered below are removed again in dismiss, so the card reacts to pushed
        // data only while it is shown.
        super.show();

        chatOpened = false;
        userId = id;
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SIMPLE_USER_INFO, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ADD_UNFOLLOW_USER_SUCCESS, this);

        initDataView();
        initShutUpView(userInfo.getRoomInfo().isShutup());

        // Both panels start hidden. Admin type 1 or 2 shows the on-seat panel when the user is on
        // a mic, or the off-seat panel when not. Any other admin type shows neither.
        managerLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(managerLayout, View.GONE);
        managerLayoutOffSeat.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(managerLayoutOffSeat, View.GONE);

        int currAdminType = audioRoomViewModel.getAdminType();
        if (assertUserOnMic(id) && (currAdminType == 2 || currAdminType == 1)) {
            managerLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(managerLayout, View.VISIBLE);
            if (isSeatMuteFromUserid(id)) {
                hosterMuteBtn.setText("取消静音");
            } else {
                hosterMuteBtn.setText("静音麦位");
            }
        } else if (!assertUserOnMic(id) && (currAdminType == 2 || currAdminType == 1)) {
            managerLayoutOffSeat.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(managerLayoutOffSeat, View.VISIBLE);
        }

        isAddFollowUser(userId);
        // Ids below 15 take their lock and mute labels from seat state, and here the view model's
        // checkSeatMute result overrides the mute label set above. Other ids get their admin
        // labels from the cached admin list.
        if (userId < 15) {
            if (RoomManager.instance.checkSeatLocked(id)) {
                lockSeatBtn.setText("解锁麦位");
            } else {
                lockSeatBtn.setText("锁定麦位");
            }
            if (audioRoomViewModel.checkSeatMute(id)) {
                hosterMuteBtn.setText("取消静音");
            } else {
                hosterMuteBtn.setText("静音麦位");
            }
        } else {
            initManagerBtn();
        }

        // Both requests are asynchronous, so the center layout and the follow state can arrive
        // after the card is already visible.
        checkHudongStatus();
        AbstractGrowingIO.getInstance().track(TrackEvents.getD_UserCardPop());
    }

    private void updateIDView() {
    }

    final void updateFollowStatus(boolean follow) {
        // Requires addFollowView to be non-null; setAddFollowBtnView guards against that. The
        // label written here is what attachCenterView and onClick read back, so it must stay
        // exactly "已关注" or "关注".
        Drawable drawable;
        if (follow) {
            this.addFollowView.setText("已关注");
            drawable = getContext().getResources().getDrawable(R.drawable.add_follow_heart_icon_ok);
            this.addFollowView.setTextColor(Color.parseColor("#727272"));
            this.addFollowView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.addFollowView, View.VISIBLE);
        } else {
            drawable = getContext().getResources().getDrawable(R.drawable.add_follow_heart_icon);
            this.addFollowView.setText("关注");
            this.addFollowView.setTextColor(Color.parseColor("#ffffff"));
            this.addFollowView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(this.addFollowView, View.VISIBLE);
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            this.addFollowView.setCompoundDrawables(drawable, null, null, null);
        }
    }

    private void updateMyBestRelationViews() {
        // Hidden unless a best-relation user exists. For the gift view an SVGA URL comes first,
        // then a static picture, and with neither the view is made invisible.
        bestRelationLayout.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(bestRelationLayout, View.GONE);
        if (userInfo != null && userInfo.getBestRelationUser() != null) {
            RelationshipResult relationship = userInfo.getBestRelationUser();

            if (!TextUtils.isEmpty(relationship.getShow_svga_url())) {
                playSvga(cpGiftView, relationship.getShow_svga_url());
            } else if (!TextUtils.isEmpty(relationship.getShow_pic_url())) {
                cpGiftView.setVisibility(View.VISIBLE);
                ImageLoader2.requestImage(cpGiftView, relationship.getShow_pic_url(), DensityUtils.dp2px(44), DensityUtils.dp2px(44), R.drawable.default_gift_icon);
            } else {
                cpGiftView.setVisibility(View.INVISIBLE);
            }

            ImageLoader2.requestImage(cpUserAvatarView, relationship.getUser().getAvatar(), DensityUtils.dp2px(44), DensityUtils.dp2px(44), R.drawable.default_user_bg);
            // The listener keeps this relationship object, so a tap acts on the relation that was
            // shown when the card was bound.
            cpUserAvatarView.setOnClickListener(new BestRelationAvatarClickListener(this, relationship));

            bestRelationLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(bestRelationLayout, View.VISIBLE);

            // Both badges are drawn from the best relation here. setRelationShip, which runs
            // later, may redraw or hide relationTypeView2.
            UserSession.instance.getRelationType(relationship.getRelationType(), userInfo.isOneDayCp(), relationTypeView);
            UserSession.instance.getRelationType(relationship.getRelationType(), userInfo.isOneDayCp(), relationTypeView2);
        }
    }

    final boolean assertUserOnMic(int userId) {
        return RoomManager.instance.isUserOnMic(userId);
    }

    /**
     * The frame animation is stopped before the window closes. The observers are removed after
     * super.dismiss, so notifications that arrive while closing can still reach the card.
     */
    @Override
    public void dismiss() {
        if (mp4HeadFrameView != null) {
            mp4HeadFrameView.stopPlay();
            mp4HeadFrameView.setTag(null);
        }
        super.dismiss();
        ObserverCenter.getInstance().removeObserver(this);

        /** 如果是从房间排行榜的榜一头像 而来的用户资料卡，关闭后需要再次弹出*/
        if (!chatOpened && RoomManager.instance.getShowUserDataDlgFromRankDlg()) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_ROOM_RANK_DLG, 1);
            RoomManager.instance.setShowUserDataDlgFromRankDlg(false);
        }

    }

    public int getiUserid() {
        return userId;
    }

    /**
     * The tracking agent is called first for every tap. Buttons are matched by identity against
     * the fields, so the center buttons must be the ones rebound on the last attach.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v == takeDownMicBtn) {
            //主持下麦
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_HOSTER_TAKE_DOWM_MIC, userId);
            this.dismiss();

        } else if (hosterMuteBtn == v) {
            //静音或取消静音麦位
            int index = LiveRoomMicSeatListViewModel.getSeatNo(userId);
            if (hosterMuteBtn.getText().equals("静音麦位")) {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_HOSTER_MUTE_SEAT, index);
            } else {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_HOSTER_UNMUTE_SEAT, index);
            }
            this.dismiss();

        } else if (kickDownMicBtn == v) {
            //踢用户下麦
            showRoomBlackOper(RoomBlackListFragment.getKICK_PEOPLE_TYPE());
            this.dismiss();

        } else if (lockSeatBtn == v) {
            //锁麦位
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_LOCK_SEAT, RoomManager.instance.getSeatNoFromUserId(userId));
            this.dismiss();

        } else if (sendGiftBtn == v) {
            //礼物
            GiftPanelBean bean = new GiftPanelBean(userInfo, RoomSelectTargetUserView.getTAB_GIFT(), false, 0L, 0);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_OPEN_GIFT_PANEL, bean);
            RoomManager.instance.setShowUserDataDlgFromRankDlg(false);
            this.dismiss();

            AbstractGrowingIO.getInstance().track(TrackEvents.getD_UserCard_Gifts());

        } else if (privChatView == v) {
            if (userInfo != null) {
                // chatOpened is set before dismiss so the rank dialog is not requested. The
                // card-dialog flag is set only after the card has closed.
                chatOpened = true;
                TrackEvents.setChatSource("资料卡");
                UserSession.instance.enterChatFromLive((Activity) context, String.valueOf(userInfo.getId()), userInfo.getNickname());
                UnreadCountManager.instance.setUserUnreadCount(String.valueOf(userInfo.getId()));
                setIntimacySource();
                AbstractGrowingIO.getInstance().track(TrackEvents.getD_UserCard_Message());

                this.dismiss();
                RoomManager.instance.setShowUserDataDlgFromCardDlg(true);
            }
        } else if (addFollowLayout == v) {
            // Taps on the container are forwarded through performClick, so they follow the same
            // follow or unfollow branch as the button.
            addFollowView.performClick();
            //关注
        } else if (addFollowView == v) {
            //关注
            if (addFollowView.getText().toString().equals("已关注")) {
                ConfirmDialog dlg = new ConfirmDialog(getContext());
                dlg.setContentText(R.string.configure_cancel_follow);
                dlg.setNegativeButtonText(R.string.cancel);
                dlg.setPositiveButtonText(R.string.cancel_follow);
                dlg.setNegativeButtonClickListener(new CancelFollowNegativeListener(this, dlg));
                dlg.setPositiveButtonClickListener(new CancelFollowPositiveListener(this));
                dlg.show();
            } else {
                if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getAdSuspiciousUser()) {
                    DialogHelper.instance.showDialog(getContext(), "关注");
                    return;
                }

                EscortFollowChecker.getInstance().checkEscortFollow(addFollowView, new EscortFollowCallback(this));
            }
        } else if (chatAtYouLayout == v) {
            // Example: nickname "Ann" opens the message panel prefilled with "@Ann". If the
            // current user is muted the tap returns and the card stays open. A missing nickname
            // skips the panel but still dismisses.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickname())) {
                if (UserSession.instance.isShutUp()) {
                    return;
                }
                ChatAtYouBean bean = new ChatAtYouBean("@" + userInfo.getNickname(), userInfo.getId(), userInfo.getNickname());
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_OPEN_MSG_OPER_PANEL, bean);
                AbstractGrowingIO.getInstance().track(TrackEvents.getD_UserCard_Ta());
            }
            RoomManager.instance.setShowUserDataDlgFromRankDlg(false);
            this.dismiss();
        } else if (apprenticeView == v) {
            checkMasterStatus();

        } else if (takeUpMicBtn == v) {
            //抱他上麦
            audioRoomViewModel.inviteJoinMic(String.valueOf(userId));
            this.dismiss();

            //设置管理
        } else if (settingAdminBtn == v || settingAdminBtn2 == v) {
            // The label decides the action, and only ids above 15 get a confirmation. A missing
            // userInfo passes an empty nickname, which the confirmation replaces with the id.
            if (settingAdminBtn.getText().equals("设为管理") || settingAdminBtn2.getText().equals("设为管理")) {
                if (userId > 15) {
                    showSettingAdminSecondConfig(String.valueOf(userId), userInfo != null ? userInfo.getNickname() : "");
                }
            } else if (settingAdminBtn.getText().equals("取消管理") || settingAdminBtn2.getText().equals("取消管理")) {
                if (userId > 15) {
                    showCancelAdminSecondConfig(String.valueOf(userId), userInfo != null ? userInfo.getNickname() : "");
                }
            }
            //禁言用户
        } else if (muteSndMsgBtn == v || muteSndMsgBtn2 == v) {
            // "禁言" opens the shut-up dialog; any other label unmutes through the view model. The
            // card stays open in both cases.
            if (muteSndMsgBtn.getText().equals("禁言") || muteSndMsgBtn2.getText().equals("禁言")) {
                showRoomBlackOper(RoomBlackListFragment.getSHUTUP_PEOPLE());
            } else {
                //取消禁言
                audioRoomViewModel.unShutUp(String.valueOf(userId));
            }
        } else if (accuseBtn == v) {
            //举报用户
            if (context instanceof LiveAudioRoomActivity) {
                // For ids above 15 a USER-type AccuseDialog opens with the id and nickname, or an
                // empty nickname if userInfo is missing.
                if (userId > 15) {
                    AccuseDialog dlg = new AccuseDialog(context, AccuseType.USER);
                    dlg.setChatId(String.valueOf(userId));
                    dlg.setNickName(userInfo != null ? userInfo.getNickname() : "");
                    dlg.show();
                }
            } else {
                if (userId > 15) {
                    AccuseDialog dlg = new AccuseDialog(context, AccuseType.USER);
                    dlg.setChatId(String.valueOf(userId));
                    dlg.setNickName(userInfo != null ? userInfo.getNickname() : "");
                    dlg.show();
                }
            }
        } else if (kickRoomOutBtn == v || kickRoomOutBtn2 == v) {
            if (userId > 15) {
                // Opens the black-list operation dialog with the removal type, only for ids above
                // 15. The card stays open.
                showRoomBlackOper(RoomBlackListFragment.getFUCK_OFF_PEOPLE_TYPE());
            }
        } else if (giveVipCardBtn == v || giveVipCardBtn2 == v) {
            // Acts only inside LiveAudioRoomActivity. The card closes first, then either the
            // picker opens with the remaining cards or a toast reports that none are left.
            if (context instanceof LiveAudioRoomActivity) {
                dismiss();
                if (audioRoomViewModel.getRuotaVipCards() != null && audioRoomViewModel.getRuotaVipCards().size() > 0) {
                    SendVipCardOperDialog.showDialog(((LiveAudioRoomActivity) context).getSupportFragmentManager(), audioRoomViewModel.getRuotaVipCards(), new VipCardSelectListener(this));
                } else {
                    ToastUtils.showToast("没有剩余的贵宾卡");
                }
            }
        } else if (headPicView == v) {
            if (userInfo == null) {
                return;
            }
            // Opens the user's page, then sends the intimacy event. Without a relation type the
            // event goes out with an empty object.
            UserSession.instance.enterUserPageFromLive((Activity) context, userInfo.getId(), "房间资料卡");
            JSONObject jsonObjectz = new JSONObject();
            if (userInfo != null && userInfo.getWithMeRelation() != null && userInfo.getWithMeRelation().getRelationType() != null) {
                try {
                    //匹配正确才显示CP或者密友，其他没有拿到的，以及不是CP和密友关系的, 此行为约定为密友
                    String relation = !"CP".equals(userInfo.getWithMeRelation().getRelationType()) ? "密友" : "CP";
                    jsonObjectz.put("IntimacyType", relation);
                } catch (Exception e) {
                }
            }
            AbstractGrowingIO.getInstance().track(TrackEvents.getD_UserCard_Intimacy(), jsonObjectz);

        } else if (interactWithHimBtn == v) {
            // Same as sending a gift, but the panel opens on the interaction tab. Two tracking
            // events follow, the first tagged with its entry source.
            GiftPanelBean bean = new GiftPanelBean(userInfo, RoomSelectTargetUserView.getTAB_HUDONG(), false, 0L, 0);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_OPEN_GIFT_PANEL, bean);
            RoomManager.instance.setShowUserDataDlgFromRankDlg(false);
            dismiss();

            JSONObject jsonObjectz = new JSONObject();
            try {
                jsonObjectz.put("InteractDashboardSource", "资料卡互动入口");
                AbstractGrowingIO.getInstance().track(TrackEvents.getD_Interact_ShowDashboard(), jsonObjectz);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            AbstractGrowingIO.getInstance().track(TrackEvents.getD_UserCard_Interact());

        }
    }

    @Override
    public void onDataChanged(IssueKey key, Object object) {
        // A pushed user object replaces userInfo and redraws the header and mute labels. The admin
        // panels and the follow state are not recomputed.
        if (IssueKey.ISSUE_KEY_SIMPLE_USER_INFO.equals(key)) {
            userInfo = (SimpleUserResult) object;
            initDataView();
            initShutUpView(userInfo.getRoomInfo().isShutup());

        } else if (IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS.equals(key)) {
            // The payload is unboxed as a boolean, and false results are ignored. Going through
            // setAddFollowBtnView lets the result land even before a center layout is attached.
            boolean isSuccess = (boolean) object;
            if (isSuccess) {
                setAddFollowBtnView(true);
                ToastUtils.showToast("关注成功");
            }

        } else if (IssueKey.ISSUE_KEY_ADD_UNFOLLOW_USER_SUCCESS.equals(key)) {
            boolean isSuccess = (boolean) object;
            if (isSuccess) {
                setAddFollowBtnView(false);
                ToastUtils.showToast("取消关注成功");
            }
        }
    }

    public void setiUserid(int iUserid) {
        // Unlike show, this also records the id in RoomManager as the other user.
        this.userId = iUserid;
        RoomManager.instance.setOtherUserId(iUserid);
    }

    public void showCancelAdminSecondConfig(String userId, String nickName) {
        // An empty nickname is replaced by the id. The highlight starts at index 5, right after
        // "确认取消 " (four characters and a space). Example: "Ann" is colored over 5 to 8.
        ConfirmDialog dlg = new ConfirmDialog(context);
        dlg.setContentText("取消房间管理");
        if (TextUtils.isEmpty(nickName)) {
            nickName = userId;
        }
        SpannableString spannableString = new SpannableString(String.format("确认取消 %s 管理身份？取消他无法再拥有管理权限了哦～", nickName));
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff8f46)), 5, 5 + nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dlg.setViceContentText(spannableString);
        dlg.setNegativeButtonText("取消");
        dlg.setPositiveButtonText("取消管理");
        dlg.setCanceledOnTouchOutside(false);
        dlg.setPositiveButtonClickListener(new CancelAdminPositiveListener(this, userId));
        dlg.setNegativeButtonClickListener(new CancelAdminNegativeListener(this, dlg));
        dlg.show();
    }

    public void showDlg(int type) {
        // The card data request sends userId, the current room id and the viewer's id, so userId
        // must be set first. The type goes to UserDataCardCallback.
        RepositoryModule.provideUserRepository().getUserDataCardInfo(String.valueOf(userId), String.valueOf(RoomManager.instance.getCurrRoomID()), String.valueOf(UserSession.getUserId())).enqueue(new UserDataCardCallback(this, type));
    }

    public void showRoomBlackOper(String type) {
        // The type string, taken from RoomBlackListFragment, selects the operation the dialog
        // performs on this user.
        RoomBlackOperDialog dlg = new RoomBlackOperDialog(context);
        dlg.setChatId(String.valueOf(userId));
        dlg.setDlgType(type);
        dlg.show();
    }

    public void showSettingAdminSecondConfig(String userId, String nickName) {
        // Same pattern as removing an admin: an empty nickname falls back to the id, and the
        // highlight starts at 5, after "确认设置 ".
        ConfirmDialog dlg = new ConfirmDialog(getContext());
        dlg.setContentText("设置房间管理");
        dlg.setPositiveButtonText("设置管理");
        dlg.setNegativeButtonText("取消");

        if (TextUtils.isEmpty(nickName)) {
            nickName = userId;
        }
        SpannableString spannableString = new SpannableString(String.format("确认设置 %s 为房间管理？", nickName));
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff8f46)), 5, 5 + nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dlg.setViceContentText(spannableString);

        dlg.setCanceledOnTouchOutside(false);
        dlg.setPositiveButtonClickListener(new SettingAdminPositiveListener(this, userId, dlg));
        dlg.setNegativeButtonClickListener(new SettingAdminNegativeListener(this, dlg));
        dlg.show();
    }

    public void showSndVipCardSecondConfig(String userName, String userNickName, int id) {
        // The nickname is used over userName when it is present. The highlight starts at 3, after
        // "赠送：". Example: "Ann" covers 3 to 6. The card id goes to SendVipCardPositiveListener.
        ConfirmDialog dlg = new ConfirmDialog(getContext());
        dlg.setContentText("赠送贵宾卡");
        dlg.setPositiveButtonText("赠送");
        dlg.setNegativeButtonText("取消");

        String name = userName;
        if (!TextUtils.isEmpty(userNickName)) {
            name = userNickName;
        }
        SpannableString spannableString = new SpannableString(String.format("赠送：%s", name));
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff8f46)), 3, 3 + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dlg.setViceContentText(spannableString);

        dlg.setCanceledOnTouchOutside(false);
        dlg.setPositiveButtonClickListener(new SendVipCardPositiveListener(this, id, dlg));
        dlg.setNegativeButtonClickListener(new SendVipCardNegativeListener(this, dlg));
        dlg.show();
    }
}
