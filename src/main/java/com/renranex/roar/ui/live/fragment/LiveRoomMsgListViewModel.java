/*
 * Keeps an audio live room's message feed and room-entry state in step with socket, recharge and
 * token events. Observer callbacks from ObserverCenter drive most of the work: a socket-connect
 * event triggers the enter-room request, and its response goes through handleEnterRoomResponse,
 * which stores the Agora token and broadcasts success or exit. Incoming feed messages pass through
 * addMessage, which sets each template's countdown before appending it to the shared message list.
 * The list is edited in place and then re-set on its LiveData so that observers redraw. Requests
 * are enqueued asynchronously, each with a callback object that holds this view model.
 */
package com.renranex.roar.ui.live.fragment;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.renranex.mvvmlibrary.base.BaseViewModel;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.IssueObserver;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.app.RepositoryModule;
import com.renranex.roar.entity.Message;
import com.renranex.roar.entity.MessageTemplate;
import com.renranex.roar.entity.RoomFeedMsg;
import com.renranex.roar.entity.UserEnterResponse;
import com.renranex.roar.network.repository.ApiRepository;
import com.renranex.roar.network.repository.UserRepository;
import com.renranex.roar.result.NoviceRechargeGiftPackageResult;
import com.renranex.roar.result.SlotStatusResult;
import com.renranex.roar.utils.AudioRoomConfig;
import com.renranex.roar.utils.AudioRoomNavigator;
import com.renranex.roar.utils.LogUtils;
import com.renranex.roar.utils.RetrofitClient;
import com.renranex.roar.utils.RoomManager;
import com.renranex.roar.utils.UserSession;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import unnamed.LiveRoomApi;
import unnamed.SingleLiveEvent;
import unnamed.SocialApiRepository;
import unnamed.UserApi;

/**
 * Registered as an IssueObserver in onCreate and unregistered in onCleared, so events only reach
 * it between those two calls.
 */
public class LiveRoomMsgListViewModel extends BaseViewModel implements IssueObserver {
    private static final String TAG = LiveRoomMsgListViewModel.class.getCanonicalName();
    private LiveRoomApi liveRoomRepository;
    /**
     * Set true once any enter-room response arrives and reset by setRoomid or setEnterFlag; while
     * true, socket-connect events for this room skip calling the enter-room API again.
     */
    private boolean enterFlag = false;//进入房间标识，用于判断重连的时候走不走进入房间接口
    private boolean loveMatchEnter = false;
    private boolean invitationEnter = false;
    private String invitationUserId = "";
    String loveMatchUserId = "";
    /**
     * One-shot event set to true when a first-recharge-success event arrives.
     */
    private SingleLiveEvent<Boolean> rechargeBtnFlag = new SingleLiveEvent<>();
    /**
     * Filled through NoviceGiftPackageCallback, which is enqueued by getNoviceRechargePackage.
     */
    SingleLiveEvent<NoviceRechargeGiftPackageResult> newUserRechargeBtnFlag = new SingleLiveEvent<>();
    public MutableLiveData<SlotStatusResult> slotStatus = new MutableLiveData<>();
    public MutableLiveData<Boolean> notifyDataChange=new MutableLiveData<>();
    /**
     * Left empty until getmMsgList first seeds it; all message edits go through getmMsgList.
     */
    private MutableLiveData<List<RoomFeedMsg.BaseRoomMsg>> msgList = new MutableLiveData<>();
    private boolean needPositioning = false;
    private int needPositioningSize = 0;

