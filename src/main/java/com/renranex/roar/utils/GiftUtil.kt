package com.renranex.roar.utils

import com.renranex.roar.network.repository.RoomRepository
import com.renranex.roar.result.GiftListResult
import com.renranex.roar.result.VipCardsResult
import com.renranex.roar.storage.cache.CacheStore
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * @Description 礼物相关：从服务器取礼物列表、私聊礼物列表和贵宾卡列表放进 CacheStore，以及送礼场景。
 *
 * Each load is fire-and-forget: a failed or unsuccessful response leaves the cached value as it
 * was, so readers of CacheStore keep the last list they had (or null before the first load).
 */
object GiftUtil {

    /**
     * 送礼场景，按名字作为 RoomRepository.sendGiftV2 的 scene 发给服务器
     */
    enum class SendGiftScene {
        /** 直播间送礼 */
        ROOM,

        /** 私聊送礼 */
        PRIVATE_CHAT
    }

    /**
     * 全部礼物列表 → CacheStore.getAllGiftList()
     */
    @JvmStatic
    fun getGiftListFromNet() {
        RoomRepository.getAllGiftList().enqueue(object : Callback<GiftListResult> {
            override fun onResponse(call: Call<GiftListResult>, response: Response<GiftListResult>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    CacheStore.addAllGiftList(body)
                }
            }

            override fun onFailure(call: Call<GiftListResult>, t: Throwable) {
            }
        })
    }

    /**
     * 私聊礼物列表，放进 CacheStore
     */
    @JvmStatic
    fun getPriChatGiftListFromNet() {
        RoomRepository.getPriChatGiftList().enqueue(object : Callback<GiftListResult> {
            override fun onResponse(call: Call<GiftListResult>, response: Response<GiftListResult>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    CacheStore.addPriChatGiftList(body)
                }
            }

            override fun onFailure(call: Call<GiftListResult>, t: Throwable) {
            }
        })
    }

    /**
     * 贵宾卡列表 → CacheStore.getVipCardsList()，直播间用它给贵宾卡取名字
     */
    @JvmStatic
    fun getVipCardsList() {
        RoomRepository.getVipCardsList().enqueue(object : Callback<VipCardsResult> {
            override fun onResponse(call: Call<VipCardsResult>, response: Response<VipCardsResult>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    CacheStore.addVipCardsList(body)
                }
            }

            override fun onFailure(call: Call<VipCardsResult>, t: Throwable) {
            }
        })
    }
}
