/*
 * Builds unexecuted Retrofit Calls for the app's server endpoints through one MainService proxy,
 * covering rooms, ranks, wallet, follows, CP pairing, summons, dress-up, slots, certification and
 * content review. The proxy is created lazily from RetrofitClient's shared instance. Most methods
 * simply forward their arguments, often adding UserSession.accessToken as it stands at the moment
 * the Call is built. No method here executes or enqueues anything; the caller owns each returned
 * Call and decides when to run or cancel it. checkFromShuMei is the one method that assembles its
 * own JSON body, from session data, cached device info and the anti-fraud SDK's device id.
 */
package com.renranex.roar.network.repository

import com.ishumei.smantifraud.SmAntiFraud
import com.renranex.roar.config.KeyConfig
import com.renranex.roar.config.ServerUrls
import com.renranex.roar.entity.DrawLotteryResult
import com.renranex.roar.entity.EnterRoomInfo
import com.renranex.roar.entity.GiftLastModifyTimeResult
import com.renranex.roar.entity.HomeTabData
import com.renranex.roar.entity.LoveMatchData
import com.renranex.roar.entity.LoveUserData
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.entity.SameCityListResult
import com.renranex.roar.entity.SummoningListResult
import com.renranex.roar.entity.ToolBannerList
import com.renranex.roar.entity.UserCallInfoBean
import com.renranex.roar.entity.UserIMExtraInfo
import com.renranex.roar.network.api.MainService
import com.renranex.roar.result.ApplyAliCertifyResult
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.CDDataResult
import com.renranex.roar.result.CPCardDetailResult
import com.renranex.roar.result.CPReportResult
import com.renranex.roar.result.CPTaskDetailResult
import com.renranex.roar.result.ConsumeDetailListResult
import com.renranex.roar.result.CpIDSResult
import com.renranex.roar.result.CpOkUnReadListResult
import com.renranex.roar.result.CpRequestListResult
import com.renranex.roar.result.CpUserListResult
import com.renranex.roar.result.DeviceInfoResult
import com.renranex.roar.result.DynamicInteractUnreadInfoListResult
import com.renranex.roar.result.FavRoomListResult
import com.renranex.roar.result.FinanceInfoResult
import com.renranex.roar.result.FollowStatusResult
import com.renranex.roar.result.FrameListResult
import com.renranex.roar.result.GetEvaluateResult
import com.renranex.roar.result.HotRoomListResult
import com.renranex.roar.result.HudongRoomResult
import com.renranex.roar.result.LoveWallListResult
import com.renranex.roar.result.MeetingSayHiPersonListResult
import com.renranex.roar.result.MeetingSayHiUnReadListResult
import com.renranex.roar.result.MyFollowedListResult
import com.renranex.roar.result.OfficailRecommRoomListResult
import com.renranex.roar.result.RankListResult
import com.renranex.roar.result.RecommModuleMoreRoomsResult
import com.renranex.roar.result.RecommRoomForYouListResult
import com.renranex.roar.result.RecommRoomTopListResult
import com.renranex.roar.result.ShuMeiRetResult
import com.renranex.roar.result.SlotAwardResult
import com.renranex.roar.result.SlotStatusResult
import com.renranex.roar.result.SummonMsgListResult
import com.renranex.roar.result.SummonResponseResult
import com.renranex.roar.result.SwitchResult
import com.renranex.roar.result.UserCountResult
import com.renranex.roar.result.UserInfoResult
import com.renranex.roar.result.VipCardRoomListResult
import com.renranex.roar.result.WithdrawListResult
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.utils.LogUtils
import com.renranex.roar.utils.RetrofitClient
import com.renranex.roar.utils.UserSession

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONArray
import org.json.JSONObject

import retrofit2.Call

object ApiRepository {

    /**
     * lazy uses its default synchronized mode, so concurrent first accesses share one proxy. If
     * RetrofitClient.getInstance() or create throws, the property stays uninitialized and the next
     * access tries again.
     */
    private val apiMainService: MainService by lazy {
        RetrofitClient.getInstance().create(MainService::class.java)
    }

