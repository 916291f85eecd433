package unnamed;

import com.renranex.mvvmlibrary.base.BaseModel;
import com.renranex.roar.entity.BaseListResult;
import com.renranex.roar.entity.CheckCancelAccountResult;
import com.renranex.roar.entity.CommentBacks;
import com.renranex.roar.entity.CommentBean;
import com.renranex.roar.entity.DeleteCommentResult;
import com.renranex.roar.entity.DynamicData;
import com.renranex.roar.entity.DynamicListResult;
import com.renranex.roar.entity.EscortIncomeInfoData;
import com.renranex.roar.entity.EscortVoiceCallUserReslut;
import com.renranex.roar.entity.MasterApprenticeStatus;
import com.renranex.roar.entity.Message;
import com.renranex.roar.entity.RoomOnMicUserResult;
import com.renranex.roar.entity.SendMessageResult;
import com.renranex.roar.entity.SummonContentListBean;
import com.renranex.roar.entity.TrendData;
import com.renranex.roar.entity.TrendListResult;
import com.renranex.roar.entity.UserCallInfoBean;
import com.renranex.roar.entity.VipCardResult;
import com.renranex.roar.result.AccuseResult;
import com.renranex.roar.result.BaseResult;
import com.renranex.roar.result.ChatRedPacketProfitResult;
import com.renranex.roar.result.CustomIntimacyResult;
import com.renranex.roar.result.CustomNickNameResult;
import com.renranex.roar.result.DynamicInteractListResult;
import com.renranex.roar.result.FansListResult;
import com.renranex.roar.result.FollowRoomListResult;
import com.renranex.roar.result.FriendnessDetailResult;
import com.renranex.roar.result.FriendnessTaskListResult;
import com.renranex.roar.result.GiftListResult;
import com.renranex.roar.result.NobilityOnlineStateResult;
import com.renranex.roar.result.NobilityShadowResult;
import com.renranex.roar.result.NoviceTaskFinishStatusResult;
import com.renranex.roar.result.RelationUserItem;
import com.renranex.roar.result.RelationshipResult;
import com.renranex.roar.result.RichUserIdsResult;
import com.renranex.roar.result.SearchRoomResult;
import com.renranex.roar.result.SearchUserResult;
import com.renranex.roar.result.SimpleUserResult;
import com.renranex.roar.result.UserInfoResult;
import com.renranex.roar.result.UserCallInfoResult;
import com.renranex.roar.result.UserMeetingListResult;
import com.renranex.roar.result.UserPageResult;
import com.renranex.roar.result.UserTaskFinishProgressResult;
import com.renranex.roar.utils.UserSession;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Thin pass-through over UserApi. Each method forwards to the matching endpoint and returns the
 * Call without running it, so the caller decides between enqueue and execute and owns
 * cancellation. Several wrappers reorder their arguments for the api call, so keep the api's order
 * when editing.
 */
public class SocialApiRepository extends BaseModel {
    /**
     * The double-checked lock in getInstance needs volatile. Without it, another thread could see
     * a non-null reference before the constructor's write to api is visible.
     */
    private static volatile SocialApiRepository instance;
    private final UserApi api;

    private SocialApiRepository(UserApi userApi) {
        this.api = userApi;
    }

    /**
     * Only the first call's userApi is used. Later calls return the existing instance and ignore
     * their argument, even when it is a different UserApi.
     */
    public static SocialApiRepository getInstance(UserApi userApi) {
        // The outer check skips locking once the instance exists. The inner check, made under the
        // lock, stops two racing threads from both constructing one.
        if (null == instance) {
            synchronized (SocialApiRepository.class) {
                if (null == instance) {
                    instance = new SocialApiRepository(userApi);
                }
            }
        }
        return instance;
    }

    public Call<BaseResult> acceptApprentice(int userId, String apprenticeId, String accessToken) {
        return api.acceptApprentice(userId, apprenticeId, accessToken);
    }

    public Call<BaseResult> addFollowRoom(String roomId, String accessToken) {
        return api.addFollowRoom(roomId, accessToken);
    }

