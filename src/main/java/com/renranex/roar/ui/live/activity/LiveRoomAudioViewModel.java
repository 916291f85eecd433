/*
 * Backs the live audio room screen. Each action builds a request from RoomManager's current room
 * id and the session access token, enqueues it, and passes the reply to a callback that is handed
 * this view model. The constructor subscribes to thirteen ObserverCenter keys and onCleared
 * removes the subscription. onDataChanged turns those broadcasts into state updates (mic flag,
 * admin type, level titles) or into further requests such as seat locks, welcomes and
 * congratulations. The horn choice lives in defaultHornTypeIndex, which picks both the speak type
 * and the price shown. The entry flags and roomId are static, so every instance shares them and
 * they outlive any one view model.
 */
package com.renranex.roar.ui.live.activity;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import com.renranex.mvvmlibrary.base.BaseViewModel;
import com.renranex.roar.app.RepositoryModule;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.ChatAtYouBean;
import com.renranex.roar.entity.Message;
import com.renranex.roar.network.repository.ApiRepository;
import com.renranex.roar.network.repository.RoomRepository;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.result.PkPreCheckResult;
import com.renranex.roar.result.RoomAdminsResult;
import com.renranex.roar.result.RoomChangeListResult;
import com.renranex.roar.result.RoomPKInfoResult;
import com.renranex.roar.result.RuotaVipCardsResult;
import com.renranex.roar.result.SimpleUserResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.ui.dialog.DialogResourceHelper;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.UserSession;

import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LiveRoomApi;
import unnamed.ResultCallback;
import unnamed.SocialApiRepository;

public class LiveRoomAudioViewModel extends BaseViewModel implements IssueObserver {
    /**
     * These are static, so a value set before the screen opens is read by whichever instance
     * exists later. The instance getters and setters below read and write these same fields.
     */
    public static boolean loveMatchEnter = false;
    public static String loveMatchUserId = "";
    public static boolean invitationEnter = false;
    public static String invitationUserId = "";

    /**
     * Static and -1 until setRoomID stores its second argument here.
     */
    public static int roomId = -1;

    /**
     * The room type the room service's notification reopens the room screen with.
     */
    public static final int ROOM_TYPE_AUDIO = 1;
    public static LiveRoomInfoResult.Owner owner;
    /**
     * Changed only by ISSUE_ON_MIC_FLAG broadcasts and read through isOnMicFlag.
     */
    private boolean onMicFlag = false;
    androidx.lifecycle.MutableLiveData<SimpleUserResult> simpleUser = new androidx.lifecycle.MutableLiveData<>();

    private SocialApiRepository userRepository;

    public androidx.lifecycle.MutableLiveData<Boolean> sndMsg = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Assigned in onCreate, not in the constructor. getFansList, getFollowRooms,
     * getFollowUesrList, addFollowRoom and addFollowUser therefore need onCreate to have run
     * first.
     */
    private SocialApiRepository userApi;

    public androidx.lifecycle.MutableLiveData<RoomPKInfoResult> pkInfo = new androidx.lifecycle.MutableLiveData<>();

    private LiveRoomApi liveRoomRepository = RepositoryModule.provideLiveRoomRepository();

    /**
     * Set from ISSUE_KEY_RESPONSE_ROOM_ADMIN_STATE broadcasts and stays 0 until one arrives.
     */
    private int adminType = 0;

    /**
     * The time sent with the card's kick, ban and shut-up: the card offers no duration to choose.
     */
    private static final int NO_TIME_LIMIT = 0;

    public androidx.lifecycle.MutableLiveData<PkPreCheckResult> pkPreCheck = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<RoomChangeListResult> roomChangeList = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<RoomChangeListResult> roomSlideList = new androidx.lifecycle.MutableLiveData<>();

    public androidx.lifecycle.MutableLiveData<Boolean> datingState = new androidx.lifecycle.MutableLiveData<>();

