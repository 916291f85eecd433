/*
 * Backs the live room's mic-seat list: the constructor registers this instance with ObserverCenter
 * for many IssueKeys, and onDataChanged sends each key to a handler that either reloads seat data
 * through loadSeatInfo, sends a request through liveRoomRepository with a callback built around
 * this instance, or pushes a value into a LiveData or SingleLiveEvent that the UI observes. The
 * fields roomId, onMicFlag, adminState and inRoom are shared by these paths, so setRoomID must run
 * before any request and the enter-room-success key must arrive before the 5-second timer key
 * starts polling. The nested SpeakingEventManager ticks every 100 ms to turn voice-volume reports
 * into per-seat speaking animation events. onCleared undoes the registration, stops that timer and
 * clears the on-mic flag.
 */
package com.renranex.roar.ui.live.fragment;

import android.app.Application;
import android.os.Handler;
import android.view.View;

import com.growingio.android.sdk.collection.AbstractGrowingIO;
import com.renranex.mvvmlibrary.base.BaseViewModel;
import com.renranex.roar.app.RepositoryModule;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.GiftPanelBean;
import com.renranex.roar.entity.Message;
import com.renranex.roar.entity.RoomInfo;
import com.renranex.roar.entity.UserSpeakingEnvet;
import com.renranex.roar.result.BaseResult;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.result.SimpleUserResult;
import com.renranex.roar.utils.KickToastUtils;
import com.renranex.roar.utils.LogUtils;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.ToastUtils;
import com.renranex.roar.utils.TimeUtils;
import com.renranex.roar.utils.TrackEvents;
import com.renranex.roar.utils.UserSession;
import com.renranex.roar.widget.RoomSelectTargetUserView;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import unnamed.LiveRoomApi;
import unnamed.PreferenceHelper;
import unnamed.SchedulerProvider;
import unnamed.SingleLiveEvent;
import unnamed.SocialApiRepository;
import unnamed.AudioChannelManager;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 房间麦位列表显示控制类
 */
public class LiveRoomMicSeatListViewModel extends BaseViewModel implements IssueObserver {
    private static final String TAG = LiveRoomMicSeatListViewModel.class.getName();
    /**
     * 3 days × 24 h × 3600 s × 1000 ms = 259,200,000 ms. click uses it to tell whether the current
     * user registered inside that window.
     */
    private final long newUserWindowMillis = 259200000l;//3天时间毫秒
    /**
     * Static, so every instance of this view model and every caller of getmLiveRoomInfoResult
     * share the same holder.
     */
    public static androidx.lifecycle.MutableLiveData<LiveRoomInfoResult> liveRoomInfoResult = new androidx.lifecycle.MutableLiveData<>();

    public static int getSeatNo(int userId){
        return RoomManager.INSTANCE.getSeatNoFromUserId(userId);
    }

    public static int getUiMicSeatNo(int userId){
        return RoomManager.INSTANCE.getUIIndexFromUserId(userId);
    }

    public interface OnRoomInfoChangeListener {
        public void onChange(LiveRoomInfoResult result);
    }

    public interface OnLikeSuccessListener {
        void onSuccess();
    }

    /**
     * The request carries the room id, target user id and access token; PublishChooseLikeCallback
     * handles the result.
     */
    public void publishChooseLike(int userId) {
        liveRoomRepository.requestPublishChooseLike(String.valueOf(getRoomID()), String.valueOf(userId), UserSession.INSTANCE.getAccessToken()).enqueue(new PublishChooseLikeCallback(this));
    }

    public void chooseLikeUser(int userId, final OnLikeSuccessListener listener) {
        // The listener is handed to the callback together with this instance, so it is only
        // reached once the response comes back.
        liveRoomRepository.requestDatingChooseLike(String.valueOf(getRoomID()), String.valueOf(userId), UserSession.INSTANCE.getAccessToken()).enqueue(new ChooseLikeResponseCallback(this, listener));
    }

    public void delDatingChooseLikeUser(int userId, final OnLikeSuccessListener listener) {
        liveRoomRepository.requestDelDatingChooseLike(String.valueOf(getRoomID()), UserSession.INSTANCE.getAccessToken()).enqueue(new DelChooseLikeResponseCallback(this, listener));
    }

    /**
     * Both repositories are assigned before init registers the observers, so requests started from
     * onDataChanged have a repository to call. Creating the SpeakingEventManager starts its 100 ms
     * interval timer.
     */
    public LiveRoomMicSeatListViewModel(Application application) {
        super(application);
        liveRoomRepository = RepositoryModule.provideLiveRoomRepository();
        userRepository = RepositoryModule.provideUserRepository();
        init();

        speakingManager = new SpeakingEventManager();
    }