    /**
     * Sends no token, like getYuleRooms below; both calls parse into the same HudongRoomResult
     * type.
     */
    fun getHudongRooms(): Call<HudongRoomResult> {
        return apiMainService.getHudongRooms()
    }

    fun getYuleRooms(): Call<HudongRoomResult> {
        return apiMainService.getYuleRooms()
    }

    /**
     * The token is read when this method runs, not when the Call executes. A Call built before a
     * login or logout still carries the token that was current then.
     */
    fun getFinance(): Call<FinanceInfoResult> {
        return apiMainService.getFinance(UserSession.accessToken)
    }

    @JvmStatic
    fun getMorningCall(): Call<GetEvaluateResult> {
        return apiMainService.getMorningCall(UserSession.accessToken)
    }
    /**
     * Uses a different endpoint from getMorningCall but parses into the same GetEvaluateResult
     * type, so callers can share handling code.
     */
    fun getEvaluate(): Call<GetEvaluateResult> {
        return apiMainService.getEvaluate(UserSession.accessToken)
    }

    fun exchange(id: Long): Call<BaseResult> {
        return apiMainService.exchange(id, UserSession.accessToken)
    }

    /**
     * All four payout fields are forwarded unchanged in the order shown, with the token last. Any
     * checks on amount or account must happen before this call.
     */
    fun withdraw(amount: Long, way: String, account: String, account_name: String): Call<BaseResult> {
        return apiMainService.withdraw(amount, way, account, account_name, UserSession.accessToken)
    }

    fun getWithDrawList(pageNum: Int, pageSize: Int): Call<WithdrawListResult> {
        return apiMainService.getWithDrawList(UserSession.accessToken, pageNum, pageSize)
    }

    /**
     * getFenbeiDetail, getDimensionalGemDetail and getIncomeDetail all hit one service method.
     * They differ only in the leading literal: "BALANCE", "GEM" or "INCOME".
     */
    fun getFenbeiDetail(pageNum: Int, pageSize: Int): Call<ConsumeDetailListResult> {
        return apiMainService.getFenbeiDetail("BALANCE", UserSession.accessToken, pageNum, pageSize)
    }

    fun getDimensionalGemDetail(pageNum: Int, pageSize: Int): Call<ConsumeDetailListResult> {
        return apiMainService.getFenbeiDetail("GEM", UserSession.accessToken, pageNum, pageSize)
    }

    fun getIncomeDetail(pageNum: Int, pageSize: Int): Call<ConsumeDetailListResult> {
        return apiMainService.getFenbeiDetail("INCOME", UserSession.accessToken, pageNum, pageSize)
    }

    fun getRoomRealTimeRank(roomType: String): Call<RankListResult> {
        return apiMainService.getRoomRealTimeRank(roomType, UserSession.accessToken)
    }

    /**
     * Unlike getRoomRealTimeRank, this request carries no session token. type and cycle are passed
     * through as raw strings.
     */
    fun getRank(type: String, cycle: String): Call<RankListResult> {
        return apiMainService.getRank(type, cycle)
    }

    /**
     * The caller supplies the token, which may be null, instead of this method reading
     * UserSession.
     */
    fun getOfficialRecommRoomTop(token: String?): Call<RecommRoomTopListResult> {
        return apiMainService.getOfficialRecommRoomTop2(token)
    }

    fun getOfficialRecommRoomData(cursor: String?): Call<OfficailRecommRoomListResult> {
        return apiMainService.getOfficialRecommRoomData(cursor)
    }

    /**
     * Both branches request "DEFAULT_STYLE". For example, with cursor "c1" and pageSize 20 the
     * service receives 20, while with a null cursor it receives 0 and a null cursor.
     */
    fun getCategoryRoomList(pageNum: Int, pageSize: Int, cursor: String?, isLike: Boolean?, token: String?, menuId: String): Call<RecommRoomForYouListResult> {
        // without a cursor the page size is sent as 0
        return if (cursor != null) {
            apiMainService.getCategoryRoomList(pageNum, pageSize, cursor, "DEFAULT_STYLE", menuId, token)
        } else {
            apiMainService.getCategoryRoomList(pageNum, 0, cursor, "DEFAULT_STYLE", menuId, token)
        }
    }