    /**
     * 0 is the public screen message, 1 the small horn and 2 the big horn. setHornType,
     * getHornType, getHornPrice and getHornPriceNum all map through this index.
     */
    private int defaultHornTypeIndex = 0;
    /**
     * Set by setRoomID and sent by getHornData's poll; it is 0 until then.
     */
    private int pollRoomId = 0;      //用做轮训的房间ID

    /**
     * May be null; isRuotaVipCardsResult and getRuotaVipCards both allow for that.
     */
    RuotaVipCardsResult ruotaVipCards;

    public LiveRoomAudioViewModel(Application application) {
        super(application);
        // Every key added here is routed to onDataChanged. onCleared removes this observer, so a
        // cleared view model stops receiving them.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_ON_MIC_FLAG,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_LOCK_SEAT,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_UNLOCK_SEAT,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_NOTIFY,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_RESPONSE_ROOM_ADMIN_STATE,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_LEVEL_TITLE_CHANAGE,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SHUT_UP_OPER,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ENTER_ROOM_SUCCESS,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_LOCKED_VERIFYED_ERR,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_GONGXI_TA,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_WELCOME_TA,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_GET_GOULIANG,this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_GET_ROOM_ADMIN_STATE,this);

        userRepository = RepositoryModule.provideUserRepository();
        DialogResourceHelper.initResourceHashMap();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ObserverCenter.getInstance().removeObserver(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        userApi = RepositoryModule.provideUserRepository();
    }

    public boolean isOnMicFlag() {
        return onMicFlag;
    }

    public void setRoomAdmin(String userID){
        // AdminChangeCallback handles the reply both for granting here and for cancelAdmin's
        // revoke.
        liveRoomRepository.setRoomAdmin(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()),userID, UserSession.INSTANCE.getAccessToken()).enqueue(new AdminChangeCallback(this));
    }

