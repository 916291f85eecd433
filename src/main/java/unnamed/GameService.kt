package unnamed

import com.google.gson.JsonObject
import com.renranex.roar.result.BaseResult
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * @Description: 谁是卧底游戏接口，由 GameRepository 使用。
 *
 * The access token goes in the query string as access_token, as in AccountApi. The two state
 * queries have no bean of their own and return the JSON object as sent.
 */
interface GameService {

    /**
     * 开启卧底玩法
     */
    @POST("v1/game/spy/{room_id}/on")
    fun spyGameOn(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 关闭卧底玩法
     */
    @POST("v1/game/spy/{room_id}/off")
    fun spyGameOff(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 加入游戏
     */
    @POST("v1/game/spy/{room_id}/join")
    fun spyGameJoin(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 开始游戏
     */
    @POST("v1/game/spy/{room_id}/start")
    fun startSpyGame(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 跳过发言
     */
    @POST("v1/game/spy/{room_id}/skip-speaking")
    fun skipSpeaking(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 投票，vote_to_user 为空时不发送
     */
    @FormUrlEncoded
    @POST("v1/game/spy/{room_id}/vote")
    fun voteSpyGame(
        @Path("room_id") roomId: Int,
        @Field("vote_to_user") voteToUser: String?,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 退出游戏
     */
    @POST("v1/game/spy/{room_id}/exit")
    fun exitSpyGame(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String?
    ): Call<BaseResult>

    /**
     * 房间里的卧底游戏状态
     */
    @GET("v1/game/spy/{room_id}")
    fun getRoomSpy(
        @Path("room_id") roomId: Int,
        @Query("access_token") accessToken: String?
    ): Call<JsonObject>

    /**
     * 用户未结束游戏所在的房间 id
     */
    @GET("v1/game/spy/gaming-room")
    fun getSpyUserGamingRoomId(
        @Query("access_token") accessToken: String?
    ): Call<JsonObject>
}