    public Call<BaseResult> addFollowUser(String toUserId, String accessToken) {
        return api.addFollowUser(toUserId, accessToken);
    }

    public Call<BaseResult> addUnFollowRoom(String roomId, String accessToken) {
        return api.addUnFollowRoom(roomId, accessToken);
    }

    public Call<BaseResult> addUnFollowUser(String toUserId, String accessToken) {
        return api.addUnFollowUser(toUserId, accessToken);
    }

    public Call<BaseResult> cancelAccount(String mobile, String smsCode, String reason, String accessToken) {
        return api.cancelAccount(mobile, smsCode, reason, accessToken);
    }

    public Call<CheckCancelAccountResult> checkCancelAccount(String accessToken) {
        return api.checkCancelAccount(accessToken);
    }

    /**
     * This method takes the token first, but the api expects the comment id first.
     */
    public Call<DeleteCommentResult> delCommentById(String accessToken, String id) {
        return api.delCommentById(id, accessToken);
    }

    public Call<BaseResult> dynamicInfoReportRead(String dynamicId, String accessToken) {
        return api.dynamicInfoReportRead(dynamicId, accessToken);
    }

    public Call<EscortVoiceCallUserReslut> escortVoiceAnswer(String callId, String accessToken) {
        return api.escortVoiceAnswer(callId, accessToken);
    }

    public Call<EscortVoiceCallUserReslut> escortVoiceCallUser(int userId, String accessToken) {
        return api.escortVoiceCallUser(userId, accessToken);
    }

    public Call<BaseResult> escortVoiceCancel(String callId, String accessToken) {
        return api.escortVoiceCancel(callId, accessToken);
    }

    public Call<BaseResult> escortVoiceEnd(String callId, String accessToken) {
        return api.escortVoiceEnd(callId, accessToken);
    }

    public Call<BaseResult> escortVoiceRefuse(String callId, String accessToken) {
        return api.escortVoiceRefuse(callId, accessToken);
    }

    public Call<ChatRedPacketProfitResult> getChatRedPacketProfitResult(String accessToken) {
        return api.getChatRedPacketProfitResult(accessToken);
    }

    /**
     * The token moves ahead of the paging values, so the api order is id, token, page, pageSize.
     */
    public Call<DynamicListResult> getCommentList(String id, int page, int pageSize, String token) {
        return api.getCommentList(id, token, page, pageSize);
    }

    /**
     * The api takes the token first, so the order becomes accessToken, page, pageSize, id.
     */
    public Call<BaseListResult<CommentBean>> getComments(int page, int pageSize, String id, String accessToken) {
        return api.getComments(accessToken, page, pageSize, id);
    }

    /**
     * customId goes before the token in the api call, which swaps the first two arguments.
     */
    public Call<CustomIntimacyResult> getCustomIntimacyInfo(String accessToken, int customId, int targetUserId, int customType) {
        return api.getCustomIntimacyInfo(customId, accessToken, targetUserId, customType);
    }

    public Call<CustomNickNameResult> getCustomNicknameInfo(String accessToken, int targetUserId) {
        return api.getCustomNicknameInfo( targetUserId,accessToken);
    }

    public Call<DynamicInteractListResult> getDynamicInfoInteractList(int queryType, int pageNo, String accessToken) {
        return api.getDynamicInfoInteractList(queryType, pageNo, accessToken);
    }

    public Call<DynamicListResult> getDynamicList(int userId, int limit, String accessToken) {
        return api.getDynamicList(userId, limit, accessToken);
    }

    public Call<DynamicListResult> getDynamicTopList(String accessToken) {
        return api.getDynamicTopList(accessToken);
    }

    public Call<EscortIncomeInfoData> getEscortIncomeInfo(String accessToken) {
        return api.getEscortIncomeInfo(accessToken);
    }

    public Call<Message.EscortCall.Data> getEscortVoiceDetail(String callId, String accessToken) {
        return api.escortVoiceDetail(callId, accessToken);
    }

    public Call<FansListResult> getFansList(int page, int pageSize, String accessToken) {
        return api.getFansList(page, pageSize, accessToken);
    }