    public void unsetRoomPass(){
        liveRoomRepository.unsetRoomPassword(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()),UserSession.INSTANCE.getAccessToken()).enqueue(new EmptyBaseResultCallback(this));
    }

    public void cancelAdmin(String userID){
        liveRoomRepository.cancelRoomAdmin(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()),userID, UserSession.INSTANCE.getAccessToken()).enqueue(new AdminChangeCallback(this));
    }

    /**
     * The room's admins, kept in CacheStore, by which the user card offers 设为管理 or 取消管理.
     */
    void loadAdmins(){
        // Only onSuccess is overridden here, so CacheStore is updated only when the request
        // succeeds.
        RoomRepository.INSTANCE.getManagers(RoomManager.INSTANCE.getCurrRoomID()).enqueue(new ResultCallback<RoomAdminsResult>() {
            @Override
            public void onSuccess(RoomAdminsResult result) {
                CacheStore.addManagerListResult(result);
            }
        });
    }

    public void shutUp(String userID){
        // Integer.parseInt throws NumberFormatException before any request if userID is null or
        // not a decimal integer. shutUp, unShutUp, fuckOff and kick all share this and the
        // EmptyBaseResultCallbackTwo handler.
        RoomRepository.INSTANCE.getShutup(RoomManager.INSTANCE.getCurrRoomID(), Integer.parseInt(userID), NO_TIME_LIMIT).enqueue(new EmptyBaseResultCallbackTwo(this));
    }

    public void checkMsg(String msgId){
        // Fetches the current user's info first; UserBalanceCheckCallback carries msgId along for
        // when that info arrives.
        UserSession.INSTANCE.requestUserInfo(new UserBalanceCheckCallback(this,msgId));
    }

    public void requestShuMeiCheck(String msg) {
        // Sends the text with the type "txt" and null as the third argument; ShuMeiCheckCallback
        // receives the reply.
        ApiRepository.INSTANCE.checkFromShuMei("txt",msg,null).enqueue(new ShuMeiCheckCallback(this));
    }

    public void unShutUp(String userId){
        RoomRepository.INSTANCE.getUnShutup(RoomManager.INSTANCE.getCurrRoomID(), Integer.parseInt(userId)).enqueue(new EmptyBaseResultCallbackTwo(this));
    }

    public void muteEmptySeat(String seat){
        // The seat string is sent as given; unMuteEmptySeat reverses this with the same callback
        // type.
        liveRoomRepository.seatMute(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()),seat, UserSession.INSTANCE.getAccessToken()).enqueue(new RoomAudioResultCallback(this));
    }

    public void fuckOff(String userID){
        RoomRepository.INSTANCE.getFuckOff(RoomManager.INSTANCE.getCurrRoomID(), Integer.parseInt(userID), NO_TIME_LIMIT).enqueue(new EmptyBaseResultCallbackTwo(this));
    }

    /**
     * 踢下麦: the user leaves the mic and is kept off it (the ban list's kick tab).
     */
    public void kick(String userID){
        RoomRepository.INSTANCE.getKick(RoomManager.INSTANCE.getCurrRoomID(), Integer.parseInt(userID), NO_TIME_LIMIT).enqueue(new EmptyBaseResultCallbackTwo(this));
    }

    public void checkPkState(){
        liveRoomRepository.checkPkState(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()), UserSession.INSTANCE.getAccessToken()).enqueue(new PkPreCheckCallback(this));
    }

    public void inviteJoinMic(String userId){
        liveRoomRepository.inviteJoinMic(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()),userId, UserSession.INSTANCE.getAccessToken()).enqueue(new DismissServiceDialogCallback(this));
    }

    public void doWelcome(int receiverId,String receiverName){
        liveRoomRepository.welcomeTa(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()),receiverId,receiverName, UserSession.INSTANCE.getAccessToken()).enqueue(new RoomAudioResultCallbackThree(this));
    }

    public void requestRoomRuotaVipCard(){
        // VipCardsResultCallback is handed this view model, which holds ruotaVipCards.
        RepositoryModule.provideLiveRoomRepository().getRoomRuotaVipCards(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()), UserSession.INSTANCE.getAccessToken()).enqueue(new VipCardsResultCallback(this));
    }

    public void unMuteEmptySeat(String seat){
        liveRoomRepository.seatUnMute(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()),seat, UserSession.INSTANCE.getAccessToken()).enqueue(new RoomAudioResultCallback(this));
    }

    public void adminOpenRoom(){
        liveRoomRepository.openRoom(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()), UserSession.INSTANCE.getAccessToken()).enqueue(new OpenRoomCallback(this));
    }

    public void adminCloseRoom(){
        // No server call here: closing only broadcasts HOSTER_CLOSE_LIVE_AUDIO_ROOM and leaves the
        // work to whichever observer handles that key.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.HOSTER_CLOSE_LIVE_AUDIO_ROOM);
    }

    public void openDating(boolean openStatus) {
        // true requests dating on and false requests it off; both replies go to
        // RoomAudioResultCallbackTwo.
        if (openStatus) {
            liveRoomRepository.requestDatingOn(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()), UserSession.INSTANCE.getAccessToken()).enqueue(new RoomAudioResultCallbackTwo(this));
        } else {
            liveRoomRepository.requestDatingOff(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()), UserSession.INSTANCE.getAccessToken()).enqueue(new RoomAudioResultCallbackTwo(this));
        }
    }
    public void getConfession(int receiverId,String content){
        liveRoomRepository.getConfession(receiverId,UserSession.INSTANCE.getAccessToken(),content).enqueue(new RoomAudioResultCallbackThree(this));
    }

    public void getDogFood(String receiverName) {
        liveRoomRepository.getDogFood(receiverName, UserSession.INSTANCE.getAccessToken()).enqueue(new RoomAudioResultCallbackThree(this));
    }
    public void sendMsg(String msg,int userId,String userName){
        JSONObject object = new JSONObject();
        try {
            object.put("action","room.msg.sd");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content",msg);
            JSONObject from = new JSONObject();
            // bubble_id is added only when user info is loaded; otherwise the from object goes out
            // empty.
            if (UserSession.getUserInfo() != null) {
                from.put("bubble_id", UserSession.getUserInfo().getBubbleId());
            }
            JSONObject to = new JSONObject();
            to.put("id",userId);
            // The nickname goes into the target only when it is non-empty.
            if (userName != null && !TextUtils.isEmpty(userName)){
                to.put("nickname",userName);
            }
            // A userId of 0 means a message to everyone. The target object is built but left out,
            // so sendMsg(text, 0, null) posts only content and from.
            if (userId != 0) {
                jsonObject.put("to",to);
            }
            jsonObject.put("from",from);
            object.put("data",jsonObject);
            // The inner data object (content, to, from) is serialized and posted as the content of
            // the current horn type. A JSONException skips the post entirely.
            postRoomSpeak(jsonObject.toString(),getHornType());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void postRoomSpeak(String msg, String hornType) {
        JSONObject object = new JSONObject();
        try {
            // A JSONException here is only logged, and the request is still sent with whichever
            // fields were already put.
            object.put("type",hornType);
            object.put("content",msg);
            object.put("room_id",RoomManager.INSTANCE.getCurrRoomID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),object.toString());
        // HornSpeakCallback is given the horn type used for this post.
        liveRoomRepository.postRoomSpeak(UserSession.INSTANCE.getAccessToken(),requestBody).enqueue(new HornSpeakCallback(this,hornType));
    }

    public void lockSeat(int index){
        // The seat index is sent as a string. Both lockSeat and unLockSeat are also triggered by
        // the ISSUE_KEY_LOCK_SEAT and ISSUE_KEY_UNLOCK_SEAT broadcasts.
        liveRoomRepository.roomLock(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()),String.valueOf(index), UserSession.INSTANCE.getAccessToken()).enqueue(new EmptyBaseResultCallback(this));
    }
    public void unLockSeat(int index){
        liveRoomRepository.roomUnLock(String.valueOf(RoomManager.INSTANCE.getCurrRoomID()),String.valueOf(index), UserSession.INSTANCE.getAccessToken()).enqueue(new EmptyBaseResultCallback(this));
    }

    public int getAdminType() {
        return adminType;
    }

    /**
     * 获取粉丝列表
     */
    private void getFansList(){
        // Triggered by ISSUE_KEY_ADD_FOLLOW_USER_NOTIFY in onDataChanged.
        userApi.getFansList(1,1000, UserSession.INSTANCE.getAccessToken()).enqueue(new FansListCallback(this));
    }

    final void getFollowRooms(){
        userApi.getFollowRoomList(UserSession.INSTANCE.getAccessToken()).enqueue(new FollowRoomListCallback(this));
    }

    final void getFollowUesrList() {
        userApi.getFollowUserList(UserSession.INSTANCE.getAccessToken(), 1, 1000).enqueue(new FollowUserListCallback(this));
    }
    public void addFollowRoom(boolean isFollow, int roomid) {
        if (isFollow) {
            userApi.addFollowRoom(String.valueOf(roomid), UserSession.INSTANCE.getAccessToken()).enqueue(new BaseResponseCallback(this));
        } else {
            userApi.addUnFollowRoom(String.valueOf(roomid), UserSession.INSTANCE.getAccessToken()).enqueue(new BaseResponseCallback(this));
        }
    }

    public void addFollowUser(final boolean isFollow, int userid){
        if(isFollow) {
            // UserFollowCallback receives the success key matching the direction: follow here,
            // unfollow in the else branch.
            userApi.addFollowUser(String.valueOf(userid), UserSession.INSTANCE.getAccessToken()).enqueue(new UserFollowCallback(IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_SUCCESS));
        }else{
            userApi.addUnFollowUser(String.valueOf(userid),UserSession.INSTANCE.getAccessToken()).enqueue(new UserFollowCallback(IssueKey.ISSUE_KEY_ADD_UNFOLLOW_USER_SUCCESS));
        }
    }

    @Override
    public void onDataChanged(IssueKey key, Object data) {
        // Each branch casts the payload to the type that key carries. A null Boolean or Integer
        // payload throws on unboxing, and a payload of another type throws ClassCastException.
        if(IssueKey.ISSUE_ON_MIC_FLAG.equals(key)) {
            onMicFlag = (Boolean) data;
        }else if(IssueKey.ISSUE_KEY_LOCK_SEAT.equals(key)) {
            lockSeat((Integer) data);
        }else if(IssueKey.ISSUE_KEY_UNLOCK_SEAT.equals(key)) {
            unLockSeat((Integer) data);
        }else if(IssueKey.ISSUE_KEY_ADD_FOLLOW_USER_NOTIFY.equals(key)) {
            getFansList();
        }else if(IssueKey.ISSUE_KEY_RESPONSE_ROOM_ADMIN_STATE.equals(key)) {
            adminType = (Integer) data;
        }else if (IssueKey.ISSUE_KEY_LEVEL_TITLE_CHANAGE.equals(key)){
            Message.LevelTitleChangeNotify title = (Message.LevelTitleChangeNotify) data;
            // The title is written only when the cached room result and its title list exist and
            // the list is longer than the level. For example, with 10 titles, level 10 is ignored
            // while level 9 replaces the last entry.
            if (RoomManager.INSTANCE.getMResult() != null &&
                    RoomManager.INSTANCE.getMResult().getmLevelTitle() != null &&
                    RoomManager.INSTANCE.getMResult().getmLevelTitle().size() > title.getmData().getLevel()){
                RoomManager.INSTANCE.getMResult().getmLevelTitle().set(title.getmData().getLevel(),title.getmData().getTitle());
            }
        }else if (IssueKey.ISSUE_KEY_ENTER_ROOM_SUCCESS.equals(key) || IssueKey.ISSUE_KEY_GET_ROOM_ADMIN_STATE.equals(key)){
            // SimpleUserCallback answers with the identity of the user's room profile.
            requestSimpleUser();
        }else if (IssueKey.ISSUE_KEY_ROOM_LOCKED_VERIFYED_ERR.equals(key)){
            // A failed locked-room check is forwarded as a broadcast to finish the room screen.
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_FINISH_LIVE_AUDIO_ROOM);
        }else if (IssueKey.ISSUE_KEY_GONGXI_TA.equals(key)){
            ChatAtYouBean chatAtYouBean = (ChatAtYouBean) data;
            if (chatAtYouBean != null){
                // Posts a congratulation that @-mentions the nickname and is addressed to the
                // user's id and name. It goes through sendMsg, so it uses the current horn type.
                sendMsg(String.format(Locale.getDefault(),"@%s 恭喜大佬升级！",chatAtYouBean.getNickname()),chatAtYouBean.getUserid(),chatAtYouBean.getUserName());
            }
        }else if (IssueKey.ISSUE_KEY_WELCOME_TA.equals(key)){
            ChatAtYouBean chatAtYouBean = (ChatAtYouBean) data;
            if (chatAtYouBean != null){
                doWelcome(chatAtYouBean.getUserid(),chatAtYouBean.getUserName());
            }
        }else if (IssueKey.ISSUE_KEY_GET_GOULIANG.equals(key)){
            getDogFood((String)data);
        }
    }

    public boolean isRuotaVipCardsResult(){
        // True only when cards are present and the item list is non-empty; null cards, null items
        // or zero items give false.
        return !(ruotaVipCards == null || ruotaVipCards.getItems() == null || ruotaVipCards.getItems().size() <= 0);
    }

    public List<RuotaVipCardsResult.RuotaVip> getRuotaVipCards(){
        return ruotaVipCards == null ? null : ruotaVipCards.getItems();
    }

    public void setRoomID(int id,int rightRoomId){
        // roomId takes the second argument and pollRoomId the first; getHornData polls with
        // pollRoomId.
        roomId = rightRoomId;
        pollRoomId = id;
        int delayTime = 1000;
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread. RoomIdDelayTask runs 1000 ms later.
        new Handler().postDelayed(new RoomIdDelayTask(this), delayTime);
    }
    public androidx.lifecycle.MutableLiveData<Boolean> getSndMsg(){
        return sndMsg;
    }
    public void doSndMsg(){
        // LiveData.setValue must be called on the main thread.
        sndMsg.setValue(true);
    }

    /**
     * 座位禁言
     */
    public boolean checkSeatMute(int index) {
        return RoomManager.INSTANCE.isSeatMute(index);
    }



    public void requestUserDataCardInfo(final int userId, final int cardId) {
        userRepository.getUserDataCardInfo(String.valueOf(userId), String.valueOf(RoomManager.INSTANCE.getCurrRoomID()), String.valueOf(cardId)).enqueue(new UserDataCardCallback(this));
    }

    public void requestSimpleUser() {
        // Asks for the signed-in user's profile in this room. The int overload below asks for
        // another user's profile and answers through OtherSimpleUserCallback instead.
        userRepository.getSimpleUserInfo(String.valueOf(UserSession.getUserId()), String.valueOf(RoomManager.INSTANCE.getCurrRoomID())).enqueue(new SimpleUserCallback(this));
    }

    public void sndVipCard(int targetUserId, int cardId) {
        userRepository.sndVipCard(RoomManager.INSTANCE.getCurrRoomID(), targetUserId, cardId, UserSession.INSTANCE.getAccessToken()).enqueue(new EmptyBaseResultCallback(this));
    }

    public void requestSimpleUser(int id) {
        userRepository.getSimpleUserInfo(String.valueOf(id), String.valueOf(RoomManager.INSTANCE.getCurrRoomID())).enqueue(new OtherSimpleUserCallback(this));
    }

    public int getDefaultHornTypeIndex() {
        return defaultHornTypeIndex;
    }

    public void setDefaultHornTypeIndex(int defaultHornTypeIndex) {
        // Negative indexes are ignored. Values above 2 are stored, but then getHornType falls back
        // to MESSAGE and both price getters return their empty results.
        if (defaultHornTypeIndex>=0){
            this.defaultHornTypeIndex = defaultHornTypeIndex;
        }
    }

    public String getHornPrice(){
        // Index 1 reads the small horn and 2 the big horn; any other index, or missing poll data,
        // gives an empty string. With remaining free uses the text is "free"; otherwise a discount
        // price of 50 gives "50 分贝/条".
        if (RoomManager.INSTANCE.getMPollResult() !=null && RoomManager.INSTANCE.getMPollResult().getHornData() != null){
            if (getDefaultHornTypeIndex() == 1) {
                LiveRoomInfoResult.SmallHornData smallHornData = RoomManager.INSTANCE.getMPollResult().getHornData().getSmallHorn();
                if (smallHornData == null){ return ""; }
                if (smallHornData.getRemainCount() > 0){
                    return "free";
                }
                return smallHornData.getDiscountPrice() + " 分贝/条";
            } else if (getDefaultHornTypeIndex() == 2) {
                LiveRoomInfoResult.BigHornData bigHornData = RoomManager.INSTANCE.getMPollResult().getHornData().getBigHorn();
                if (bigHornData == null){ return ""; }
                if (bigHornData.getRemainCount() > 0){
                    return "free";
                }
                return bigHornData.getDiscountPrice()+" 分贝/条";
            }
        }
        return "";
    }

    public long getHornPriceNum() {
        // Numeric twin of getHornPrice. It returns 0 for free uses, for missing data and for the
        // message tab, and otherwise the selected horn's discount price.
        if (RoomManager.INSTANCE.getMPollResult() !=null && RoomManager.INSTANCE.getMPollResult().getHornData() != null){
            LiveRoomInfoResult.HornConfigData hornConfigData = RoomManager.INSTANCE.getMPollResult().getHornData();
            if (getDefaultHornTypeIndex() == 1) {
                if (hornConfigData.getSmallHorn() == null){
                    return 0;
                }
                if (hornConfigData.getSmallHorn().getRemainCount() > 0) {
                    return 0;
                }
                return hornConfigData.getSmallHorn().getDiscountPrice();

            } else if (getDefaultHornTypeIndex() == 2) {
                if (hornConfigData.getBigHorn() == null){
                    return 0;
                }
                if (hornConfigData.getBigHorn().getRemainCount() > 0) {
                    return 0;
                }
                return hornConfigData.getBigHorn().getDiscountPrice();

            }
        }
        return 0;
    }

    /**
     * The input bar's tab by the type it sends: SMALL_HORN, BIG_HORN, or the public screen.
     */
    public void setHornType(String hornType) {
        // Any other string, including null, selects index 0.
        if ("SMALL_HORN".equals(hornType)) {
            defaultHornTypeIndex = 1;
        } else if ("BIG_HORN".equals(hornType)) {
            defaultHornTypeIndex = 2;
        } else {
            defaultHornTypeIndex = 0;
        }
    }

    public String getHornType(){
        if (getDefaultHornTypeIndex() == 1){
            return "SMALL_HORN";
        }else if (getDefaultHornTypeIndex() == 2){
            return "BIG_HORN";
        }
        return "MESSAGE";
    }

    public void getHornData(){
        // Polls with pollRoomId, which is 0 until setRoomID runs, and with the room password
        // stored in RoomManager.
        liveRoomRepository.roomPoll(String.valueOf(pollRoomId),RoomManager.INSTANCE.getRoomPass(), UserSession.INSTANCE.getAccessToken()).enqueue(new RoomPollResponseCallback(this));
    }



    public void getRoomSlideList() {
        // Sends the same request as refreshRoomSlideList; only the reply handler differs,
        // RoomFollowListCallback here versus RoomChangeListCallback there.
        liveRoomRepository.getRoomSlideList(UserSession.INSTANCE.getAccessToken()).enqueue(new RoomFollowListCallback(this));
    }

    public void refreshRoomSlideList() {
        liveRoomRepository.getRoomSlideList(UserSession.INSTANCE.getAccessToken()).enqueue(new RoomChangeListCallback(this));
    }

    public void nofySwtich(boolean status){
        // NotifySwitchCallback also receives the requested status.
        ApiRepository.INSTANCE.nofySwtich("SLIDE_SWITCH_ROOM",status).enqueue(new NotifySwitchCallback(this,status));
    }

    public boolean isLoveMatchEnter() {
        return loveMatchEnter;
    }

    public void setIsLoveMatchEnter(boolean isLoveMatchEnter) {
        loveMatchEnter = isLoveMatchEnter;
    }

    public String getLoveMatchUserId() {
        return loveMatchUserId;
    }

    public void setLoveMatchUserId(String loveMatchUserId) {
        // Written through this, but the field is static, so every instance sees the new value.
        this.loveMatchUserId = loveMatchUserId;
    }
    public boolean isIsInvitationEnter() {
        return invitationEnter;
    }

    public void setIsInvitationEnter(boolean isInvitationEnter) {
        this.invitationEnter = isInvitationEnter;
    }

    public String getInvitationUserId() {
        return invitationUserId;
    }

    public void setInvitationUserId(String invitationUserId) {
        this.invitationUserId = invitationUserId;
    }

    @Override
    public void onBackPressed() {
        // The leave-confirmation broadcast goes out before the base class handles the back press.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.LEAVE_ROOM_FOR_SEC_CONFIRM);
        super.onBackPressed();
    }
}
