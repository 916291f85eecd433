/*
 * Holds one LiveRoomApi2 behind a process-wide singleton and exposes live-room, mic, PK, dating,
 * sign-in and group-battle requests as Call objects. Each public method forwards to one api method
 * and returns that Call as it comes back; nothing here executes or enqueues it, so the caller
 * must. Some methods add fixed arguments, such as a true flag or the access token read from
 * UserSession.INSTANCE at call time. Others pass their parameters in a different order from the
 * one they received. getInstance is the only way to get an object.
 */
package unnamed;

import com.renranex.mvvmlibrary.base.BaseRepository;
import com.renranex.roar.entity.ApplyMicListResult;
import com.renranex.roar.entity.ApplyMicStateResult;
import com.renranex.roar.entity.GroupBattleIncreaseTimeInfo;
import com.renranex.roar.entity.GroupInfoResult;
import com.renranex.roar.entity.HandHatAndEffectResult;
import com.renranex.roar.entity.RoomOnMicUserResult;
import com.renranex.roar.entity.RoomRealTimeRankResult;
import com.renranex.roar.entity.UserEnterResponse;
import com.renranex.roar.entity.UserTrafficGuideResult;
import com.renranex.roar.result.BaseResult;
import com.renranex.roar.result.InteractiveMenuListResult;
import com.renranex.roar.result.LianmaiJiaoyouAudiencesResult;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.result.MenuManagerListResult;
import com.renranex.roar.result.PkPreCheckResult;
import com.renranex.roar.result.PkRankResult;
import com.renranex.roar.result.RegressionUserResult;
import com.renranex.roar.result.RoomChangeListResult;
import com.renranex.roar.result.RoomHistoryResult;
import com.renranex.roar.result.RoomPKInfoResult;
import com.renranex.roar.result.RoomPassVerifyResult;
import com.renranex.roar.result.RoomPkHistoryResult;
import com.renranex.roar.result.RoomPollResult;
import com.renranex.roar.result.RoomTopicsResult;
import com.renranex.roar.result.RoomUserOnlineResult;
import com.renranex.roar.result.RoomUserRankResult;
import com.renranex.roar.result.RoomVipGroupListResult;
import com.renranex.roar.result.RuotaVipCardsResult;
import com.renranex.roar.result.SignInfoResult;
import com.renranex.roar.result.SignInfoResultV2;
import com.renranex.roar.result.SignResult;
import com.renranex.roar.utils.UserSession;

import okhttp3.RequestBody;

import retrofit2.Call;

@SuppressWarnings("all")
public class LiveRoomApi extends BaseRepository {

    /**
     * Every request goes through this delegate. It is set once in the constructor and never
     * replaced, so all calls use the api passed to the first getInstance.
     */
    private final LiveRoomApi2 api;
    /**
     * volatile so a thread reading instance outside the lock in getInstance sees a fully built
     * object, which double-checked locking depends on.
     */
    private static volatile LiveRoomApi instance;

    /**
     * Private so that getInstance is the only way to create an instance.
     */
    private LiveRoomApi(LiveRoomApi2 api) {
        this.api = api;
    }

    /**
     * The unlocked null test skips synchronization once instance exists. The second test inside
     * the lock stops two threads that both saw null from each building one. Only the call that
     * creates the instance uses its api argument; every later call returns the existing object and
     * ignores the argument, even if it is a different api.
     */
    public static LiveRoomApi getInstance(LiveRoomApi2 api) {
        if (instance == null) {
            synchronized (LiveRoomApi.class) {
                if (instance == null) {
                    instance = new LiveRoomApi(api);
                }
            }
        }
        return instance;
    }

    /**
     * Two getCharmRank overloads: this one sends room and user only, and the three-argument one
     * below also sends a period between them.
     */
    public Call<RoomUserRankResult> getCharmRank(String room_id, String userId) {
        return api.getCharmRank(room_id, userId);
    }

    /**
     * Forwards to api.getRoomRank; the period overload below forwards to the same-named api
     * method.
     */
    public Call<RoomUserRankResult> getRoomUserRank(String room_id, String userId) {
        return api.getRoomRank(room_id, userId);
    }

    public Call<RoomUserRankResult> getCharmRank(String room_id, String period, String userId) {
        return api.getCharmRank(room_id, period, userId);
    }

    public Call<RoomUserRankResult> getRoomUserRank(String room_id, String period, String userId) {
        return api.getRoomRank(room_id, period, userId);
    }

