/*
 * Forwards spy game actions for a room to a lazily created GameService, adding
 * UserSession.accessToken to each call. The token is read at call time, so each request carries
 * whatever the session holds at that moment.
 */
package com.renranex.roar.network.repository

import com.renranex.roar.utils.RetrofitClient
import com.renranex.roar.utils.UserSession

import unnamed.GameService

object GameRepository {


    /**
     * Built once, on first use, from the shared RetrofitClient instance.
     */
    private val apiGameServiceLazy = lazy {
        RetrofitClient.getInstance().create(GameService::class.java)
    }

    private val apiGameService: GameService get() = apiGameServiceLazy.value

    fun spyGameOn(roomId:Int) = apiGameService.spyGameOn(roomId, UserSession.accessToken)//签到
    fun spyGameOff(roomId:Int) = apiGameService.spyGameOff(roomId, UserSession.accessToken)//取消签到
    fun spyGameJoin(roomId:Int) = apiGameService.spyGameJoin(roomId, UserSession.accessToken)//加入游戏
    fun startSpyGame(roomId:Int) = apiGameService.startSpyGame(roomId, UserSession.accessToken)//开始游戏
    fun skipSpeaking(roomId:Int) = apiGameService.skipSpeaking(roomId, UserSession.accessToken)//跳过发言
    /**
     * voteToUser may be null and is passed through unchanged.
     */
    fun voteSpyGame(roomId:Int,voteToUser:String?) = apiGameService.voteSpyGame(roomId,voteToUser, UserSession.accessToken)//投票
    fun exitRoomSpy(roomId:Int) = apiGameService.exitSpyGame(roomId, UserSession.accessToken)//退出房间
    fun getRoomSpy(roomId:Int) = apiGameService.getRoomSpy(roomId, UserSession.accessToken)//获取房间里的卧底游戏状态
    fun getSpyUserGamingRoomId() = apiGameService.getSpyUserGamingRoomId(UserSession.accessToken)//用户是否有未结束的游戏

}