    public Call<FollowRoomListResult> getFollowRoomList(String accessToken) {
        return api.getFollowRoomList(accessToken);
    }

    /**
     * userId and pageSize move ahead of the token for the api call.
     */
    public Call<FansListResult> getFollowUserList(String accessToken, int userId, int pageSize) {
        return api.getFollowUserList(userId, pageSize, accessToken);
    }

    public Call<SimpleUserResult> getFriendNessInfo(String accessToken, String loginUserId) {
        return api.getFriendNessInfo(accessToken, loginUserId);
    }

    public Call<FriendnessDetailResult> getFriendnessDetail(int userId, String accessToken) {
        return api.getFriendnessDetailResult(userId, accessToken);
    }

    public Call<FriendnessTaskListResult> getFriendnessTaskList(int page, String accessToken) {
        return api.getFriendnessTaskList(page, accessToken);
    }

    /**
     * page moves to the front and sort goes before the token, so the api order is page, giftType,
     * listType, sort, accessToken.
     */
    public Call<GiftListResult> getGiftList(int giftType, int listType, String accessToken, int page, boolean sort) {
        return api.getGiftList(page, giftType, listType, sort, accessToken);
    }

    public Call<DynamicData> getLatestDynamicInfo(int userId, String accessToken) {
        return api.getLatestDynamicInfo(userId, accessToken);
    }

    public Call<NobilityOnlineStateResult> getNobilityOnlineStateResult(String accessToken) {
        return api.getNobilityOnlineStateResult(accessToken);
    }

    public Call<NoviceTaskFinishStatusResult> getNoviceFinishStatusResult(String accessToken) {
        return api.getNoviceFinishStatusResult(accessToken);
    }

    /**
     * Only the given id is sent, and no access token is attached here.
     */
    public Call<RoomOnMicUserResult> getPkFriends(String accessUserId) {
        return api.getPkFriends(accessUserId);
    }

    /**
     * Unlike the other methods, this one reads the token from UserSession when the Call is built
     * instead of taking it as a parameter. The request therefore carries whichever session is
     * current at that moment.
     */
    public Call<RelationshipResult> getRelation(String toUserId) {
        return api.getRelation(toUserId, UserSession.INSTANCE.getAccessToken());
    }

    public Call<BaseListResult<RelationUserItem>> getRelationList(String accessToken, String toUserId) {
        return api.getRelationList(accessToken, toUserId);
    }

    public Call<RichUserIdsResult> getRichIDSResult(String roomId, String accessToken) {
        return api.getRichIDSResult(roomId, accessToken);
    }

    public Call<List<UserInfoResult>> getRoomBlackListResult(String roomId, String accessToken) {
        return api.getRoomBlackListResult(roomId, accessToken);
    }

    public Call<SimpleUserResult> getSimpleUserInfo(String userId, String accessToken) {
        return api.getSimpleUserInfo(userId, accessToken);
    }

    public Call<SummonContentListBean> getSummonContentList(String accessToken) {
        return api.getSummonContentList(accessToken);
    }

    public Call<TrendData> getTrendDetail(String id, String accessToken) {
        return api.getTrendDetail(id, accessToken);
    }

    public Call<TrendListResult> getTrendList(int page, int pageSize, int toUserId, String accessToken) {
        return api.getTrendList(page, pageSize, toUserId, accessToken);
    }

    public Call<UserCallInfoResult> getUserCallInfo(String accessToken) {
        return api.getUserCallInfo(accessToken);
    }

    public Call<SimpleUserResult> getUserDataCardInfo(String accessToken, String fromRoom, String toUserId) {
        return api.getUserDataCardInfo(accessToken, fromRoom, toUserId);
    }

    public Call<UserMeetingListResult> getUserMeetingListResult(int toUserId, int page, String accessToken) {
        return api.getUserMeetingListResult(toUserId, page, accessToken);
    }

    public Call<UserPageResult> getUserPage(String toUserId, String accessToken) {
        return api.getUserPageResult(toUserId, accessToken);
    }