    public Call<BaseResult> setRoomPassword(String user_id, String room_id, String password) {
        return api.setRoomPassword(user_id, room_id, password);
    }

    public Call<BaseResult> unsetRoomPassword(String user_id, String room_id) {
        return api.unsetRoomPassword(user_id, room_id);
    }

    /**
     * Returns a LiveRoomInfoResult, unlike closeRoom, which yields a plain BaseResult.
     */
    public Call<LiveRoomInfoResult> openRoom(String user_id, String room_id) {
        return api.openRoom(user_id, room_id);
    }

    public Call<BaseResult> closeRoom(String user_id, String room_id) {
        return api.closeRoom(user_id, room_id);
    }

    public Call<RoomHistoryResult> getLatelySpeakJsonString(int type, String user_id) {
        return api.getLatelySpeakJsonString(type, user_id);
    }

    public Call<RoomVipGroupListResult> getRoomVipUsersV2(String room_id, String user_id) {
        return api.getRoomVipUsersV2(room_id, user_id);
    }

    public Call<RoomOnMicUserResult> getRoomOnMicUsers(String room_id, String user_id) {
        return api.getRoomOnMicUsers(room_id, user_id);
    }

    public Call<RoomTopicsResult> getRoomTopics(int category_id, String user_id) {
        return api.getRoomTopics(category_id, user_id);
    }

    /**
     * Always sends true as the middle argument between roomId and userId, so callers cannot choose
     * that flag.
     */
    public Call<RoomPKInfoResult> getRoomPkInfo(String roomId, String userId) {
        return api.getRoomPkInfo(roomId, true, userId);
    }

    /**
     * Inserts a fixed true after immediately, so api.startRoomPk receives eight arguments built
     * from these seven.
     */
    public Call<BaseResult> startRoomPk(String roomId, int punishRuleId, int pkTime, String pkUserId, int rankRuleId, boolean immediately, String userId) {
        return api.startRoomPk(roomId, punishRuleId, pkTime, pkUserId, rankRuleId, immediately, true, userId);
    }

    public Call<PkPreCheckResult> checkPkState(String roomId, String state) {
        return api.checkPkState(roomId, state);
    }

    /**
     * Passes limit, skip and roomId through in that order.
     */
    public Call<RoomPkHistoryResult> getPkHistory(int limit, int skip, String roomId) {
        return api.getPkHistory(limit, skip, roomId);
    }

    /**
     * Despite its name, it calls api.verifyPassword and returns its RoomPassVerifyResult.
     */
    public Call<RoomPassVerifyResult> configureRoomPassword(String roomId, String password, String userId) {
        return api.verifyPassword(roomId, password, userId);
    }

    public Call<BaseResult> getDogFood(String roomId, String userId) {
        return api.getDogFood(roomId, userId);
    }

    /**
     * All three strings pass through unchanged, with fid after room_id.
     */
    public Call<RoomPollResult> roomPoll(String user_id, String room_id, String fid) {
        return api.roomPoll(user_id, room_id, fid);
    }

    /**
     * Appends a fixed true after user_id.
     */
    public Call<RoomUserOnlineResult> getRoomUserOnline(String user_id) {
        return api.getRoomUserOnline(user_id, true);
    }

    public Call<RoomChangeListResult> getRoomSlideList(String room_id) {
        return api.getRoomSlideList(room_id);
    }

    public Call<BaseResult> roomUnLock(String user_id, String room_id, String by_user_id) {
        return api.roomUnLock(user_id, room_id, by_user_id);
    }

    public Call<BaseResult> roomLock(String user_id, String room_id, String by_user_id) {
        return api.roomLock(user_id, room_id, by_user_id);
    }

    public Call<BaseResult> welcomeTa(String room_id, int micIndex, String user_id, String by_user_id) {
        return api.welcomeTa(room_id, micIndex, user_id, by_user_id);
    }

    public Call<GroupInfoResult> getGroupBattleInfo(int micIndex, String user_id) {
        return api.getGroupBattleInfo(micIndex, user_id);
    }

    public Call<BaseResult> inviteJoinMicWithSeatNo(String roomId, String micIndex, String seatNo, String userId) {
        return api.inviteJoinMicWithSeatNo(roomId, micIndex, seatNo, userId);
    }