    /**
     * Calls the same service method name as getCategoryRoomList, but with the
     * "LIAN_MAI_JIAO_YOU_STYLE" style and the isLike flag.
     */
    fun getLianMaiJiaoYouRoomList(pageNum: Int, pageSize: Int, isLike: Boolean, token: String?, menuId: String): Call<RecommRoomForYouListResult> {
        return apiMainService.getCategoryRoomList(pageNum, pageSize, isLike, "LIAN_MAI_JIAO_YOU_STYLE", menuId, token)
    }

    /**
     * This overload forwards an explicit token. The overload below sends no token argument at all.
     */
    fun getRecommDataRoomForYou(pageNum: Int, pageSize: Int, cursor: String?, token: String): Call<RecommRoomForYouListResult> {
        return apiMainService.getRecommDataRoomForYou(pageNum, pageSize, cursor, token)
    }

    fun getRecommDataRoomForYou(pageNum: Int, pageSize: Int, cursor: String?): Call<RecommRoomForYouListResult> {
        return apiMainService.getRecommDataRoomForYou(pageNum, pageSize, cursor)
    }

    fun geHotRoomData(): Call<HotRoomListResult> {
        return apiMainService.geHotRoomData()
    }

    /**
     * A null id is forwarded as-is; what the server does with it is up to the service.
     */
    fun getNewRoomRecommModuleRooms(pageNum: Int, pageSize: Int, id: String?): Call<RecommModuleMoreRoomsResult> {
        return apiMainService.getNewRoomRecommModuleRooms(pageNum, pageSize, id)
    }

    /**
     * The cursor may be null, which lets the caller ask for the first page.
     */
    fun getRecommModuleMoreRoomData(id: String, cursor: String?): Call<RecommModuleMoreRoomsResult> {
        return apiMainService.getRecommModuleRooms(id, cursor)
    }

    fun geVipCardRoomData(token: String): Call<VipCardRoomListResult> {
        return apiMainService.geVipCardRoomData(token)
    }

    //寻爱墙
    fun getLoveWallData(): Call<LoveWallListResult> {
        return apiMainService.getLoveWallData()
    }

    /**
     * Sends no session token, so it can be used before the user's own session matters. inviteCode
     * may be null.
     */
    fun getInviteEnterRoomInfo(inviteCode: String?): Call<EnterRoomInfo> {
        return apiMainService.getInviteEnterRoomInfo(inviteCode)
    }

    //获取收藏房间
    fun geFavRoomData(): Call<FavRoomListResult> {
        return apiMainService.geFavRoomData(UserSession.accessToken)
    }

    //关注用户
    fun addFollow(userId: Int): Call<BaseResult> {
        // The user id is an Int here, while getFollowedStatus takes the id as a String.
        return apiMainService.addFollow(userId, UserSession.accessToken)
    }

    //取消关注用户
    fun deleteFollow(userId: Int): Call<BaseResult> {
        return apiMainService.deleteFollow(userId, UserSession.accessToken)
    }

    fun getFollowedStatus(userid: String): Call<FollowStatusResult> {
        return apiMainService.getFollowStatus(userid, UserSession.accessToken)
    }

    //获取我关注的人列表
    fun getMyFollowed(pageNum: Int, pageSize: Int): Call<MyFollowedListResult> {
        return apiMainService.getMyFollowed(pageNum, pageSize, UserSession.accessToken)
    }

    //获取最近在线的好友
    fun getOnlineFriends(): Call<MyFollowedListResult> {
        return apiMainService.geOnlineFriends(UserSession.accessToken)
    }

    fun getCPTaskDetail(userId: String): Call<CPTaskDetailResult> {
        return apiMainService.getCPTaskDetail(userId, UserSession.accessToken)
    }

    fun getCPCardDetail(taskId: String): Call<CPCardDetailResult> {
        return apiMainService.getCPCardDetail(taskId, UserSession.accessToken)
    }

    fun doCard(taskId: String): Call<BaseResult> {
        return apiMainService.doCard(taskId, UserSession.accessToken)
    }

    fun getCPReport(task_id: String): Call<CPReportResult> {
        return apiMainService.getCPReport(task_id, UserSession.accessToken)
    }

