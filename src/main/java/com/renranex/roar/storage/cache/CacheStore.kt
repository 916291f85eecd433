package com.renranex.roar.storage.cache

import com.renranex.roar.result.DeviceInfoResult
import com.renranex.roar.result.GiftListResult
import com.renranex.roar.result.VipCardsResult

/**
 * Results kept in memory so screens need not ask the server again.
 */
object CacheStore {

    @Volatile
    private var deviceInfoResult: DeviceInfoResult? = null

    /**
     * The device info last received from the server (it carries the device's IP address), or null
     * when none has been received.
     */
    @JvmStatic
    fun getDeviceInfoResult(): DeviceInfoResult? = deviceInfoResult

    @Volatile
    private var allGiftList: GiftListResult? = null

    @Volatile
    private var priChatGiftList: GiftListResult? = null

    @Volatile
    private var vipCardsList: VipCardsResult? = null

    /**
     * All gifts, as GiftUtil last loaded them; null before the first load.
     */
    @JvmStatic
    fun getAllGiftList(): GiftListResult? = allGiftList

    @JvmStatic
    fun addAllGiftList(result: GiftListResult) {
        allGiftList = result
    }

    /**
     * The gifts of the private chat.
     */
    @JvmStatic
    fun getPriChatGiftList(): GiftListResult? = priChatGiftList

    @JvmStatic
    fun addPriChatGiftList(result: GiftListResult) {
        priChatGiftList = result
    }

    /**
     * All kinds of VIP card, by which the live room names a card.
     */
    @JvmStatic
    fun getVipCardsList(): VipCardsResult? = vipCardsList

    @JvmStatic
    fun addVipCardsList(result: VipCardsResult) {
        vipCardsList = result
    }
}