    public LiveRoomMsgListViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The four keys registered here decide which onDataChanged branches can fire from
        // ObserverCenter for this instance.
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_SOCKET_CONNECT_SUCCESS, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_FIRST_RECHARGE_SUCCESS, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_ROOM_MSG_UPDATE, this);
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_RETRY_AGORA_TAKEN, this);
        // The repository must be set before any socket-connect event arrives, because
        // onDataChanged and postRoomSpeak use it without a null check.
        liveRoomRepository = RepositoryModule.provideLiveRoomRepository();
        getNoviceRechargePackage();
    }

    @Override
    public void onDataChanged(IssueKey key, Object data) {
        if (IssueKey.ISSUE_SOCKET_CONNECT_SUCCESS.equals(key)) {
            String dataId = (String) data;
            // The user-info request is made for every socket-connect event, before the room-id
            // check and the enterFlag check.
            UserSession.instance.requestUserInfoFromId(dataId, new UserLoadSuccessListener(this));
            // Enter-room runs only when the event's id, parsed as an integer, equals the current
            // room id. For example, data "1024" with current room 1024 proceeds, while "1025" is
            // ignored.
            if (dataId != null && dataId.length() > 0 && Integer.valueOf(dataId) == RoomManager.instance.getCurrRoomID()) {
                if (enterFlag) {
                    return;
                }
                //连接成功调用进入房间接口
                if (AudioRoomNavigator.FIND_USER_SOURCE.equals(RoomManager.instance.getEnterSourceByFindUser())) {
                    liveRoomRepository.userEnterRoomFromSameCityOnline(
                            dataId,
                            RoomManager.instance.getRoomPass(),//进房密码
                            UserSession.instance.getAccessToken(),
                            AudioRoomNavigator.FIND_USER_SOURCE,
                            String.valueOf(RoomManager.instance.getEnterSourceFindUserId())
                    ).enqueue(new UserEnterCallback(this));

                } else {
                    liveRoomRepository.userEnterRoom(
                            dataId,
                            RoomManager.instance.getRoomPass(),
                            UserSession.instance.getAccessToken()
                    ).enqueue(new UserEnterRefreshCallback(this));
                }
            }
        } else if (key.equals(IssueKey.ISSUE_KEY_FIRST_RECHARGE_SUCCESS)) {
            // Set before the user info is re-requested; passing null to requestUserInfo means no
            // completion listener is supplied here.
            rechargeBtnFlag.setValue(true);
            UserSession.instance.requestUserInfo(null);

        }else if (IssueKey.MESSAGE_SHOW_CP_SUC.equals(key)) {
            // Data must be a Message.RelationInvite; the message is added only when both it and
            // its payload are non-null.
            Message.RelationInvite relationInvite = (Message.RelationInvite) data;
            if (relationInvite != null && relationInvite.getData() != null) {
                addMessage(relationInvite);
            }
        }
        else if (key.equals(IssueKey.ISSUE_KEY_ROOM_MSG_UPDATE)) {
            // Re-setting the same list instance forces LiveData observers to run even though the
            // reference has not changed.
            getmMsgList().setValue(getmMsgList().getValue());
            if (data != null) {
                try {
                    // A non-Boolean payload throws ClassCastException, which the empty catch
                    // swallows. Only a Boolean true raises notifyDataChange.
                    Boolean b = (Boolean) data;
                    if (b) {
                        notifyDataChange.setValue(true);
                    }
                } catch (Exception e) {

                }
            }
        } else if (key.equals(IssueKey.ISSUE_KEY_RETRY_AGORA_TAKEN) && data != null) {
            try {
                // A non-boolean payload is ignored through the empty catch, so no token refresh
                // happens.
                boolean b = (boolean) data;
                refreshToken(b);
            } catch (Exception e) {

            }
        }

    }

    public void refreshToken(boolean isRetry) {
        // Asks for a new token for the current room id, sent as a string; the result is handled by
        // UserEnterTokenCallback.
        RepositoryModule.provideLiveRoomRepository().reNewToken(
                RoomManager.instance.getCurrRoomID() + ""
        ).enqueue(new UserEnterTokenCallback(this));

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Drops this observer from ObserverCenter so that events stop reaching a cleared view
        // model.
        ObserverCenter.getInstance().removeObserver(this);
    }


    public void postRoomSpeak(String content) {
        // Body shape is {"type":"MESSAGE","content":...,"room_id":...}. A JSONException is only
        // logged, and the request is still sent with whatever fields were put before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", "MESSAGE");
            jsonObject.put("content", content);
            jsonObject.put("room_id", RoomManager.instance.getCurrRoomID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        liveRoomRepository
                .postRoomSpeak(UserSession.instance.getAccessToken(),
                        body
                ).enqueue(new PostRoomSpeakCallback(this));

    }
    /**
     * Only templates with display type 1 get a countdown (remainTime). Any other type, or any
     * parse failure inside the try, still reaches the append at the end.
     */
    final void addMessage(RoomFeedMsg.BaseRoomMsg msg) {
        try {
            if (msg.getDisType() == 1) {
                MessageTemplate messageTemplate = (MessageTemplate) msg;
                // ENTER_ROOM
                if ("ENTER_ROOM".equals(messageTemplate.getSource())) {
                    // Room-entry notices count down from 10.
                    messageTemplate.setRemainTime(10);
                } else if ("RELATION_GIFT_RED_PACKET".equals(messageTemplate.getSource())){
                    JSONObject extraJSONObject = new JSONObject(messageTemplate.getExtras());
                    JSONArray userIdArray = extraJSONObject.getJSONArray("user_ids");
                    // A red packet defaults to 30. If the current user's id is in extras.user_ids,
                    // it drops to 0, and the fourth item's text has "你" replaced by "所有人" with a
                    // leading space.
                    messageTemplate.setRemainTime(30);
                    if(userIdArray != null && userIdArray.length() >0){
                        for (int i = 0; i < userIdArray.length(); i++){
                            if (userIdArray.getInt(i) == UserSession.getUserId()) {
                                messageTemplate.setRemainTime(0);
                                // The size check guards get(3); templates with fewer than four
                                // items keep their text unchanged.
                                if(messageTemplate.getItems().size() >=4 && messageTemplate.getItems().get(3).getText() != null){
                                    messageTemplate.getItems().get(3).setText(" "+messageTemplate.getItems().get(3).getText().replace("你","所有人"));
                                }
                                break;
                            }
                        }
                    }
                } else if ("GIFT".equals(messageTemplate.getSource())) {
                    JSONObject extraJSONObject = new JSONObject(messageTemplate.getExtras());
                    // Sender and receiver ids are stored on the template only when extras holds
                    // both keys. Otherwise the GIFT template keeps its original countdown and
                    // flag.
                    if (extraJSONObject.has("send") && extraJSONObject.has("receive")) {
                        int send = extraJSONObject.getInt("send");
                        int receive = extraJSONObject.getInt("receive");
                        messageTemplate.setSenderId(send);
                        messageTemplate.setReceiverId(receive);
                        if (receive == UserSession.getUserId()) {//接收者是自己
                            if (send > 0 && receive > 0) {
                                boolean isShowGongxi = false;
                                // Scans the current feed for a GIFT template from the same sender
                                // whose countdown is still running. For example, if sender 7
                                // already has a gift showing with remainTime 4, this new gift gets
                                // 0 and the flag true instead of a fresh 10.
                                for (RoomFeedMsg.BaseRoomMsg m : getmMsgList().getValue()) {
                                    if (m.getDisType() == 1) {
                                        MessageTemplate mt = (MessageTemplate) m;
                                        if (mt.getSource().equals("GIFT")) {
                                            if (mt.getRemainTime() > 0) {
                                                if (receive == UserSession.getUserId() && send == mt.getSenderId()) {
                                                    isShowGongxi = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                if (!isShowGongxi) {
                                    messageTemplate.setRemainTime(10);
                                    messageTemplate.setGongxiFlag(false);
                                } else {
                                    messageTemplate.setRemainTime(0);
                                    messageTemplate.setGongxiFlag(true);
                                }
                            }
                        } else {//接受者不是自己 不计算倒计时
                            messageTemplate.setRemainTime(0);
                            messageTemplate.setGongxiFlag(true);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // The message is appended even when the try block threw partway through, so it keeps
        // whatever fields were set before the exception.
        getmMsgList().getValue().add(msg);
        // Every added message is followed by a display-type 6 placeholder entry, so the list grows
        // by two per call.
        addEmptyMsg();
        getmMsgList().setValue(getmMsgList().getValue());
    }
    private void addEmptyMsg() {
        // Built with display type 6 and no other data; it is added only when the list has a value.
        RoomFeedMsg.BaseRoomMsg msg = new RoomFeedMsg.BaseRoomMsg(6);
        if (getmMsgList().getValue() != null) {
            getmMsgList().getValue().add(msg);
        }
    }

    /**
     * Builds an @-mention congratulation for two users, using different text when source is "CP".
     * The serialized inner data object, holding content and to.all_at_users, becomes the content
     * string passed to postRoomSpeak.
     */
    public void sendCongratulationMsg(RoomFeedMsg.To user1, RoomFeedMsg.To user2, String source) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "room.msg.sd");

            JSONObject data = new JSONObject();
            if ("CP".equals(source)) {
                data.put("content", "@" + user1.getNickname() + "@" + user2.getNickname() + "恭喜二位结为CP，开启缘分之旅~");
            } else {
                data.put("content", "@" + user1.getNickname() + "@" + user2.getNickname() + "恭喜二位结为密友，祝友谊长存~");
            }

            JSONObject to = new JSONObject();
            JSONArray all_at_users = new JSONArray();

            JSONObject item1 = new JSONObject();
            item1.put("id", user1.getUserId());
            item1.put("nickname", user1.getNickname());
            all_at_users.put(item1);

            JSONObject item2 = new JSONObject();
            item2.put("id", user2.getUserId());
            item2.put("nickname", user2.getNickname());
            all_at_users.put(item2);

            to.put("all_at_users", all_at_users);

            data.put("to", to);

            jsonObject.put("data", data);

            postRoomSpeak(data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void addInvitationMessage() {
        // Does nothing while invitationUserId is empty; otherwise it looks up the inviter within
        // the current room, handled by InvitationUserInfoCallback.
        if (!TextUtils.isEmpty(invitationUserId)) {
            //加入进房的提示消息
            SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi.class))
                    .getSimpleUserInfo(invitationUserId, RoomManager.instance.getCurrRoomID() + "").enqueue(new InvitationUserInfoCallback(this));
        }
    }

    public void addLoveMatchMessage(String userId) {
        // An empty or null id returns early, so no lookup is made.
        if(TextUtils.isEmpty(userId))
            return;
        //加入进房的提示消息
        SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi.class))
                .getSimpleUserInfo(userId, RoomManager.instance.getCurrRoomID() + "").enqueue(new LoveMatchUserInfoCallback(this));
    }

    public void connectRoom() {
        // Only opens the room socket; entering the room happens later, when the socket-connect
        // event comes back through onDataChanged.
        LogUtils.i(TAG, "connectRoom roomid=" + RoomManager.instance.getCurrRoomID());
        AudioRoomConfig.instance.connectCurrRoomSocket();
    }

    public void retryConnectRoom() {
        AudioRoomConfig.instance.retryConnectRoom();
    }

    public boolean isNeedPositioning() {
        return needPositioning;
    }

    public void setRoomid(int roomId) {
        // The roomId argument is not stored; calling this only clears enterFlag so that the next
        // socket connect enters the room again.
        this.enterFlag = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //控制一下enterFlag重置
    public void setEnterFlag(boolean enterFlag) {
        this.enterFlag = enterFlag;
    }

    public void setIsLoveMatchEnter(boolean loveMatchEnter) {
        this.loveMatchEnter = loveMatchEnter;
    }

    public void setInvitationUserId(String invitationUserId) {
        this.invitationUserId = invitationUserId;
    }

    public void setIsInvitationEnter(boolean invitationEnter) {
        this.invitationEnter = invitationEnter;
    }

    public void setLoveMatchUserId(String userId) {
        this.loveMatchUserId = userId;
    }

    public void getLotteryFlag() {
        ApiRepository.getSlotStatus().enqueue(new SlotStatusCallback(this));
    }

    public void getNoviceRechargePackage() {
        // Called from onCreate, so the novice package is requested once per creation.
        UserRepository.INSTANCE.getNoviceGiftPack().enqueue(new NoviceGiftPackageCallback(this));
    }

    public MutableLiveData<Boolean> getRechargeBtnFlag() {
        return rechargeBtnFlag;
    }

    public MutableLiveData<NoviceRechargeGiftPackageResult> getNewUserRechargeBtnFlag() {
        return newUserRechargeBtnFlag;
    }

    void handleEnterRoomResponse(Response<UserEnterResponse> response) {
        // Set before the success check, so even a failed or non-zero-code response stops later
        // reconnects from re-entering.
        enterFlag = true;
        // 如果是爱情配对进房逻辑，延迟处理
        if (loveMatchEnter && !TextUtils.isEmpty(loveMatchUserId)) {
            // The Handler binds to the calling thread's Looper, and the runnable runs after 1050
            // ms. It is scheduled only when both the love-match flag and its user id are set.
            new Handler().postDelayed(new DelayedEnterRunnable(this), 1050);
        }

        // 如果是被邀请进房逻辑，进房后的提示消息
        if (invitationEnter) {
            addInvitationMessage();
        }
        // The token is stored only on HTTP success with code 0 and a non-null Agora token; the
        // success event is broadcast for code 0 even when the token is null.
        if (response.isSuccessful()) {
            if (response.body().getCode() == 0) {
                //把token设置给RoomManager
                if (response.body().getAgora_token() != null) {
                    RoomManager.instance.setToken(response.body().getAgora_token());
                }
                //通知进房成功
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ENTER_ROOM_SUCCESS);
            } else if (response.body().getCode() == 4234) {
                // Code 4234 closes the room through the finish event; any other non-zero code is
                // ignored here.
                exitRoom();
            }
        }
    }

    private void exitRoom() {
        // Only broadcasts the finish key; whatever screen listens for it does the actual closing.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_FINISH_LIVE_AUDIO_ROOM);
    }

    public MutableLiveData<List<RoomFeedMsg.BaseRoomMsg>> getmMsgList() {
        // On first access the LiveData is seeded with the list returned by
        // AudioRoomConfig.instance.getRoomMsgList(), so addMessage edits that same list object
        // through this getter.
        if (msgList.getValue() == null) {
            msgList.setValue(AudioRoomConfig.instance.getRoomMsgList());
        }
        return msgList;
    }

    public MutableLiveData<Boolean> getNotifyDataChange() {
        return notifyDataChange;
    }



    public int getNeedPositioningSize() {
        return needPositioningSize;
    }
}