    public Call<NobilityShadowResult> getUserShadowIdStatus(String accessToken) {
        return api.getUserShadowStatus(accessToken);
    }

    public Call<UserTaskFinishProgressResult> getUserTaskDailyProgress(String accessToken) {
        return api.getUserTaskDailyProgress(accessToken);
    }

    public Call<VipCardResult> getVipCard(String accessToken) {
        return api.getVipCard(accessToken);
    }

    public Call<MasterApprenticeStatus> masterApprenticeStatus(String accessToken) {
        return api.masterApprenticeStatus(accessToken);
    }

    public Call<BaseResult> nobilitySwitchShadow(String AccessToken, boolean shadow, String shadowId) {
        return api.nobilitySwitchShadow(AccessToken, shadow, shadowId);
    }

    /**
     * Builds a JSON body with userId under "target_id", toid under "type" and callId under
     * "reason". If the JSON cannot be built, this returns null instead of a Call, so callers must
     * check for null before using it.
     */
    public Call<AccuseResult> reportAdd(int userId, String toid, String callId, String accessToken) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("target_id",userId);
            jsonObject.put("type",toid);
            jsonObject.put("reason",callId);
            // The body goes out as JSON, with the charset given as UTF-8 in the content type.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonObject.toString());
            return api.reportAdd(body,accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public Call<BaseResult> returnVipCard(int cardId, int userId, String accessToken) {
        return api.returnVipCard(cardId, userId, accessToken);
    }

    public Call<SearchRoomResult> searchRoom(String keyword, int page, int pageSize, String accessToken) {
        // The search type is fixed to "room". searchUser calls the same endpoint shape with
        // "user".
        return api.searchRoom("room", keyword, page, pageSize, accessToken);
    }

    public Call<SearchUserResult> searchUser(String keyword, int page, int pageSize, String accessToken) {
        return api.searchUser("user", keyword, page, pageSize, accessToken);
    }

    public Call<SearchUserResult> searchUserResult(String mobile, int page, int pageSize, boolean businessName, String accessToken) {
        return api.searchUserResult(mobile, page, pageSize,businessName,accessToken);
    }

    public Call<BaseResult> sendSmsCode(String mobile, String accessToken) {
        return api.sendSmsCode(mobile, accessToken);
    }

    public Call<SendMessageResult> sentComment(String id, RequestBody body, String accessToken) {
        return api.sentComment(id, body, accessToken);
    }

    public Call<CommentBacks> sentCommentBack(RequestBody body, String accessToken) {
        // The api takes the token before the body, which is the reverse of this signature.
        return api.sentCommentBack(accessToken,body);
    }

    public Call<BaseResult> setNobilityOnline(String accessToken, String online) {
        return api.setNobilityOnlineState(accessToken, online);
    }

    public Call<BaseResult> settingCustomIntimacy(String accessToken, int customId, String param) {
        // customId moves ahead of the token, and param stays last.
        return api.settingCustomIntimacy(customId, accessToken, param);
    }

    public Call<BaseResult> settingCustomNickname(String accessToken, int userId, String param) {
        return api.settingCustomNickname(userId, accessToken, param);
    }

    public Call<BaseResult> showRelationUser(int userType, boolean hide, String accessToken) {
        return api.showRelationUser(userType, hide, accessToken);
    }

    public Call<BaseResult> sndVipCard(int cardId, int userId, int count, String accessToken) {
        return api.sndVipCard(cardId, userId, count, accessToken);
    }

    public Call<UserCallInfoBean> startSummon(String accessToken, String userId) {
        return api.startSummon(accessToken, userId);
    }

    /**
     * The boolean picks the endpoint: true calls trendLike and false calls trendUnLike, both for
     * the trend identified by why.
     */
    public Call<BaseResult> trendLike(String why, boolean id, String accessToken) {
        return id?api.trendLike(why, accessToken):api.trendUnLike(why, accessToken);
    }

    /**
     * roomId moves ahead of the token.
     */
    public Call<BaseResult> userQuitRoom(String accessToken, int roomId) {
        return api.userQuitRoom(roomId, accessToken);
    }

}