    public Call<BaseResult> inviteJoinMic(String roomId, String micIndex, String userId) {
        return api.inviteJoinMic(roomId, micIndex, userId);
    }

    /**
     * Calls api.battleApplyMicState with the session access token read when this method runs. A
     * token refreshed in UserSession later reaches only Calls built after the refresh, not Calls
     * already created.
     */
    public Call<ApplyMicStateResult> applyMicState(int index) {
        return api.battleApplyMicState(index, UserSession.INSTANCE.getAccessToken());
    }

    public Call<RegressionUserResult> getReward(String user_id) {
        return api.getReward(user_id);
    }

    /**
     * Forwards to api.getLianmaiJiayouAudiences with user_id, then room_id.
     */
    public Call<LianmaiJiaoyouAudiencesResult> getLianmaiJiaoyouAudicences(String user_id, String room_id) {
        return api.getLianmaiJiayouAudiences(user_id, room_id);
    }

    /**
     * Forwards to api.battleApplyMic, with the session token appended after index and roomId.
     */
    public Call<BaseResult> applyMic(int index, String roomId) {
        return api.battleApplyMic(index, roomId, UserSession.INSTANCE.getAccessToken());
    }

    /**
     * cancelApplyMic, allowApplyMic, rejectApplyMic and loadApplyMicList all append UserSession's
     * current access token as the final argument.
     */
    public Call<BaseResult> cancelApplyMic(int index) {
        return api.cancelApplyMic(index, UserSession.INSTANCE.getAccessToken());
    }

    /**
     * user_id is an int here, unlike the String user ids used by most methods in this class.
     */
    public Call<BaseResult> allowApplyMic(int index, int user_id) {
        return api.allowApplyMic(index, user_id, UserSession.INSTANCE.getAccessToken());
    }

    public Call<BaseResult> rejectApplyMic(int index, int user_id) {
        return api.rejectApplyMic(index, user_id, UserSession.INSTANCE.getAccessToken());
    }

    public Call<RuotaVipCardsResult> getRoomRuotaVipCards(String user_id, String room_id) {
        return api.getRoomRuotaVipCards(user_id, room_id);
    }

    public Call<ApplyMicListResult> loadApplyMicList(int index) {
        return api.loadApplyMicList(index, UserSession.INSTANCE.getAccessToken());
    }

    public Call<InteractiveMenuListResult> getInteractiveMenuList(int position, String roomNo) {
        return api.getInteractiveMenuList(position, roomNo);
    }

    /**
     * Takes the access token from the caller instead of reading it from UserSession, unlike the
     * apply-mic methods.
     */
    public Call<MenuManagerListResult> getMenuManageList(int position, String accessToken) {
        return api.getMenuManageList(position, accessToken);
    }

    public Call<BaseResult> roomKeepOnline(String user_id, String room_id) {
        return api.roomKeepOnline(user_id, room_id);
    }

    public Call<BaseResult> roomKeep(String user_id) {
        return api.roomKeep(user_id);
    }

    public Call<BaseResult> roomExit(String user_id, String room_id) {
        return api.roomExit(user_id, room_id);
    }

    public Call<BaseResult> roomOwnMute(String room_id, String user_id) {
        return api.roomOwnMute(room_id, user_id);
    }

    public Call<BaseResult> roomOwnUnMute(String room_id, String user_id) {
        return api.roomOwnUnMute(room_id, user_id);
    }

    /**
     * seatMute and seatUnMute forward to api.roomSeatMute and api.roomSeatUnMute with the argument
     * order unchanged.
     */
    public Call<BaseResult> seatMute(String room_id, String user_id, String by_user_id) {
        return api.roomSeatMute(room_id, user_id, by_user_id);
    }

    public Call<BaseResult> seatUnMute(String room_id, String user_id, String by_user_id) {
        return api.roomSeatUnMute(room_id, user_id, by_user_id);
    }

    /**
     * user_id is an int, while by_user_id stays a String.
     */
    public Call<BaseResult> shortPunishTime(int user_id, String by_user_id) {
        return api.shortPunishTime(user_id, by_user_id);
    }

    public Call<BaseResult> roomTakeDown(String room_id, String user_id, String by_user_id) {
        return api.roomTakeDown(room_id, user_id, by_user_id);
    }

    public Call<BaseResult> setRoomAdmin(String room_id, String user_id, String by_user_id) {
        return api.setRoomAdmin(room_id, user_id, by_user_id);
    }