    fun getDynamicInteractUnReadInfo(): Call<DynamicInteractUnreadInfoListResult> {
        return apiMainService.getDynamicInteractUnReadInfo(UserSession.accessToken)
    }

    //举报动态
    fun accuseDynamicInfo(dataId: String?, type: String?, content: String?): Call<BaseResult> {
        // This report goes out without a session token, and all three fields may be null.
        return apiMainService.accuseDynamicInfo(dataId, type, content)
    }

    fun deleteDynamicInfo(dynamicInfoId: String): Call<BaseResult> {
        return apiMainService.deleteDynamicInfo(dynamicInfoId, UserSession.accessToken)
    }



    fun loadToolBanner(): Call<ToolBannerList> {
        return apiMainService.loadToolBanner(UserSession.accessToken)
    }

    /**
     * The response is a bare map from string keys to tool lists, with no BaseResult wrapper, so
     * there are no status fields to check.
     */
    fun loadAllToolList(): Call<Map<String, List<MyToolItem>>> {
        return apiMainService.loadAllToolList(UserSession.accessToken)
    }

    fun loadMyToolList(type: String? = null): Call<Map<String, List<MyToolItem>>> {
        return apiMainService.loadMyToolList(type,UserSession.accessToken)
    }

    /**
     * Sends no session token, and type may be null.
     */
    fun getNoviceGift(show: Boolean, type: String?): Call<BaseResult> {
        return apiMainService.getNoviceGift(show, type)
    }

    fun getAllFrames(): Call<FrameListResult> {
        return apiMainService.getAllFrames()
    }

    /**
     * Uses the getUserCp service overload that has no user id. The getUserCp method further down
     * passes a userId as well. Paging values may be null in both.
     */
    fun getAllUserCp(page: Int?, pageSize: Int?): Call<CpUserListResult> {
        return apiMainService.getUserCp(UserSession.accessToken, page, pageSize)
    }

    fun getMyFans(pageNum: Int, pageSize: Int): Call<MyFollowedListResult> {
        return apiMainService.getMyFans(pageNum, pageSize,UserSession.accessToken)
    }

    /**
     * The caller passes the token explicitly instead of this method reading UserSession.
     */
    fun getMenuList(groupName: String, token: String): Call<HomeTabData> {
        return apiMainService.getMenuList(groupName, token)
    }

    fun getCpRequestList(page: Int?, pageSize: Int?): Call<CpRequestListResult> {
        return apiMainService.getCpRequestList(UserSession.accessToken, page, pageSize)
    }

    fun getCpUnReadList(): Call<CpRequestListResult> {
        return apiMainService.getCpUnReadList(UserSession.accessToken)
    }

    @JvmStatic
    fun agreeCpRequest(userId: String?): Call<BaseResult> {
        return apiMainService.agreeCpRequest(userId, UserSession.accessToken)
    }

    /**
     * The reply is parsed as CDDataResult rather than BaseResult, unlike the other say-hi calls.
     */
    fun meetingSayHi(userId: Int, message: String): Call<CDDataResult> {
        return apiMainService.meetingSayHi(userId, message, UserSession.accessToken)
    }

    fun getMyLivePersonList(page: Int, pageSize: Int): Call<MeetingSayHiPersonListResult> {
        return apiMainService.getMyLikePersonList(page, pageSize, UserSession.accessToken)
    }

    fun getRecvSayHiUserList(page: Int, pageSize: Int): Call<MeetingSayHiPersonListResult> {
        return apiMainService.getRecvSayHiUserList(page, pageSize, UserSession.accessToken)
    }

    fun meetingReplySayHi(userId: Int): Call<BaseResult> {
        return apiMainService.meetingReplySayHi(userId, UserSession.accessToken)
    }

    fun getRecomSameCityList(token: String): Call<SameCityListResult> {
        return apiMainService.getRecomSameCityList(token)
    }

    /**
     * ids arrives as a ready-made RequestBody, so the caller chooses its content type and
     * encoding.
     */
    fun getSameCityList(province: String, dimen: String, page: Int, ids: RequestBody,token: String): Call<SameCityListResult> {
        return apiMainService.getSameCityList(province, dimen, page, ids, token)
    }

