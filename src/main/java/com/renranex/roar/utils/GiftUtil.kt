package com.renranex.roar.utils

import com.renranex.roar.network.repository.RoomRepository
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
        cacheWhenLoaded(RoomRepository.getAllGiftList()) { CacheStore.addAllGiftList(it) }
    }

    /**
     * 私聊礼物列表，放进 CacheStore
     */
    @JvmStatic
    fun getPriChatGiftListFromNet() {
        cacheWhenLoaded(RoomRepository.getPriChatGiftList()) { CacheStore.addPriChatGiftList(it) }
    }

    /**
     * 贵宾卡列表 → CacheStore.getVipCardsList()，直播间用它给贵宾卡取名字
     */
    @JvmStatic
    fun getVipCardsList() {
        cacheWhenLoaded(RoomRepository.getVipCardsList()) { CacheStore.addVipCardsList(it) }
    }

    private fun <T> cacheWhenLoaded(call: Call<T>, store: (T) -> Unit) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    store(body)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
            }
        })
    }
}