    private void init() {
        // Every key registered here must also have a branch in onDataChanged; onCleared drops all
        // of them in one removeObserver call.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_DOWN_MIC, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_AUTO_JOIN_MIC, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_OWN_MUTE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_OWN_MUTE_NOTIFY, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_MIC_SEAT_OPER_NOTIFY, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_MUTE_SEAT_OPER_FORESERVICE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_HOSTER_TAKE_DOWM_MIC, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_HOSTER_MUTE_SEAT, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_HOSTER_UNMUTE_SEAT, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_LIVE_NOTIFY, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_CLOSE_NOTIFY, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ENTER_ROOM_SUCCESS, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_RESPONSE_ROOM_ADMIN_STATE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_CHANGE_NOTIFY, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SND_GIFT_USER_TOTAL_CHANAGE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_VOICE_SPEAKING, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_NOTIFY_SET_EMOJI_MSG, this);
        ObserverCenter.getInstance().addObserver(IssueKey.REQUEST_AUDIO_PERMISSIONS_STATE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_HOSTER_CLICK_SEAT, this);

        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_JIAOYOU_NEXT_STAGE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_JIAOYOU_CHOOSE_LIKE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_JIAOYOU_CANCEL_CHOOSE_LIKE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_JIAOYOU_START, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_JIAOYOU_OFF, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_JIAOYOU_PUBLISH_CHOOSE_LIKE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROCKET_CLICK_SEAT, this);