    fun meetingSayHiUnReadTotal(): Call<MeetingSayHiUnReadListResult> {
        return apiMainService.meetingSayHiUnReadTotal(UserSession.accessToken)
    }

    /**
     * cancelSummon and resetSummon send no session token and both return the updated
     * UserCallInfoBean.
     */
    fun cancelSummon(callId: String?): Call<UserCallInfoBean> {
        return apiMainService.cancelSummon(callId)
    }

    fun resetSummon(callId: String?): Call<UserCallInfoBean> {
        return apiMainService.resetSummon(callId)
    }


    fun getSummoningList(): Call<SummoningListResult> {
        return apiMainService.getSummoningList(UserSession.accessToken)
    }

    fun getRequestDeviceInfo(): Call<DeviceInfoResult> {
        return apiMainService.requestDeviceInfo(UserSession.accessToken)
    }

    fun requestCPUserIDS(): Call<CpIDSResult> {
        return apiMainService.requestCPUserIDS(UserSession.accessToken)
    }

    /**
     * ids is sent as a single string, so the caller must already have joined the ids into the
     * format the server expects. The reply maps string keys to extra IM info.
     */
    fun requestIMExtraUserInfoByIDS(ids: String): Call<Map<String, UserIMExtraInfo>> {
        return apiMainService.requestIMExtraUserInfoByIDS(UserSession.accessToken, ids)
    }

    fun personalDressLastModify(): Call<GiftLastModifyTimeResult> {
        return apiMainService.personalDressLastModify(UserSession.accessToken)
    }

    /**
     * type selects which kind of dress item id is being bought. The change* methods below then
     * apply an item by id.
     */
    fun personalDressBuyType(type: String, id: Int): Call<BaseResult> {
        return apiMainService.personalDressBuyType(type, id, UserSession.accessToken)
    }

    fun changeFrame(id: Int): Call<BaseResult> {
        return apiMainService.changeFrame(id, UserSession.accessToken)
    }

    fun changeFloatingScreen(id: Int): Call<BaseResult> {
        return apiMainService.changeFloatingScreen(id, UserSession.accessToken)
    }

    fun changeBubble(id: Int): Call<BaseResult> {
        return apiMainService.changeBubble(id, UserSession.accessToken)
    }

    fun changeCar(id: Int): Call<BaseResult> {
        return apiMainService.changeCar(id, UserSession.accessToken)
    }

    /**
     * Calls the service overload that adds userId between the token and the paging values.
     */
    fun getUserCp(userId: Int?, page: Int?, pageSize: Int?): Call<CpUserListResult> {
        return apiMainService.getUserCp(UserSession.accessToken, userId, page, pageSize)
    }

    fun getCPDlgSwitch(): Call<SwitchResult> {
        return apiMainService.getCPDlgSwitch(UserSession.accessToken)
    }

    fun setCPDlgSwitch(open: Boolean): Call<BaseResult> {
        return apiMainService.setCPDlgSwitch(open, UserSession.accessToken)
    }

    fun sendChat(userId: String): Call<BaseResult> {
        return apiMainService.sendChat(userId, UserSession.accessToken)
    }

    /**
     * The response type is Any, so Retrofit's converter decides the runtime shape and callers must
     * cast it. No session token is sent.
     */
    fun privateChatState(receiverId: Int, state: Int, senderId: String?): Call<Any> {
        return apiMainService.privateChatState(receiverId, state, senderId)
    }

    /**
     * Every activation field is nullable and sent without a session token.
     */
    fun requestActivation(name: String?, identify: String?, phone: String?, smsCode: String?, tenantCode: String?): Call<BaseResult> {
        return apiMainService.requestActivation(name, identify, phone, smsCode, tenantCode)
    }

    @JvmStatic
    fun getSlotStatus(): Call<SlotStatusResult> {
        return apiMainService.getSlotStatus(UserSession.accessToken)
    }

    /**
     * The heartbeat shares SlotStatusResult with getSlotStatus, so both can update the same slot
     * state.
     */
    fun getSlotHeartbeat(): Call<SlotStatusResult> {
        return apiMainService.getSlotHeartbeat(UserSession.accessToken)
    }