    /**
     * Moves title to the front, so api.setRoomLevelTitle receives title, room_id, user_id, userId;
     * user_id and userId are passed as separate values.
     */
    public Call<BaseResult> setRoomLevelTitle(String room_id, String user_id, String title, String userId) {
        return api.setRoomLevelTitle(title, room_id, user_id, userId);
    }

    /**
     * Forwards to api.removeRoomAdmin.
     */
    public Call<BaseResult> cancelRoomAdmin(String room_id, String user_id, String by_user_id) {
        return api.removeRoomAdmin(room_id, user_id, by_user_id);
    }

    public Call<BaseResult> userDiss(String user_id, String room_id) {
        return api.userDiss(user_id, room_id);
    }

    /**
     * Two joinRoom overloads: this one sends a password, and the other sends a fromType code and
     * fromId instead.
     */
    public Call<BaseResult> joinRoom(String userId, String roomNo, String password) {
        return api.joinRoom(userId, roomNo, password);
    }

    public Call<BaseResult> joinRoom(String userId, String roomNo, int fromType, String fromId) {
        return api.joinRoom(userId, roomNo, fromType, fromId);
    }

    public Call<BaseResult> preCheckRoomPk(String roomId, String userId) {
        return api.preCheckRoomPk(roomId, userId);
    }

    public Call<BaseResult> cancelRoomPk(String roomId, String userId) {
        return api.cancelRoomPk(roomId, userId);
    }

    public Call<BaseResult> rejectCancelPk(String roomId, String userId) {
        return api.rejectCancelPk(roomId, userId);
    }

    public Call<BaseResult> acceptCancelPk(String roomId, String userId) {
        return api.acceptCancelPk(roomId, userId);
    }

    public Call<BaseResult> acceptPkInvite(String roomId, String userId) {
        return api.acceptPkInvite(roomId, userId);
    }

    public Call<BaseResult> refusePkInvite(String roomId, String userId) {
        return api.refusePkInvite(roomId, userId);
    }

    /**
     * All four strings, including state, go through unchanged and in the same order.
     */
    public Call<BaseResult> pkMuteRoomSwitch(String roomId, String fromUserId, String fromId, String state) {
        return api.pkMuteRoomSwitch(roomId, fromUserId, fromId, state);
    }

    /**
     * Forwards days and userId to api.buqian and yields a SignResult, the same result type as
     * sign.
     */
    public Call<SignResult> buqian(int days, String userId) {
        return api.buqian(days, userId);
    }

    public Call<SignResult> sign(String userId) {
        return api.sign(userId);
    }

    public Call<RoomRealTimeRankResult> getRealTimeRank(String roomId, String userId) {
        return api.getRealTimeRank(roomId, userId);
    }

    public Call<PkRankResult> getPkRank(int pkId, String roomId, String fromId, int type, int limit, String userId) {
        return api.getPkRank(pkId, roomId, fromId, type, limit, userId);
    }

    public Call<BaseResult> sendEasterEgg(int giftId, String roomId, String fromUser, String toUser) {
        return api.sendEasterEgg(giftId, roomId, fromUser, toUser);
    }

    /**
     * Like openRoom, this yields a LiveRoomInfoResult; here it is keyed by roomNo and password
     * rather than room_id.
     */
    public Call<LiveRoomInfoResult> roomInfo(String fromUser, String roomNo, String password) {
        return api.roomInfo(fromUser, roomNo, password);
    }

    public Call<BaseResult> requestPublishChooseLike(String roomId, String roomNo, String chooserId) {
        return api.requestPublishChooseLike(roomId, roomNo, chooserId);
    }

    public Call<BaseResult> requestDatingChooseLike(String fromUser, String roomNo, String chooserId) {
        return api.requestDatingChooseLike(fromUser, roomNo, chooserId);
    }

    public Call<BaseResult> requestDelDatingChooseLike(String fromUser, String roomNo) {
        return api.requestDelDatingChooseLike(fromUser, roomNo);
    }

    public Call<BaseResult> requestDatingOn(String fromUser, String roomNo) {
        return api.requestDatingOn(fromUser, roomNo);
    }

    public Call<BaseResult> requestDatingOff(String fromUser, String roomNo) {
        return api.requestDatingOff(fromUser, roomNo);
    }

    public Call<BaseResult> requestDatingReset(String fromUser, String roomNo) {
        return api.requestDatingReset(fromUser, roomNo);
    }