        //增加手动刷新麦位
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_MANUAL_REFRESH_MIC_SEAT, this);
        //喇叭使用成功监听
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_USE_HORN_OK, this);
        //5秒定时器监听
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_TIMER_5S_HITS, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_TIMER_CHECKING_TAKE_DOWN_MIC, this);
    }


    private int preRoomId = 0;
    /**
     * Set to true only in the enter-room-success branch; until then onTimerHits skips its polling.
     */
    private volatile boolean inRoom = false;
    /**
     * Set through setOnRoomInfoChangeListener.
     */
    OnRoomInfoChangeListener roomInfoChangeListener;

    private int roomId;
    //加入房间的flag
    androidx.lifecycle.MutableLiveData<Boolean> joinRoomFlag = new androidx.lifecycle.MutableLiveData<>();
    //房间的直播标记
    private androidx.lifecycle.MutableLiveData<Boolean> liveRoomFlag = new androidx.lifecycle.MutableLiveData<>(true);
    //是否下麦的flag
    private SingleLiveEvent<Boolean> downMicFlag = new SingleLiveEvent<>();
    //说话flag
    private SingleLiveEvent<Integer> userSpeakingEvent = new SingleLiveEvent<>();
    //表情刷新
    private SingleLiveEvent<Message.ChatRoomSeatFace> chatRoomSeatFaceEvent = new SingleLiveEvent<>();

    //  送礼物的人气值
    private androidx.lifecycle.MutableLiveData<Message.SndGiftUserTotalChange> userTotalChange
            = new androidx.lifecycle.MutableLiveData<>();

    //点击麦位
    private SingleLiveEvent<Integer> clickJoinRoom = new SingleLiveEvent<>();

    //定时器触发的通知
    private SingleLiveEvent<Boolean> timerHint = new SingleLiveEvent<>();

    public SingleLiveEvent<Integer> getClickJoinRoom() {
        return clickJoinRoom;
    }

    private LiveRoomApi liveRoomRepository;
    private SocialApiRepository userRepository;
    //动画音波的发送定时器
    private SpeakingEventManager speakingManager;

    public androidx.lifecycle.MutableLiveData<Boolean> getmJoinRoomFlag() {
        return joinRoomFlag;
    }

    public androidx.lifecycle.MutableLiveData<Boolean> getmLiveRoomFlag() {
        return liveRoomFlag;
    }

    public SingleLiveEvent<Boolean> getmDownMicFlag() {
        return downMicFlag;
    }

    public SingleLiveEvent<Integer> getmUserSpeakingEnvent() {
        return userSpeakingEvent;
    }

    public SingleLiveEvent<Message.ChatRoomSeatFace> getmChatRoomSeatFaceEvent() {
        return chatRoomSeatFaceEvent;
    }

    public androidx.lifecycle.MutableLiveData<LiveRoomInfoResult> getmLiveRoomInfoResult() {
        return liveRoomInfoResult;
    }

    public SingleLiveEvent<Boolean> getTimerHint() {
        return timerHint;
    }

    /**
     * Filled from ISSUE_KEY_RESPONSE_ROOM_ADMIN_STATE. In click, 0 leads to the normal join flow,
     * 1 or 2 opens host seat management, and any other value makes a tap on an empty seat do
     * nothing.
     */
    private int adminState = 0;
    //退出房间
    public void onSkipRoom() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_EXIT_AND_DOWN_MIC);
        if (onMicFlag) {
            onMicFlag = false;
        }
    }

    private boolean onMicFlag = false; //是否在麦位上的标记

    /**
     * 设置是否当前用户在麦位上
     */
    final void setOnMicFlag(boolean onMic, int seatNo) {
        // Other components learn the new state only through the ISSUE_ON_MIC_FLAG broadcast that
        // follows.
        onMicFlag = onMic;
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_ON_MIC_FLAG, onMicFlag);
    }

    /**
     * true calls the own-mute endpoint and false the unmute endpoint, each with its own callback
     * class.
     */
    final void setOwnMute(final boolean ownMute) {
        if (ownMute) {
            liveRoomRepository.roomOwnMute(String.valueOf(roomId), UserSession.INSTANCE.getAccessToken()).enqueue(new OwnMuteCallback(this));

        } else {
            liveRoomRepository.roomOwnUnMute(String.valueOf(roomId), UserSession.INSTANCE.getAccessToken()).enqueue(new OwnUnMuteCallback(this));
        }
    }

    /**
     * Only clears the local flag and broadcasts it; no request reaches the server.
     */
    private void takeDownMic() {
        setOnMicFlag(false, 0);
    }


    public void showGiftPannel(View view) {
        // Any exception thrown inside, including a NullPointerException when findChatUserOnSeat
        // finds nobody, is swallowed, and the gift panel is simply not opened.
        try {
            // The view tag holds the UI seat index. It is turned into the server mic number before
            // the seated user is looked up.
            if (view != null && view.getTag() instanceof Integer) {
                int position = (Integer) view.getTag();
                if (position > 0) {
                    int index = Integer.valueOf(RoomManager.INSTANCE.getServerMicNoFromUIIndex(position));
                    if (index > 0) {
                        SimpleUserResult simpleUserResult = new SimpleUserResult();
                        simpleUserResult.setId(RoomManager.INSTANCE.findChatUserOnSeat(index).getUser_id());
                        simpleUserResult.setNickname(RoomManager.INSTANCE.findChatUserOnSeat(index).getNickname());
                        simpleUserResult.setAvatar(RoomManager.INSTANCE.findChatUserOnSeat(index).getAvatar());

                        // An id of 0 or less means no usable user, so no panel event is sent.
                        if (simpleUserResult.getId() > 0) {
                            GiftPanelBean bean = new GiftPanelBean(simpleUserResult, RoomSelectTargetUserView.getTAB_GIFT(), false, 0l, 0);
                            bean.setTabIndex(RoomSelectTargetUserView.getTAB_GIFT());
                            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_OPEN_GIFT_PANEL, bean);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Treats a null result from findChatUserOnSeat as an empty seat.
     */
    private boolean isUserOnSeat(int seatNo) {
        if (RoomManager.INSTANCE.findChatUserOnSeat(seatNo) == null) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * position is used directly as the seat number for findChatUserOnSeat. An occupied seat leads
     * to a profile card or the interaction panel; an empty seat leads to the join flow or to host
     * management, depending on adminState.
     */
    public void click(int position) {
        if (isUserOnSeat(position)) {
            final int uid = RoomManager.INSTANCE.findChatUserOnSeat(position).getUser_id();
            // Tapping your own seat always shows your own data card.
            if (uid == UserSession.getUserId()) {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, uid);
                return;
            }
            SimpleUserResult simpleUserResult = new SimpleUserResult();
            simpleUserResult.setId(RoomManager.INSTANCE.findChatUserOnSeat(position).getUser_id());
            simpleUserResult.setNickname(RoomManager.INSTANCE.findChatUserOnSeat(position).getNickname());
            simpleUserResult.setAvatar(RoomManager.INSTANCE.findChatUserOnSeat(position).getAvatar());
            // When the registration time is unknown the new-user check cannot run, so the tapped
            // user's data card is shown.
            if (UserSession.getUserInfo() == null || UserSession.getUserInfo().getRegisterTime() == null) {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, simpleUserResult.getId());
                return;
            }
            long mRegTime = TimeUtils.stringToLong(UserSession.getUserInfo().getRegisterTime(), "yyyy-MM-dd HH:mm:ss");
            GiftPanelBean bean = new GiftPanelBean(simpleUserResult, RoomSelectTargetUserView.getTAB_GIFT(), false, 0l, 0);
            // Example: registered at R and now = R + 172,800,000 (2 days), which is below R +
            // 259,200,000, so with the hudong flag on, the interaction tab is chosen and tracked.
            // At R + 4 days the gift tab is chosen.
            if (RoomManager.INSTANCE.getHudongSvgaFlag() && System.currentTimeMillis() < (mRegTime + newUserWindowMillis)) {
                bean.setTabIndex(RoomSelectTargetUserView.getTAB_HUDONG());
                JSONObject sourc = new JSONObject();
                try {
                    sourc.put("InteractDashboardSource", "点击麦上用户");
                    AbstractGrowingIO.getInstance().track(TrackEvents.getD_Interact_ShowDashboard(), sourc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                bean.setTabIndex(RoomSelectTargetUserView.getTAB_GIFT());
            }
            // The gift tab falls through to the data card, so the panel itself is opened only in
            // the new-user interaction case.
            if (bean.getTabIndex() == RoomSelectTargetUserView.getTAB_GIFT()) {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, simpleUserResult.getId());
            } else {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_OPEN_GIFT_PANEL, bean);
            }
        } else if (adminState == 0) {

            //点击空麦位
            if (onMicFlag) {
                ToastUtils.showToast("已经在麦位上");
                return;
            }
            // Setting this value only signals the UI. The actual join waits for the
            // audio-permission result in onDataChanged.
            clickJoinRoom.setValue(position);
        } else if (adminState == 2
                || adminState == 1) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_HOSTER_MANAGER, position);
        }

    }

    /**
     * Enters the audio channel with the listener role; used after entering the room and after
     * being taken down or kicked.
     */
    public void joinRoomWithAudince() {

        AudioChannelManager.getInstance(getApplication()).audinceJoinRoom(String.valueOf(roomId), UserSession.getUserId());
        LogUtils.i(TAG, "audinceJoinRoom() roomid=" + roomId);
    }

    public void joinRoomWithAnchor() {

        AudioChannelManager.getInstance(getApplication()).anchorJoinRoom(String.valueOf(roomId), UserSession.getUserId());
        LogUtils.i(TAG, "anchorJoinRoom() roomid=" + roomId);
    }

    /**
     * Sets the audio mode and profile first, then joins with the token RoomManager holds.
     */
    public void joinChannel() {
        AudioChannelManager.getInstance(getApplication()).initAudioCardMode();
        AudioChannelManager.getInstance(getApplication()).autoSetAudioProfileWithRoomType();
        AudioChannelManager.getInstance(getApplication()).joinChannel(RoomManager.INSTANCE.getToken(), String.valueOf(roomId), UserSession.getUserId());
    }

    /**
     * 上麦
     */
    public void joinRoom(final int seatIndex) {

        Call<BaseResult> res;
        if (seatIndex == 0) {
            res = liveRoomRepository.joinRoom(String.valueOf(roomId), RoomManager.INSTANCE.getRoomPass(), UserSession.INSTANCE.getAccessToken());
        } else {
            TrackEvents.setSitDownSource("空麦位");
            res = liveRoomRepository.joinRoom(String.valueOf(roomId), RoomManager.INSTANCE.getRoomPass(), seatIndex, UserSession.INSTANCE.getAccessToken());
        }
        res.enqueue(new JoinRoomCallback(this, seatIndex));
    }

    /**
     * The value from the ISSUE_KEY_HOSTER_TAKE_DOWM_MIC branch arrives here and is sent as the
     * user id argument of roomTakeDown.
     */
    public void hosterTakeDownMic(String uid) {
        liveRoomRepository.roomTakeDown(String.valueOf(roomId), uid, UserSession.INSTANCE.getAccessToken()).enqueue(new HosterTakeDownCallback(this));
    }

    public void muteSeat(String seatno) {
        liveRoomRepository.seatMute(String.valueOf(roomId), seatno, UserSession.INSTANCE.getAccessToken()).enqueue(new SeatMuteCallback(this));

    }

    public void unMuteSeat(String seatno) {
        liveRoomRepository.seatUnMute(String.valueOf(roomId), seatno, UserSession.INSTANCE.getAccessToken()).enqueue(new SeatUnMuteCallback(this));

    }

    /**
     * Leaving the mic is done through the roomExit endpoint; RoomExitCallback handles the
     * response.
     */
    public void downMic() {
        liveRoomRepository.roomExit(String.valueOf(roomId), UserSession.INSTANCE.getAccessToken()).enqueue(new RoomExitCallback(this));
    }

    public void rocketClick() {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SHOW_ROCKET_POP);
    }

    /**
     * onTimerHits accepts a tick once (5 − 1) × 1000 = 4000 ms have passed since the last accepted
     * one. A 5-second timer that fires slightly early still counts, and a tick 3 s after the last
     * one is ignored.
     */
    private long hitIntervalSeconds = 5;//5秒心跳

    /**
     * 刷新麦位数据
     */
    public void loadSeatInfo() {
        // Called by many notification branches and by the timer; each call sends a new roomInfo
        // request with the room password and token.
        liveRoomRepository.roomInfo(String.valueOf(roomId), RoomManager.INSTANCE.getRoomPass(), UserSession.INSTANCE.getAccessToken()).enqueue(new SeatInfoCallback(this));
    }

    /**
     * Starts at 0, so the first tick always passes the interval check.
     */
    private long lastTimerHitTime = 0;

    private void onTimerHits() {
        // The timestamp moves forward even when inRoom is false, so ticks before entering the room
        // still reset the 4-second window.
        if (System.currentTimeMillis() - lastTimerHitTime >= (hitIntervalSeconds - 1) * 1000) {
            lastTimerHitTime = System.currentTimeMillis();
            // Order on each accepted tick: blacklist check, timer-hit broadcast, seat reload, room
            // poll, then timerHint for the UI.
            if (inRoom) {
                checkMySelfInBlackList();
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TIMER_HIT);

                loadSeatInfo();
                roomPoll();
                timerHint.setValue(true);
            }
        }
    }

    /**
     * 检测我自己是否在该房间的黑名单里
     */
    private void checkMySelfInBlackList() {
        userRepository.getRoomBlackListResult(String.valueOf(roomId), UserSession.INSTANCE.getAccessToken()).enqueue(new BlackListCheckCallback(this));
    }

    public void sendEasterEgg(String eggId, String seatNo) {
        // Unlike the other requests here, the room id is passed as an int, not converted to a
        // string.
        liveRoomRepository.sendEasterEgg(roomId, eggId, seatNo, UserSession.INSTANCE.getAccessToken()).enqueue(new EasterEggCallback(this));
    }

    public androidx.lifecycle.MutableLiveData<Message.SndGiftUserTotalChange> getUserTotalChanage() {
        return userTotalChange;
    }

    private int getRoomID() {
        return roomId;
    }

    public int getRoomId() {
        return roomId;
    }

    /**
     * 设置房间ID
     */
    public void setRoomID(int roomId) {
        this.roomId = roomId;
        LogUtils.i(TAG, "roomid=" + roomId + ",preRoomid = " + preRoomId);
    }

    public void setOnRoomInfoChangeListener(OnRoomInfoChangeListener roomInfoChangeListener) {
        this.roomInfoChangeListener = roomInfoChangeListener;
    }

    /**
     * If the user is still on a mic, broadcasts the off-mic flag so other components see the user
     * leave when this view model goes away.
     */
    private void release() {
        if (onMicFlag) {
            setOnMicFlag(false, 0);
            LogUtils.i("devlog", "ViewModule Clear!");
        }
    }

    @Override
    public void onDataChanged(IssueKey key, Object value) {
        if (key.equals(IssueKey.ISSUE_DOWN_MIC)) {
            downMicFlag.setValue((Boolean) value);
        } else if (IssueKey.ISSUE_AUTO_JOIN_MIC.equals(key)) {
            int index = (int) value;
            clickJoinRoom.setValue(index);
        } else if (IssueKey.ISSUE_OWN_MUTE.equals(key)) {
            boolean result = (boolean) value;
            setOwnMute(result);
        } else if (IssueKey.ISSUE_KEY_OWN_MUTE_NOTIFY.equals(key)) {
            loadSeatInfo();
        } else if (IssueKey.ISSUE_KEY_MIC_SEAT_OPER_NOTIFY.equals(key)) {
            Message.RoomSeatOperNotify roomSeatOperNotify = (Message.RoomSeatOperNotify) value;
            if (roomSeatOperNotify != null) {
                // A take-down or kick affects this user only when the notified seat equals the
                // current seat. Then the local flag is cleared, the audio role drops to audience,
                // the take-down key is broadcast and a toast matching the action is shown.
                if (roomSeatOperNotify.getAction().equals("room.take_down") || roomSeatOperNotify.getAction().equals("room.kick")) {
                    int seatNo = Integer.valueOf(RoomManager.INSTANCE.getCurrentSeatNo());
                    if (seatNo == roomSeatOperNotify.getmData().getSeat_no()) {
                        takeDownMic();
                        joinRoomWithAudince();
                        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TAKE_DOWM_MIC);
                        if ("room.kick".equals(roomSeatOperNotify.getAction())) {
                            KickToastUtils.showKickMicToast(roomSeatOperNotify.getmData().getExpires());
                        }
                        if (roomSeatOperNotify.getAction().equals("room.take_down")) {
                            ToastUtils.showToast("你已被抱下麦");
                        }
                    }
                } else if (roomSeatOperNotify.getAction().equals("room.un_kick")) {
                    // On un_kick, a RoomInfo with kick_time set to -2 is pushed into the user
                    // session, and a toast tells the user the ban on taking a mic has been lifted.
                    RoomInfo roomInfo = new RoomInfo();
                    roomInfo.setKick_time(-2);
                    UserSession.INSTANCE.updateUserPrivage(roomInfo);
                    ToastUtils.showToast("你被解除禁止上麦限制");
                }
            }
            // Runs for every seat-operation notification, including null ones and ones about other
            // seats, so the list always reloads.
            loadSeatInfo();
        } else if (IssueKey.ISSUE_KEY_MUTE_SEAT_OPER_FORESERVICE.equals(key)) {
            //socket上麦禁麦部分
            loadSeatInfo();
        } else if (IssueKey.ISSUE_KEY_HOSTER_TAKE_DOWM_MIC.equals(key)) {
            int seat = (int) value;
            String userid = String.valueOf(seat);
            hosterTakeDownMic(userid);
        } else if (IssueKey.ISSUE_KEY_HOSTER_MUTE_SEAT.equals(key)) {
            int seat = (int) value;
            String seatno = String.valueOf(seat);
            muteSeat(seatno);
        } else if (IssueKey.ISSUE_KEY_HOSTER_UNMUTE_SEAT.equals(key)) {
            int seat = (int) value;
            String seatno = String.valueOf(seat);
            unMuteSeat(seatno);
        } else if (IssueKey.ISSUE_KEY_ROOM_LIVE_NOTIFY.equals(key)) {
            liveRoomFlag.setValue(true);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_REFRESH_MY_ROOM_LIST);

            // new Handler() binds to the calling thread's Looper, so this branch must run on a
            // thread that has one. The task receives this instance and runs 2 s later.
            Handler handler = new Handler();
            Runnable runnable = new RoomLiveDelayedTask(this);
            handler.postDelayed(runnable, 2000L);
        } else if (IssueKey.ISSUE_KEY_ROOM_CLOSE_NOTIFY.equals(key)) {
            liveRoomFlag.setValue(false);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_REFRESH_MY_ROOM_LIST);
            // This instance is registered for ISSUE_KEY_JIAOYOU_OFF in init, and that branch
            // reloads seat info.
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_JIAOYOU_OFF);
            Handler handler = new Handler();
            Runnable runnable = new RoomCloseDelayedTask(this);
            handler.postDelayed(runnable, 2000L);
        } else if (IssueKey.ISSUE_KEY_ENTER_ROOM_SUCCESS.equals(key)) {
            // The audio channel is joined first. A user not yet on a mic then switches to the
            // audience role. Only after that is inRoom set, which lets timer polling begin.
            joinChannel();
            if (!RoomManager.INSTANCE.isUserOnMic(UserSession.getUserId())) {
                joinRoomWithAudince();
            }
            inRoom = true;
        } else if (IssueKey.ISSUE_KEY_RESPONSE_ROOM_ADMIN_STATE.equals(key)) {
            adminState = (int) value;
        } else if (IssueKey.ISSUE_KEY_SND_GIFT_USER_TOTAL_CHANAGE.equals(key)) {
            Message.SndGiftUserTotalChange socket = (Message.SndGiftUserTotalChange) value;
            userTotalChange.setValue(socket);
        } else if (IssueKey.ISSUE_KEY_VOICE_SPEAKING.equals(key)) {
            UserSpeakingEnvet socket = (UserSpeakingEnvet) value;
            onHandleSpeakingEvent(socket);
        } else if (IssueKey.ISSUE_NOTIFY_SET_EMOJI_MSG.equals(key)) {
            Message.ChatRoomSeatFace socket = (Message.ChatRoomSeatFace) value;
            if (socket != null) {
                chatRoomSeatFaceEvent.setValue(socket);
            }
        } else if (IssueKey.REQUEST_AUDIO_PERMISSIONS_STATE.equals(key)) {
            boolean flag = (boolean) value;
            if (flag) {
                // In TEAM_FIGHT mode without an invite, the pending seat goes to the group-battle
                // apply dialog; otherwise the pending seat from clickJoinRoom is joined directly.
                if (RoomManager.INSTANCE.getMResult() != null && RoomManager.INSTANCE.getMResult().getRoomGameData() != null && RoomManager.INSTANCE.checkRoomPlayMode("TEAM_FIGHT") && !RoomManager.INSTANCE.isInviteFlag()) {
                    //是团战模式
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_GROUP_BATTLE_APPLY_MIC_DLG, clickJoinRoom.getValue());
                } else {
                    joinRoom(clickJoinRoom.getValue());
                }
            } else {
                ToastUtils.showToast("音频录制权限已被禁用，不能上麦");
            }
        } else if (IssueKey.ISSUE_KEY_HOSTER_CLICK_SEAT.equals(key)) {
            // Acts like a tap on seat 1, so the result still depends on who sits there and on
            // adminState.
            click(1);
        } else if (IssueKey.ISSUE_KEY_JIAOYOU_NEXT_STAGE.equals(key)) {
            loadSeatInfo();
        } else if (IssueKey.ISSUE_KEY_JIAOYOU_CHOOSE_LIKE.equals(key)) {
            loadSeatInfo();
        } else if (IssueKey.ISSUE_KEY_JIAOYOU_CANCEL_CHOOSE_LIKE.equals(key)) {
            loadSeatInfo();
        } else if (IssueKey.ISSUE_KEY_JIAOYOU_START.equals(key)) {
            loadSeatInfo();
        } else if (IssueKey.ISSUE_KEY_JIAOYOU_OFF.equals(key)) {
            loadSeatInfo();
        } else if (IssueKey.ISSUE_KEY_JIAOYOU_PUBLISH_CHOOSE_LIKE.equals(key)) {
            loadSeatInfo();
        } else if (key.equals(IssueKey.ISSUE_KEY_ROCKET_CLICK_SEAT)) {
            rocketClick();
        } else if (key.equals(IssueKey.ISSUE_KEY_MANUAL_REFRESH_MIC_SEAT)) {
            loadSeatInfo();
        } else if (key.equals(IssueKey.ISSUE_KEY_ROOM_USE_HORN_OK)) {
            // A successful horn use polls the room right away instead of waiting for the next
            // timer tick.
            roomPoll();
        } else if (key.equals(IssueKey.ISSUE_KEY_TIMER_5S_HITS)) {  //5秒定时器
            onTimerHits();
        } else if (key.equals(IssueKey.ISSUE_TIMER_CHECKING_TAKE_DOWN_MIC)) {
            // Only local state changes here; no take-down request is sent.
            takeDownMic();
        }
    }

    /**
     * 是否显示新用户去认领麦位引导
     */
    final void isShowUnMuteNewUserGuide() {
        if (Boolean.valueOf(PreferenceHelper.getBoolean("first_join_mic", true))) {
            PreferenceHelper.edit().putBoolean("first_join_mic", false).apply();
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_UNMUTE_GUIDE_TIPS);
        }
    }

    /**
     * 获取当前用户麦位号
     */
    public int getCurrentMicIndex() {
        return RoomManager.INSTANCE.getCurrentUIMicSeatNo();
    }

    /**
     * 获取麦上当前用户在2、3阶段选中的对象
     */
    public SimpleUserResult getLoverUser(int stage) {
        if (RoomManager.INSTANCE.getMResult() != null && RoomManager.INSTANCE.getMResult().getSeat_list() != null) {
            for (int i = 0; i < RoomManager.INSTANCE.getMResult().getSeat_list().size(); i++) {
                LiveRoomInfoResult.AdditionalProp additionalProp = RoomManager.INSTANCE.getMResult().getSeat_list().get(i);
                if (additionalProp.getStatus().equals("OCCUPIED")
                        && additionalProp.getChat_info() != null) {
                    if (UserSession.getUserId() == additionalProp.getChat_info().getUser_id()) {
                        if (additionalProp.getChat_info().getGame_data() != null && additionalProp.getChat_info().getGame_data().getData() != null) {
                            if (stage == 2) {
                                if (additionalProp.getChat_info().getGame_data().getData().getStage_2_data() != null) {
                                    return additionalProp.getChat_info().getGame_data().getData().getStage_2_data().getChoose_user();
                                }
                            } else {
                                if (additionalProp.getChat_info().getGame_data().getData().getStage_3_data() != null) {
                                    return additionalProp.getChat_info().getGame_data().getData().getStage_3_data().getChoose_user();
                                }
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs on each accepted timer tick and after a successful horn use; RoomPollCallback handles
     * the response.
     */
    public void roomPoll() {
        liveRoomRepository.roomPoll(String.valueOf(roomId), RoomManager.INSTANCE.getRoomPass(), UserSession.INSTANCE.getAccessToken())
                .enqueue(new RoomPollCallback(this));
    }


    /**
     * Keeps one event per user id (TreeMap keyed by uid). Each event has a total window that a new
     * speaking report resets to 1700 ms, and a single-wave countdown that is reset to 1800 ms
     * after each emitted wave.
     */
    public class SpeakingEventManager {

        private Map<Integer, UserSpeakingEnvet> speakingEvents = new TreeMap<Integer, UserSpeakingEnvet>();

        io.reactivex.disposables.Disposable timerDisposable;

        public SpeakingEventManager() {
            initTimer();
        }

        /**
         * Each call moves every entry 100 ms forward, matching the interval set up in initTimer. A
         * wave is emitted when the single countdown is at or below zero while the total window is
         * still at least zero. Example: a report at total 1700 followed by an emit sets single to
         * 1800. Eighteen ticks later single is 0, but the total is −100 unless a new report came
         * in, so no second wave follows.
         */
        final void handleAnim() {
            if (speakingEvents == null) {
                return;
            }
            Set<Map.Entry<Integer, UserSpeakingEnvet>> set = speakingEvents.entrySet();
            if (set == null) {
                return;
            }
            int animtotaltime = 0;
            int singleanimtime = 0;
            for (Map.Entry<Integer, UserSpeakingEnvet> mapEntry : set) {
                animtotaltime = mapEntry.getValue().getAnimTotalTime();
                // Entries are not removed. A speaker who has stopped just has a total that keeps
                // going negative, and that blocks waves until a new report resets it.
                animtotaltime = animtotaltime - 100;
                mapEntry.getValue().setAnimTotalTime(animtotaltime);

                singleanimtime = mapEntry.getValue().getSingleAnimTime();
                if (singleanimtime > 0) {
                    singleanimtime = singleanimtime - 100;
                    mapEntry.getValue().setSingleAnimTime(singleanimtime);
                }

                if (animtotaltime >= 0 && mapEntry.getValue().getSingleAnimTime() <= 0) {
                    // Sends the seat number to the UI. LiveData.setValue is only valid on the main
                    // thread, which the timer observes on.
                    getmUserSpeakingEnvent().setValue(mapEntry.getValue().getSeatNo());
                    mapEntry.getValue().setSingleAnimTime(1800);
                    //进行PK状态刷新
                    ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_PK_SPEAKING_NOTIFY, mapEntry.getValue().getUid());
                }
            }
        }

        private void initTimer() {
            // Any previous subscription is disposed first, so calling it twice does not leave two
            // timers running.
            releaseTimer();

            // Ticks are produced on the io scheduler and delivered on the Android main thread.
            io.reactivex.Observable.interval(100L, TimeUnit.MILLISECONDS)
                    .subscribeOn(SchedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SpeakingTimerObserver(this));
        }

        /**
         * Safe to call repeatedly; the field is nulled after disposal.
         */
        final void releaseTimer() {
            if (timerDisposable != null) {
                timerDisposable.dispose();
                timerDisposable = null;
            }
        }

        /**
         * Only speaking reports are stored. A silent report changes nothing, so that user's total
         * window just runs down.
         */
        public void addUserSpeakingEnvet(UserSpeakingEnvet userSpeakingEnvet) {
            if (userSpeakingEnvet.isSpeaking()) {
                if (!speakingEvents.containsKey(userSpeakingEnvet.getUid())) {
                    userSpeakingEnvet.setAnimTotalTime(1700);
                    speakingEvents.put(userSpeakingEnvet.getUid(), userSpeakingEnvet);

                } else {
                    // For a known uid, the fields are copied into the stored object, which keeps
                    // its running single-wave countdown, so a continuous speaker keeps the 1800 ms
                    // cadence instead of restarting it.
                    speakingEvents.get(userSpeakingEnvet.getUid()).setAnimTotalTime(1700);
                    speakingEvents.get(userSpeakingEnvet.getUid()).setSeatNo(userSpeakingEnvet.getSeatNo());
                    speakingEvents.get(userSpeakingEnvet.getUid()).setSpeaking(userSpeakingEnvet.isSpeaking());
                    speakingEvents.get(userSpeakingEnvet.getUid()).setUid(userSpeakingEnvet.getUid());
                    speakingEvents.get(userSpeakingEnvet.getUid()).setVolume(userSpeakingEnvet.getVolume());
                }
            }

        }
    }


    /**
     * A uid of 0 is replaced with the current user's id, so the local user's reports map to their
     * own seat. A volume below 10 counts as silent: volume 9 gives false, 10 gives true.
     */
    private void onHandleSpeakingEvent(UserSpeakingEnvet data) {
        if (data.getUid() == 0) {
            if (data.getVolume() < 10) {
                LogUtils.i(TAG, "自己说停止, volue=" + data.getVolume());
                data.setSpeaking(false);
            } else {
                LogUtils.i(TAG, "自己正在说, volue=" + data.getVolume());
                data.setSpeaking(true);
            }
            data.setUid(UserSession.getUserId());
        } else {
            if (data.getVolume() < 10) {
                data.setSpeaking(false);
                LogUtils.i(TAG, "userid=" + data.getUid() + ",停止说话, volue=" + data.getVolume());
            } else {
                data.setSpeaking(true);
                LogUtils.i(TAG, "userid=" + data.getUid() + ",正在说, volue=" + data.getVolume());
            }
        }
        // The seat is looked up after the uid is fixed, so that own-voice events resolve to the
        // current user's seat.
        data.setSeatNo(RoomManager.INSTANCE.getSeatNoFromUserId(data.getUid()));
        //数据好后，添加到发射列表中.
        speakingManager.addUserSpeakingEnvet(data);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ObserverCenter.getInstance().removeObserver(this);
        if (speakingManager != null) {
            speakingManager.releaseTimer();
        }
        release();
    }
}