    fun getSlotAwards(): Call<SlotAwardResult> {
        return apiMainService.getSlotAwards(UserSession.accessToken)
    }

    fun getSlotRet(): Call<DrawLotteryResult> {
        return apiMainService.getSlotRet(UserSession.accessToken)
    }

    fun dissUser(roomid: String): Call<BaseResult> {
        return apiMainService.dissUser(roomid, UserSession.accessToken)
    }

    fun getMyCpInfo(): Call<UserInfoResult> {
        return apiMainService.getMyCpInfo(UserSession.accessToken)
    }

    /**
     * The summon response, reply and response-list calls send no session token. Their ids may be
     * null.
     */
    fun getResponsesSummon(calId: String?, cpUserId: String?): Call<SummonResponseResult> {
        return apiMainService.getResponsesSummon(calId, cpUserId)
    }

    fun getUserCallResponsesInfoList(calId: String?): Call<SummonMsgListResult> {
        return apiMainService.getUserCallResponsesInfoList(calId)
    }

    /**
     * Here the token is the first argument, ahead of the call id and the rating fields.
     */
    fun submitEvaluate(call_id: String, goodValue: Boolean, rating: Int): Call<BaseResult> {
        return apiMainService.submitEvaluate(UserSession.accessToken, call_id, goodValue, rating)
    }

    fun getReplySummon(callId: String?, cpUserId: String?): Call<BaseResult> {
        return apiMainService.getReplySummon(callId, cpUserId)
    }

    fun publishCpLittlePaper(content: String?): Call<BaseResult> {
        return apiMainService.publishLittlePaper(UserSession.accessToken, content)
    }

    fun deleteCpPaper(): Call<BaseResult> {
        return apiMainService.deleteCpPaper(UserSession.accessToken)
    }

    /**
     * getLoveMatchUser and getLoveMatchUsers both take the token from the caller and parse into
     * different result types.
     */
    fun getLoveMatchUser(token: String): Call<LoveUserData> {
        return apiMainService.getLoveMatchUser(token)
    }

    fun getLoveMatchUsers(token: String): Call<LoveMatchData> {
        return apiMainService.getLoveMatchUsers(token)
    }

    fun requestMatchOkUnreadList(): Call<CpOkUnReadListResult> {
        return apiMainService.requestOkUnreadList(UserSession.accessToken)
    }

    fun clearUserCpUnRead(userId: String?): Call<BaseResult> {
        return apiMainService.clearUserCpUnRead(userId, UserSession.accessToken)
    }

    /**
     * Both user ids may be null and no session token is sent.
     */
    fun oneDayCpBuild(from: String?, to: String?): Call<BaseResult> {
        return apiMainService.oneDayCpBuild(from, to)
    }

    fun requestCp(userCpId: String?): Call<BaseResult> {
        return apiMainService.requestCp(userCpId, UserSession.accessToken)
    }

    fun requestUserCount(): Call<UserCountResult> {
        return apiMainService.requestUserCount(UserSession.accessToken)
    }

    fun userCpRequestIgonre(userCpId: String?): Call<BaseResult> {
        return apiMainService.userCpRequestIgonre(userCpId, UserSession.accessToken)
    }

    fun userCpRequestIgonreAll(): Call<BaseResult> {
        return apiMainService.userCpRequestIgonreAll(UserSession.accessToken)
    }

    fun nofySwtich(type: String, value: Boolean): Call<BaseResult> {
        return apiMainService.nofySwtich(type, value, UserSession.accessToken)
    }

    fun nofySwtichApprentice(type: String, value: Boolean): Call<BaseResult> {
        return apiMainService.nofySwtichApprentice(type, value, UserSession.accessToken)
    }

    /**
     * The id from ServerUrls.getAliPayId() is read on every call and sent ahead of the token and
     * identity fields. callBack is forwarded unchanged.
     */
    fun applyAlipayCertify(name: String, cardId: String, callBack: String): Call<ApplyAliCertifyResult> {
            return apiMainService.applyAlipayCertify(ServerUrls.getAliPayId(), UserSession.accessToken, name, cardId, callBack)
    }