    public Call<BaseResult> requestDatingNextStage(String fromUser, String roomNo) {
        return api.requestDatingNextStage(fromUser, roomNo);
    }

    /**
     * The RequestBody is handed on as given; the caller builds it.
     */
    public Call<BaseResult> postRoomSpeak(String fromUser, RequestBody body) {
        return api.postRoomSpeak(fromUser, body);
    }

    /**
     * Changes the argument order: api.userEnterRoom receives userId, password, roomNo, while this
     * method takes roomNo before password.
     */
    public Call<UserEnterResponse> userEnterRoom(String userId, String roomNo, String password) {
        return api.userEnterRoom(userId, password, roomNo);
    }

    /**
     * Also reordered: the api gets userId, by, roomNo, page, password.
     */
    public Call<UserEnterResponse> userEnterRoomFromSameCityOnline(String userId, String roomNo, String by, String page, String password) {
        return api.userEnterRoomFromSameCityOnline(userId, by, roomNo, page, password);
    }

    /**
     * Swaps the two ids, so api.signV2 is called with roomId first and then userId.
     */
    public Call<SignInfoResultV2> signV2(String userId, String roomId) {
        return api.signV2(roomId, userId);
    }

    public Call<SignInfoResult> getSignInfo(String userId) {
        return api.getSignInfo(userId);
    }

    /**
     * Sends two tokens: the accessToken argument first, then the token currently held in
     * UserSession.
     */
    public Call<UserEnterResponse> reNewToken(String accessToken) {
        return api.reNewToken(accessToken, UserSession.INSTANCE.getAccessToken());
    }

    /**
     * Same as reNewToken, but it places userId between the two tokens and uses the three-argument
     * form of api.reNewToken.
     */
    public Call<UserEnterResponse> reNewTokenWithUserId(String accessToken, int userId) {
        return api.reNewToken(accessToken, userId, UserSession.INSTANCE.getAccessToken());
    }

    public Call<HandHatAndEffectResult> handHatAndEffect(String roomNo) {
        return api.handHatAndEffect(roomNo);
    }

    public Call<UserTrafficGuideResult> trafficGuide(String userId) {
        return api.trafficGuide(userId);
    }

    public Call<BaseResult> getConfession(int confessId, String roomNo, String confessOfCanceled) {
        return api.getConfession(confessId,roomNo,confessOfCanceled);
    }

    /**
     * Arguments go through as status, token, isOpened, roomNo; the token comes from the caller,
     * not from UserSession.
     */
    public Call<BaseResult> modifyInteractiveEnable(int status,String token,boolean isOpened,String roomNo) {
        return api.modifyInteractiveEnable(status,token,isOpened,roomNo);
    }

    /**
     * body is passed first and roomNo second, in the same order as this method's parameters.
     */
    public Call<BaseResult> startGroupBattle(RequestBody body, String roomNo) {
        return api.startGroupBattle(body,roomNo);
    }

    /**
     * Two groupBattleApplyMic overloads; the second also sends battleId. Both append the session
     * token after the side value.
     */
    public Call<BaseResult> groupBattleApplyMic(int index, LiveRoomInfoResult.AdditionalProp.GroupBattleSide groupBattleSide) {
        return api.groupBattleApplyMic(index, groupBattleSide, UserSession.INSTANCE.getAccessToken());
    }

    public Call<BaseResult> groupBattleApplyMic(int index, int battleId, LiveRoomInfoResult.AdditionalProp.GroupBattleSide groupBattleSide) {
        return api.groupBattleApplyMic(index, battleId, groupBattleSide, UserSession.INSTANCE.getAccessToken());
    }

    /**
     * increaseGroupBattleTime and increaseTimeInfo both append the session token after their int
     * arguments.
     */
    public Call<BaseResult> increaseGroupBattleTime(int battleId, int duration) {
        return api.increaseGroupBattleTime(battleId, duration, UserSession.INSTANCE.getAccessToken());
    }

    public Call<GroupBattleIncreaseTimeInfo> increaseTimeInfo(int battleId) {
        return api.increaseTimeInfo(battleId, UserSession.INSTANCE.getAccessToken());
    }

    /**
     * Unlike the two calls above, this sends roomId and no access token.
     */
    public Call<BaseResult> shortGroupBattleTime(int battleId,String roomId) {
        return api.shortGroupBattleTime(battleId,roomId);
    }

}
