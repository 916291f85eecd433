/*
 * Wraps the room endpoints of RoomService so callers get ready Retrofit Call objects without
 * building the service or finding credentials themselves. Each method passes its arguments to the
 * matching service method and returns the Call unexecuted, so the caller still has to enqueue or
 * execute it. Most methods append UserSession.instance.accessToken, read when the method is called
 * rather than when the Call later runs. The all-gift and private-chat gift lists, car list, head
 * frames, gift modify time, manager list and modifyRoomInfo send no session token from here.
 */
package com.renranex.roar.network.repository

import com.renranex.roar.entity.GiftLastModifyTimeResult
import com.renranex.roar.entity.KoiDetailResult
import unnamed.RoomService
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.CarAllListResult
import com.renranex.roar.result.GiftListResult
import com.renranex.roar.result.HeadFrameListResult
import com.renranex.roar.result.HotRoomListResult
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.result.MyMVPResult
import com.renranex.roar.result.OpenRoomResult
import com.renranex.roar.result.PreEnterRoomResult
import com.renranex.roar.result.RoomAdminsResult
import com.renranex.roar.result.RoomBlackListResult
import com.renranex.roar.result.UserOnlineInfoResult
import com.renranex.roar.result.VipCardsResult
import com.renranex.roar.utils.GiftUtil
import com.renranex.roar.utils.RetrofitClient
import com.renranex.roar.utils.UserSession
import okhttp3.RequestBody
import retrofit2.Call

/**
 * Being a Kotlin object, one shared instance holds the service proxy for the whole process, so
 * every screen goes through the same RoomService.
 */
object RoomRepository {
    /**
     * Built on first access with Kotlin's default synchronized lazy, so RetrofitClient.instance
     * must already be usable at that point; every later call reuses the same proxy.
     */
    private val apiRoomService: RoomService by lazy {
        RetrofitClient.instance.create(RoomService::class.java)
    }

    fun agreeRelationInvite(
        invite: Int
    ): Call<BaseResult> {
        return apiRoomService.agreeRelationInvite(invite,UserSession.instance.accessToken)
    }

    fun createRoom(): Call<OpenRoomResult> {
        return apiRoomService.createRoom(UserSession.instance.accessToken)
    }

    fun getAllGiftList(): Call<GiftListResult> {
        // Read through the Java-style property allGiftList, so each access calls the service
        // getter again and Retrofit hands back a fresh Call that can be executed once.
        return apiRoomService.allGiftList
    }

    fun getBagGiftList(): Call<GiftListResult> {
        return apiRoomService.getBagGiftList(UserSession.instance.accessToken)
    }

    fun getCarAll(): Call<CarAllListResult> {
        return apiRoomService.getCarAll()
    }

    fun getFuckOff(
        id: Int,
        user_id: Int,
        time: Int
    ): Call<BaseResult> {
        // The arguments go through in declared order with the token last. getKick and getShutup
        // share the same id, user_id, time shape, so swapping two Ints would still compile and
        // would silently act on the wrong user or room.
        return apiRoomService.getFuckOff(id,user_id,time, UserSession.instance.accessToken)
    }

    fun getFuckOffList(
        anchor_id: Int
    ): Call<List<RoomBlackListResult.BlackItem>> {
        // Like getRoomKickList and getShutupList, this decodes straight to a list of BlackItem
        // instead of a wrapper result, so there is no status field to check on success.
        return apiRoomService.getFuckOffList(anchor_id,UserSession.instance.accessToken)
    }

    fun getGiftJinLiCome(
        room_id: Int
    ): Call<KoiDetailResult> {
        return apiRoomService.getGiftJinLiCome(room_id,UserSession.instance.accessToken)
    }

    fun getGiftLastModifyTIme(): Call<GiftLastModifyTimeResult> {
        return apiRoomService.getGiftLastModifyTime()
    }

    fun getHeadFrameList(): Call<HeadFrameListResult> {
        return apiRoomService.getHeadFrameList()
    }

    fun getKick(
        id: Int,
        user_id: Int,
        time: Int
    ): Call<BaseResult> {
        return apiRoomService.getKick(id,user_id,time, UserSession.instance.accessToken)
    }

    fun getManagers(
        id: Int
    ): Call<RoomAdminsResult> {
        // Only the room id is sent, with nothing taken from UserSession, so this lookup goes out
        // the same way whether or not a session is active.
        return apiRoomService.getManagers(id)
    }

    fun getMyMVP(
        room_id: Int
    ): Call<MyMVPResult> {
        return apiRoomService.getMyMVP(room_id,UserSession.instance.accessToken)
    }

    fun getPreEnterRoom(
        id: Int,
        type: String
    ): Call<PreEnterRoomResult> {
        return apiRoomService.getPreEnterRoom(id,type,UserSession.instance.accessToken)
    }