    /**
     * Same as applyAlipayCertify, with an extra isMfEnabled flag passed between cardId and
     * callBack.
     */
    fun applyAlipayCertifyV2(name: String, cardId: String, isMfEnabled: Boolean, callBack: String): Call<ApplyAliCertifyResult> {
        return apiMainService.applyAlipayCertifyV2(ServerUrls.getAliPayId(), UserSession.accessToken, name, cardId, isMfEnabled, callBack)
    }

    fun showRelationshipSwitch(isClose: Boolean): Call<BaseResult> {
        return apiMainService.showRelationshipSwitch(isClose, UserSession.accessToken)
    }

    fun doCertify(certify_id: String): Call<BaseResult> {
        return apiMainService.doCertify(certify_id, UserSession.accessToken)
    }

    //数美文本/图片审核
    fun checkFromShuMei(contentType: String, content: String, receiveTokenId: String?): Call<ShuMeiRetResult> {
        // Only "img" and "txt" are handled. For "img" the content goes into an imgs array and the
        // type becomes DEFAULT. For "txt" it goes under text together with the nickname, and the
        // type stays SOCIAL. Any other value skips both branches: the URL and type keep their
        // initial values and only the common fields are sent.
        var shuMeiUrl = ""
        val params = JSONObject()
        var categoryStr = "SOCIAL"
        when (contentType) {
            "img" -> {
                shuMeiUrl = ServerUrls.getShuMeiUrlImg()
                val imgArray = JSONArray()
                val imgObj = JSONObject()
                imgObj.put("img", content)
                // tokenId is the numeric user id turned into a string, not the access token.
                imgObj.put("tokenId", UserSession.userId.toString())
                // btId is built from System.currentTimeMillis() when the body is assembled, giving
                // each image entry a time-based id.
                imgObj.put("btId", System.currentTimeMillis().toString())
                imgArray.put(imgObj)
                params.put("channel", "MESSAGE")
                params.put("imgs", imgArray)
                categoryStr = "DEFAULT"
            }
            "txt" -> {
                shuMeiUrl = ServerUrls.getShuMeiUrlText()
                params.put("text", content)
                params.put("tokenId",UserSession.userId.toString())
                params.put("channel", "MESSAGE")
                val info = UserSession.getUserInfo()
                // If there is no user info or the nickname is null, Android's JSONObject.put
                // removes the key instead of writing a JSON null.
                params.put("nickname",info?.nickname)
            }
        }

        //所属业务
        params.put("role",UserSession.shuMeiRole)
        //IP地址
        val deviceResult = CacheStore.getDeviceInfoResult()
        // When CacheStore holds no device info yet, the body is sent without an ip field.
        deviceResult?.let {
            params.put("ip", it.ip)
        }
        //设备唯一码
        params.put("deviceId", SmAntiFraud.getDeviceId())

        // The receiver's token id is added only when given, so one-sided checks carry no
        // receiveTokenId key.
        if (receiveTokenId!=null){
            params.put("receiveTokenId",receiveTokenId)
        }

        // params is nested under "data", while accessKey and type sit at the top level, for
        // example {"data":{"text":…,"channel":"MESSAGE"},"accessKey":…,"type":"SOCIAL"}.
        val jsonData = JSONObject()
        jsonData.put("data", params)
        jsonData.put("accessKey", KeyConfig.secretKey)
        jsonData.put("type", categoryStr)

        // This is OkHttp 3's create(MediaType, String) form. The charset in the media type sets
        // how the JSON string is encoded into bytes.
        val body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonData.toString()
        )
        // the access key is left out of the log
        LogUtils.i("xxxx", params.toString())
        // The full URL chosen above is passed to the service, so the same service method serves
        // both image and text checks.
        return apiMainService.checkTextFromShuMei(shuMeiUrl, body)
    }

    /**
     * welcomeUserId is forwarded with the current session token.
     */
    fun guideIntoRoom(welcomeUserId: String): Call<BaseResult> {
        return apiMainService.guideIntoRoom(welcomeUserId, UserSession.accessToken)
    }

}