    fun getPriChatGiftList(): Call<GiftListResult> {
        return apiRoomService.priChatGiftList
    }

    fun getRandomRoom(
        is_following: Int
    ): Call<PreEnterRoomResult> {
        return apiRoomService.getRandomRoom(is_following,UserSession.instance.accessToken)
    }

    fun getRoomInfo(
        id: Int,
        password: String
    ): Call<LiveRoomInfoResult> {
        // The password is forwarded exactly as given, next to the session token, with no check or
        // encoding here.
        return apiRoomService.getRoomInfo(id,password,UserSession.instance.accessToken)
    }

    fun getRoomKickList(
        room_id: Int
    ): Call<List<RoomBlackListResult.BlackItem>> {
        return apiRoomService.getRoomKickList(room_id, UserSession.instance.accessToken)
    }

    fun getRoomList(): Call<HotRoomListResult> {
        return apiRoomService.getRoomList(UserSession.instance.accessToken)
    }
    //禁言
    fun getShutup(
        id: Int,
        user_id: Int,
        time: Int
    ): Call<BaseResult> {
        return apiRoomService.getShutup(id,user_id,time, UserSession.instance.accessToken)
    }

    fun getShutupList(
        anchor_id: Int
    ): Call<List<RoomBlackListResult.BlackItem>> {
        return apiRoomService.getShutupList(anchor_id, UserSession.instance.accessToken)
    }
    //将用户从踢人黑名单移除
    fun getUnFuckOff(
        id: Int,
        user_id: Int
    ): Call<BaseResult> {
        return apiRoomService.getUnFuckOff(id,user_id, UserSession.instance.accessToken)
    }
    //将用户从踢出房间黑名单移除
    fun getUnKick(
        room_id: Int,
        user_id: Int
    ): Call<BaseResult> {
        return apiRoomService.getUnKick(room_id,user_id, UserSession.instance.accessToken)
    }
    //将用户从禁言黑名单中移除
    fun getUnShutup(
        room_id: Int,
        user_id: Int
    ): Call<BaseResult> {
        return apiRoomService.getUnShutup(room_id, user_id, UserSession.instance.accessToken)
    }

    fun getUserOnlineInfo(
        id: Int
    ): Call<UserOnlineInfoResult> {
        return apiRoomService.getUserOnlineInfo(id, UserSession.instance.accessToken)
    }

    fun getVipCardsList(): Call<VipCardsResult> {
        return apiRoomService.getVipCardsList(UserSession.instance.accessToken)
    }

    fun modifyRoomInfo(
        room_id: Int,
        name: String?,
        password: String,
        body: RequestBody
    ): Call<BaseResult> {
        // Unlike most calls here, the access token is the caller's: ModifyRoomVM passes it as name.
        return apiRoomService.modifyRoomInfo(room_id, name, password, body)
    }

    fun openRoom(
        id: Int
    ): Call<OpenRoomResult> {
        return apiRoomService.openRoom(id, UserSession.instance.accessToken)
    }

    fun openRoomWithTopic(
        id: Int,
        body: RequestBody
    ): Call<OpenRoomResult> {
        return apiRoomService.openRoomWithTopic(id, UserSession.instance.accessToken, body)
    }

    fun refuseRelationInvite(
        invite: Int
    ): Call<BaseResult> {
        return apiRoomService.refuseRelationInvite(invite, UserSession.instance.accessToken)
    }

    /**
     * gift_id has a default but sits before required parameters, so a caller that leaves it out
     * must name giftIds and multi_query in the call.
     */
    fun sendGiftV2(
        scene: GiftUtil.SendGiftScene,
        anchor_id: Int,
        room_id: String?,
        gift_id: Int? = null,
        giftIds: String,
        multi_query: Boolean
    ): Call<BaseResult> {
        // The service takes giftIds before gift_id, the reverse of this method's parameter order,
        // so keep this mapping in step with both signatures when either one changes.
        return apiRoomService.sendGiftV2(
            scene,
            anchor_id,
            room_id,
            giftIds,
            gift_id,
            multi_query,
            UserSession.instance.accessToken
        )
    }

    fun startInteractive(
        id: Int,
        menuId: String,
        target: String,
        another_id:String?,
    ): Call<BaseResult> {
        // Only SEAT_ALL_USER uses the overload without another_id. SINGLE_USER and every other
        // target use the overload that carries another_id, even when it is null; for example,
        // target SINGLE_USER with another_id "42" reaches the five-argument form.
        return if(target.equals("SEAT_ALL_USER")){
            apiRoomService.startInteractive(id, menuId, target, UserSession.instance.accessToken)
        }else if(target.equals("SINGLE_USER")){
            apiRoomService.startInteractive(id, menuId, target, another_id, UserSession.instance.accessToken)
        }else{
            apiRoomService.startInteractive(id, menuId, target, another_id, UserSession.instance.accessToken)
        }
    }
}
